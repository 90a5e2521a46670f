/*
 * Drives the sb002 plug-in through StandInServer and checks its chat and velocity lines and the
 * config.yml it saves. run deletes the config before and after each play and keeps its text in the
 * shared static config. Because of that, each run starts from the bundled keys, even when one test
 * calls run twice.
 */
package me.fenrilix.sb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;

class MainTest {
	static String config;

	// Plays on a fresh config, keeps it and leaves none behind.
	static String run(String... lines) throws Exception {
		Path file = Paths.get("target/sb002/config.yml");
		Files.deleteIfExists(file);
		String out = StandInServer.play("target/classes", lines).replace("Enabled sb002\n", "");
		config = new String(Files.readAllBytes(file), "UTF-8");
		Files.delete(file);
		return out;
	}

	@Test
	void enableSavesTheBundledKeys() throws Exception {
		assertEquals("", run());
		// SnakeYAML writes an empty map in flow form, as {}, even under block style.
		assertEquals("enabled: true\nplayers: {}\n", config);
	}

	@Test
	void joinGivesANewPlayerTheDefaultSpeedOrFive() throws Exception {
		run("join Steve");
		// The bundled config has no defaultspeed key, yet a first join writes speed 5 and
		// defaultspeed 5.
		assertEquals("enabled: true\nplayers:\n  Steve:\n    speed: 5\ndefaultspeed: 5\n", config);
		// A fresh run where Steve sets 3 and the console sets the default to 7. Rejoining Steve
		// keeps his 3, while the new name Ste gets 7.
		run("join Steve op", "Steve /sb-speed 3", "/sb-dspeed 7", "join Steve", "join Ste");
		assertEquals("enabled: true\nplayers:\n  Steve:\n    speed: 3\n  Ste:\n    speed: 7\ndefaultspeed: 7\n", config);
	}

	@Test
	void speedbootsFlipsEnabled() throws Exception {
		// Two toggles leave enabled true, and the third call has an argument, so it only gets the
		// usage.
		assertEquals("[Steve] §6Speed Boots is disabled!\n[Steve] §6Speed Boots is enabled!\n"
				+ "[Steve] §cUsage: /speedboots\n", run("join Steve op", "Steve /speedboots", "Steve /speedboots", "Steve /speedboots on"));
		assertTrue(config.startsWith("enabled: true\n"));
	}

	@Test
	void sbSpeedShowsAndStoresTheOwnSpeedClampedAtTen() throws Exception {
		assertEquals("[Steve] §6Your speed boots speed is currently: 5\n[Steve] §cYou cant put your speed over 10 or you will lag out!\n"
				+ "[Steve] §cYour speed was automatically set to 10!\n[Steve] §cUsage: /speed [1-10]\n",
				run("join Steve op", "Steve /sb-speed", "Steve /sb-speed 11", "Steve /sb-speed 1 2"));
		assertTrue(config.contains("  Steve:\n    speed: 10\n"));
	}

	@Test
	void sbDspeedShowsAndSetsTheDefaultClampedAtTen() throws Exception {
		assertEquals("[Steve] §6The speed boots default speed is currently: 5\n"
				+ "[Steve] §cYou cant put the speed over 10 or you will lag out!\n[Steve] §cSpeed was automatically set to 10!\n",
				run("join Steve op", "Steve /sb-dspeed", "Steve /sb-dspeed 12"));
		assertTrue(config.endsWith("defaultspeed: 10\n"));
	}

	@Test
	void movePushesByTheOwnSpeedOnlyOnTheGroundWithBootsAndFeather() throws Exception {
		assertEquals("Steve velocity -0.0,-0.0,4.0\nSteve sees SMOKE\n", run("join Steve op", "Steve /sb-speed 4", "Steve wear gold_boots", "Steve hold feather",
				"Steve move 0.5 0 2 0 0", "Steve move 0.5 2 2 0 0", "Steve hold diamond", "Steve move 0.5 0 3 0 0", "Steve wear leather_boots", "Steve hold feather",
				"Steve move 0.5 0 4 0 0").replaceAll("\\[Steve\\][^\n]*\n", ""));
	}

	@Test
	void noPushWhileDisabledOrWithoutSbUse() throws Exception {
		// Alex is not an op and gets no push. Steve's push is stopped by his toggle, whose message
		// is stripped.
		assertEquals("", run("join Alex", "Alex wear gold_boots", "Alex hold feather", "Alex move 0.5 0 2 0 0", "join Steve op", "Steve /speedboots",
				"Steve wear gold_boots", "Steve hold feather", "Steve move 0.5 0 2 0 0").replaceAll("\\[Steve\\][^\n]*\n", ""));
	}
}
