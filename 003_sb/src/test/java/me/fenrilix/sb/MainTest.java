/*
 * Drives the sb003 plug-in through StandInServer and checks its chat and velocity lines and the
 * config.yml with one global speed. run deletes the config before and after each play and keeps
 * its text in the shared static config. As a result, the second run inside a test starts from the
 * bundled speed 5 again.
 */
package me.fenrilix.sb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;

class MainTest {
	static String config;

	// Plays on a fresh config, keeps it and leaves none behind.
	static String run(String... lines) throws Exception {
		Path file = Paths.get("target/sb003/config.yml");
		Files.deleteIfExists(file);
		String out = StandInServer.play("target/classes", lines).replace("Enabled sb003\n", "");
		config = new String(Files.readAllBytes(file), "UTF-8");
		Files.delete(file);
		return out;
	}

	@Test
	void enableSavesTheBundledKeys() throws Exception {
		assertEquals("", run());
		assertEquals("enabled: true\nspeed: 5\n", config);
	}

	@Test
	void speedbootsFlipsEnabled() throws Exception {
		assertEquals("[Steve] §6Speed Boots is disabled!\n[Steve] §cUsage: /speedboots\n",
				run("join Steve op", "Steve /speedboots", "Steve /speedboots on"));
		// The toggle is saved at once, and the extra argument leaves enabled false.
		assertEquals("enabled: false\nspeed: 5\n", config);
	}

	@Test
	void speedShowsAndStoresTheSpeedClampedAtTen() throws Exception {
		// The console may set the speed because StandInServer gives it every permission.
		assertEquals("[Steve] §6The speed boots speed is currently: 5\n[console] §6The speed has been set to: 3\n"
				+ "[console] §cMake sure in is a number you put!\n[Steve] §cUsage: /speed [number]\n",
				run("join Steve op", "Steve /speed", "/speed 3", "Steve /speed 1 2"));
		assertEquals("enabled: true\nspeed: 3\n", config);
		// A fresh run, where 11 prints two warnings and stores 10.
		assertEquals("[Steve] §cYou cant put the speed over 10 or you will lag out!\n[Steve] §cSpeed was automatically set to 10!\n",
				run("join Steve op", "Steve /speed 11"));
		assertEquals("enabled: true\nspeed: 10\n", config);
	}

	@Test
	void refusesANonOp() throws Exception {
		assertEquals("[Alex] §cYou dont have permission to do that!\n",
				run("join Alex", "Alex /speed 2"));
		assertEquals("enabled: true\nspeed: 5\n", config);
	}

	@Test
	void movePushesOnlyOnTheGroundWithBootsAndFeatherWhileEnabled() throws Exception {
		// Steve joins without op yet is pushed by the bundled speed 5. Only the first move, on
		// ground with gold boots and a feather, pushes.
		assertEquals("Steve velocity -0.0,-0.0,5.0\nSteve sees SMOKE\n", run("join Steve", "Steve wear gold_boots", "Steve hold feather", "Steve move 0.5 0 2 0 0",
				"Steve move 0.5 2 2 0 0", "Steve hold diamond", "Steve move 0.5 0 3 0 0", "Steve wear leather_boots", "Steve hold feather", "Steve move 0.5 0 4 0 0"));
		// After disabling, the otherwise pushing move prints only the toggle message.
		assertEquals("[Steve] §6Speed Boots is disabled!\n",
				run("join Steve op", "Steve /speedboots", "Steve wear gold_boots", "Steve hold feather", "Steve move 0.5 0 2 0 0"));
	}
}
