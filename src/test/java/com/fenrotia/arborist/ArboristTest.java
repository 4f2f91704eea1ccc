/*
 * Loads the Arborist plug-in on a Server, builds small trees in a World and checks what breaking
 * and placing blocks and the arborist command leave behind. Most tests write their own config.yml
 * through enable, and every enable gets a new plug-in instance. setUp empties the static db and
 * cutTree lists and the plugins folder, which would otherwise carry over between tests. A break
 * returns only after the scheduled tasks have run, so checks can follow it directly.
 */
package com.fenrotia.arborist;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class ArboristTest {
	/**
	 * JUnit builds a new instance for each test, so each test has a fresh world and server.
	 */
	private final World world = new World("world");
	private final Server server = new Server();
	private final Player player = new Player(server, "Alex");
	private JavaPlugin arborist;

	@Before
	public void setUp() {
		delete(new File("plugins"));
		Arborist.db.clear();
		Arborist.cutTree.clear();
		player.addPermission("arborist.use");
		player.setItemInHand(new ItemStack(IRON_AXE));
	}

	@Test
	public void enableWritesTheBundledConfig() throws Exception {
		// null writes nothing and setUp emptied the folder, so the file there must be the
		// plug-in's own copy.
		enable(null);
		assertEquals(read("classes/config.yml"), read("plugins/Arborist/config.yml"));
		assertTrue(server.getConsoleSender().getMessages().get(0).endsWith("Configuration Loaded"));
	}

	@Test
	public void fellsTheLogsAboveTheCutAndTheirLeaves() throws Exception {
		enable("fallVelocity: -3");
		tree(0, 1);
		// Cutting at y = 2 keeps the log below; the two logs above fall as blocks that keep data 1
		// and take fallVelocity as their speed, and both leaves go.
		player.breakBlock(block(0, 2));
		assertEquals("DIRT LOG AIR AIR AIR AIR", column(0));
		assertEquals(AIR, block(1, 4).getType());
		assertEquals("0", Arborist.fallSleep);
		assertEquals("[LOG:1 moving 0.0,-3.0,0.0, LOG:1 moving 0.0,-3.0,0.0]", world.getFallingBlocks().toString());
	}

	@Test
	public void treeStandsWhenCancelledOrWithoutAxeOrPermission() throws Exception {
		enable("");
		tree(0, 0);
		BlockBreakEvent cancelled = new BlockBreakEvent(block(0, 1), player);
		cancelled.setCancelled(true);
		server.getPluginManager().callEvent(cancelled);
		server.getScheduler().runPending();
		player.setItemInHand(new ItemStack(IRON_PICKAXE));
		player.breakBlock(block(0, 1));
		Player stranger = new Player(server, "Sam");
		stranger.setItemInHand(new ItemStack(IRON_AXE));
		stranger.breakBlock(block(0, 2));
		// The cancelled event took nothing; the pickaxe and the stranger without arborist.use each
		// broke only their own block.
		assertEquals("DIRT AIR AIR LOG LOG LEAVES", column(0));
		// Op is enough without the node.
		stranger.setOp(true);
		stranger.breakBlock(block(0, 3));
		assertEquals(AIR, block(0, 4).getType());
	}

	@Test
	public void withoutEntitiesLogsBreakAndTheAxeWears() throws Exception {
		enable("disableEntity: true");
		tree(0, 0);
		tree(3, 0);
		player.breakBlock(block(0, 1));
		assertEquals("DIRT AIR AIR AIR AIR AIR", column(0));
		assertTrue(world.getFallingBlocks().isEmpty());
		// Three logs stood above the cut, and the wear went from 0 to 3.
		assertEquals(3, player.getItemInHand().getDurability());
		player.setItemInHand(new ItemStack(GOLD_AXE));
		player.getItemInHand().setDurability((short) 31);
		// At 31 of 32 the gold axe takes the cut log and one log above it, then stops.
		player.breakBlock(block(3, 1));
		assertEquals("DIRT AIR AIR LOG LOG LEAVES", column(3));
		player.setItemInHand(new ItemStack(IRON_AXE));
		player.setGameMode(GameMode.CREATIVE);
		player.breakBlock(block(3, 3));
		assertEquals("DIRT AIR AIR AIR AIR AIR", column(3));
		assertEquals(0, player.getItemInHand().getDurability());
	}

	@Test
	public void jungleWoodStandsUnlessAllowed() throws Exception {
		enable("");
		// Logs with data 3 stand unless disableJungle is false.
		tree(0, 3);
		player.breakBlock(block(0, 1));
		assertEquals(LOG, block(0, 2).getType());
		// Disabling drops the old instance's listeners, so the new config alone decides.
		server.getPluginManager().disablePlugin(arborist);
		enable("disableJungle: false");
		player.breakBlock(block(0, 2));
		assertEquals(AIR, block(0, 3).getType());
	}

	@Test
	public void placedLogsAreNeverFelled() throws Exception {
		enable("");
		tree(0, 0);
		player.placeBlock(block(0, 1), LOG, 0);
		player.placeBlock(block(1, 3), LOG, 0);
		// Breaking the placed log fells nothing and drops its entry from db.
		player.breakBlock(block(0, 1));
		assertEquals(LOG, block(0, 2).getType());
		assertEquals(Arrays.asList(block(1, 3).getLocation().toString()), Arborist.db);
		// A natural log fells, yet the placed log at (1, 3) beside the trunk stays.
		player.breakBlock(block(0, 2));
		assertEquals(Arrays.asList(AIR, LOG), Arrays.asList(block(0, 4).getType(), block(1, 3).getType()));
	}

	@Test
	public void commandTurnsFellingOffAndOnOnlyWithPermission() throws Exception {
		enable("");
		tree(0, 0);
		player.addPermission("arborist.toggle");
		// Toggling twice turns felling off and on again, leaving cutTree empty.
		player.performCommand("arborist");
		player.breakBlock(block(0, 1));
		assertEquals(LOG, block(0, 2).getType());
		player.performCommand("arborist");
		Player stranger = new Player(server, "Sam");
		stranger.performCommand("arborist");
		assertTrue(player.getMessages().get(0).contains("DISABLED") && player.getMessages().get(1).contains("ENABLED"));
		assertTrue(stranger.getMessages().get(0).startsWith(ChatColor.RED.toString()));
		assertTrue(Arborist.cutTree.isEmpty());
	}

	@Test
	public void listsSurviveDisableAndEnable() throws Exception {
		enable("");
		player.addPermission("arborist.toggle");
		player.placeBlock(block(0, 1), LOG, 0);
		player.performCommand("arborist");
		server.getPluginManager().disablePlugin(arborist);
		// With the static lists cleared, the values must come back from disk.
		Arborist.db.clear();
		Arborist.cutTree.clear();
		enable(null);
		assertEquals(Arrays.asList(block(0, 1).getLocation().toString()), Arborist.db);
		assertEquals(Arrays.asList("Alex"), Arborist.cutTree);
	}

	@Test
	public void oldConfigIsKeptBesideAFreshOne() throws Exception {
		// The 0.9 config moves to an [OLD] name and a fresh copy replaces it.
		enable("configVersion: 0.9");
		assertTrue(read("plugins/Arborist/[OLD] 0.9-config.yml").contains("0.9"));
		assertEquals(read("classes/config.yml"), read("plugins/Arborist/config.yml"));
	}

	// Writes config.yml unless settings is null
	private void enable(String settings) throws Exception {
		if (settings != null) {
			new File("plugins/Arborist").mkdirs();
			Files.write(Paths.get("plugins/Arborist/config.yml"), ("config:\n  fallSleep: 0\n  " + settings).getBytes());
		}
		arborist = server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(arborist);
	}

	// Ground, four logs, a leaf on top and one beside the highest log
	private void tree(int x, int data) {
		block(x, 0).setType(DIRT, 0);
		for (int y = 1; y <= 4; y++) block(x, y).setType(LOG, data);
		block(x, 5).setType(LEAVES, 0);
		block(x + 1, 4).setType(LEAVES, 0);
	}

	private Block block(int x, int y) {
		return world.getBlockAt(x, y, 0);
	}

	private String column(int x) {
		String types = "";
		for (int y = 0; y <= 5; y++) types += block(x, y).getType() + " ";
		return types.trim();
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}

	private static void delete(File file) {
		File[] inside = file.listFiles();
		// listFiles gives null for a plain file or a missing path.
		if (inside != null) for (File each : inside) delete(each);
		file.delete();
	}
}
