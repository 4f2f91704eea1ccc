package com.fenrotia.arborist;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Breaking a log with an axe starts a felling task. Logs placed by players are recorded by
 * location string and are never felled.
 */
public class ActionListener implements Listener {

	//Block Break Event
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		//If block broken was placed by a player, remove from DB
		if (Arborist.db.contains(e.getBlock().getLocation().toString()) && !e.isCancelled()){
			// A recorded log never starts a felling. Dropping its key lets a log placed later at
			// the same spot be recorded again.
			Arborist.db.remove(e.getBlock().getLocation().toString());
		}
		//If the block is a log and the player has not turned Arborist off
		else if (e.getBlock().getType() == Material.LOG 
				&& !Arborist.cutTree.contains(e.getPlayer().getName()) 
				&& Arborist.hasPermission(e.getPlayer(), "arborist.use")
				&& !e.isCancelled()){
			//If jungle wood (Data: 3, 7, 11 or 15) and jungle wood cutting is disabled, skip.
			if ((e.getBlock().getData() == 0x3
					|| e.getBlock().getData() == 0x7
					|| e.getBlock().getData() == 0xB
					|| e.getBlock().getData() == 0xF)
					&& Arborist.disableJungle)
			{
			}
			//Only fell trees when cut with an axe
			else if (e.getPlayer().getItemInHand().getType() == Material.WOOD_AXE
					|| e.getPlayer().getItemInHand().getType() == Material.IRON_AXE
					|| e.getPlayer().getItemInHand().getType() == Material.GOLD_AXE
					|| e.getPlayer().getItemInHand().getType() == Material.DIAMOND_AXE){
				//Create new treefalling Thread
				Bukkit.getScheduler().runTask(Arborist.plugin, new FallingBlockThread(
						e.getBlock(),
						e.getBlock(),
						new ArrayList<>(),
						e.getPlayer(),
						e.getPlayer().getGameMode() == GameMode.CREATIVE,
						true));			
			}
		}
	}
		//Place Event
		@EventHandler
		public void onPlace(BlockPlaceEvent e) {
			//Add player's placement to DB
			if (e.getBlock().getType() == Material.LOG  && !e.isCancelled()){
				// The key must be Location.toString(), because onBreak and FallingBlockThread look
				// it up by that same string.
				Arborist.db.add(e.getBlock().getLocation().toString());
			}
			
		}
}
