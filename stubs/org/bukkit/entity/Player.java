// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	private final Server server;
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(Server server, String name) {
		super(name);
		this.server = server;
	}

	public ItemStack getItemInHand() { return itemInHand; }
	public void setItemInHand(ItemStack itemInHand) { this.itemInHand = itemInHand; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

	// Unless cancelled, the block breaks, then the tasks run
	public void breakBlock(Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, this);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			block.breakNaturally();
			server.getScheduler().runPending();
		}
	}

	/**
	 * The block stays set even if a listener cancels the event, which Bukkit would undo.
	 */
	public void placeBlock(Block block, Material type, int data) {
		block.setType(type, data);
		server.getPluginManager().callEvent(new BlockPlaceEvent(block, this));
	}

	public void performCommand(String name) { server.getPluginManager().dispatchCommand(this, name); }
}
