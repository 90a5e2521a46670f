/*
 * Drives the sb001 plug-in through StandInServer with scripted console lines, then checks the chat
 * and velocity lines it printed and the config.yml it saved. Each test calls run. That method
 * deletes any earlier config first, so every test starts from the bundled keys. It then reads the
 * saved file into the shared static config and deletes it again. Because config and the file path
 * are shared, these tests must not run in parallel, and a test can only check config after its own
 * run.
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
	/**
	 * Text of the config.yml that the last run saved; run overwrites it.
	 */
	static String config;

	// Plays on a fresh config, keeps it and leaves none behind.
	static String run(String... lines) throws Exception {
		Path file = Paths.get("target/sb001/config.yml");
		// Deleting first stops a file left by a failed earlier run from feeding stale values in.
		Files.deleteIfExists(file);
		// load prints one "Enabled sb001" line, and removing it means an empty result shows the
		// plug-in printed nothing.
		String out = StandInServer.play("target/classes", lines).replace("Enabled sb001\n", "");
		// Throws if the plug-in never saved, so even a run with no lines relies on the plug-in
		// saving its config when enabled.
		config = new String(Files.readAllBytes(file), "UTF-8");
		Files.delete(file);
		return out;
	}

	@Test
	void enableSavesTheBundledKeys() throws Exception {
		assertEquals("", run());
		// 'on' is quoted because YAML 1.1 would read a bare on as a boolean.
		assertEquals("usebouncenumber: 'on'\nbounce: 5\n", config);
	}

	@Test
	void sbStoresTheToggle() throws Exception {
		assertEquals("[Steve] §bSuper Bounce Enabled\n[Steve] §bSuper Bounce Disabled\n",
				run("join Steve op", "Steve /sb on", "Steve /sb off"));
		assertTrue(config.endsWith("players:\n  Steve: 'off'\n"));
	}

	@Test
	void sboSetsAnotherPlayersToggle() throws Exception {
		// The lowercase "alex" still finds Alex because StandInServer.getPlayer lowercases names,
		// and the key that gets stored is Alex's own name.
		assertEquals("[Steve] §bSuper Bounce enabled for player: Alex\n[Alex] §bSuper Bounce has been enabled for you\n",
				run("join Steve op", "join Alex", "Steve /sbo alex on"));
		assertTrue(config.endsWith("players:\n  Alex: 'on'\n"));
	}

	@Test
	void sbubnAndSbbounceStoreTheirValues() throws Exception {
		run("join Steve op", "Steve /sbubn off", "Steve /sbbounce -3");
		assertEquals("usebouncenumber: 'off'\nbounce: -3\n", config);
	}

	@Test
	void sbbounceClampsAtTen() throws Exception {
		assertEquals("[Steve] §cNumber too high! Dont put it over 10!\n[Steve] §cBounce set to 10!\n",
				run("join Steve op", "Steve /sbbounce 11"));
		assertTrue(config.contains("bounce: 10\n"));
	}

	@Test
	void moveBouncesByTheNumberOrTheHeldItem() throws Exception {
		// Moving from y 0 to y 2 changes the block Y. Yaw 0 and pitch 0 give the direction (-0.0,
		// -0.0, 1.0), and times bounce 3 that gives the z of 3.0.
		assertTrue(run("join Steve op", "Steve /sb on", "Steve wear leather_boots", "Steve /sbbounce 3", "Steve move 0.5 2 0.5 0 0")
				.endsWith("\nSteve velocity -0.0,-0.0,3.0\n"));
		String v = "Steve velocity -0.0,-0.0,";
		// With the number off, the held item picks the push: feather 2, iron 5, gold 7, diamond
		// 10. Grass gives no velocity line, which is why the chain starts right after the
		// "number!" message.
		assertTrue(run("join Steve op", "Steve /sb on", "Steve wear leather_boots", "Steve /sbubn off", "Steve hold grass", "Steve move 0.5 2 0.5 0 0",
				"Steve hold feather", "Steve move 0.5 3 0.5 0 0", "Steve hold iron_ingot", "Steve move 0.5 4 0.5 0 0", "Steve hold gold_ingot",
				"Steve move 0.5 5 0.5 0 0", "Steve hold diamond", "Steve move 0.5 6 0.5 0 0")
				.endsWith("number!\n" + v + "2.0\n" + v + "5.0\n" + v + "7.0\n" + v + "10.0\n"));
	}

	@Test
	void noBounceWithoutToggleBootsOrAChangeOfBlockY() throws Exception {
		// The first move comes before /sb on. The second stays at block Y 2 (floor of 2.5). The
		// third wears gold boots, so none of the three may bounce.
		String out = run("join Steve op", "Steve wear leather_boots", "Steve move 0.5 2 0.5 0 0", "Steve /sb on", "Steve move 0.5 2.5 0.5 90 0",
				"Steve wear gold_boots", "Steve move 0.5 4 0.5 0 0");
		assertTrue(!out.contains("velocity"), out);
	}

	@Test
	void wrongArgumentCountsGetTheUsage() throws Exception {
		assertEquals("[Steve] §cUsage: /sb <on/off>\n[Steve] §cUsage: /sbo <player> <on/off>\n",
				run("join Steve op", "Steve /sb", "Steve /sbo Alex"));
	}

	@Test
	void refusesANonOpAnOfflinePlayerAndTheConsole() throws Exception {
		// The console's bare usage line comes from StandInServer, which sends the declared usage
		// when onCommand returns false.
		assertEquals("[Alex] §cYou dont have permission to use super bounce!\n[Steve] §cPlayer not found!\n[console] /sb <on/off>\n",
				run("join Alex", "join Steve op", "Alex /sb on", "Steve /sbo Bob on", "/sb on"));
		assertTrue(!config.contains("players"));
	}
}
