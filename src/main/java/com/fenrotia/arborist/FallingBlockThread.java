package com.fenrotia.arborist;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

//Recursive function to cut down tree
public class FallingBlockThread extends BukkitRunnable{

	//Setup Variables
	Block start;
	/**
	 * This is the block the player broke. It is never cut here, even while it is still a log.
	 */
	Block orig;
	Boolean creativeMode;
	Boolean axe;
	Player player;
	/**
	 * One list is shared by every task of a single felling. It holds visited positions so a log is
	 * not processed twice.
	 */
	ArrayList<Vector> rmap;
	
	public FallingBlockThread(Block start, Block orig, ArrayList<Vector> rmap, Player player, Boolean creativeMode, Boolean axe){
		this.start = start;
		this.orig = orig;
		this.rmap = rmap;
		this.creativeMode = creativeMode;
		this.axe = axe;
		this.player = player;
	}
	
	/**
	 * Each matching neighbour gets its own task. Leaves also recurse, so the search crosses the
	 * canopy, and breaking leaves costs no durability.
	 */
	@Override
	public void run() {
			
			//Add the current block to the Recursion Map
		rmap.add(start.getLocation().toVector());
		
		//Check the block above and the four sides
		for (BlockFace blockFace : new BlockFace[]{ BlockFace.UP, BlockFace.EAST, BlockFace.WEST, BlockFace.NORTH, BlockFace.SOUTH }) {

			// Only up and sideways are checked, never down, so logs below the cut stay.
			final Block relative = start.getRelative(blockFace);
					//Skip blocks placed by players
					if (Arborist.db.contains(relative.getLocation().toString())) {}
					//Break leaves and continue from them
					else if (relative.getType() == Material.LEAVES) {
							//For the weak of heart, or your Creative buddies
							if (creativeMode) relative.setTypeId(0); else relative.breakNaturally();
							//Continue Recursively!
							Bukkit.getScheduler().runTask(Arborist.plugin, new FallingBlockThread(
									relative,
									start,
									rmap,
									player,
									creativeMode,
									axe));
					}
					//Cut log blocks other than the original one, while the held item still has durability left
					else if (relative.getType() == Material.LOG && !relative.getLocation().toString().equals(orig.getLocation().toString())
							&& player.getItemInHand().getDurability() < player.getItemInHand().getType().getMaxDurability()) {
						
						//Define some variables needed for the next bit if proceeding.
						final Material type = relative.getType();
						// Type and data are read before the block turns to air, because the
						// falling block must copy them.
						final byte data = relative.getData();
						final Location loc = relative.getLocation();
						//Ticks until the search goes on
						long delay = 0;
						
						//If the block below is an empty spot or the same log and not visited yet, lets cut this block as well
						if ((relative.getRelative(BlockFace.DOWN).isEmpty() || relative.getRelative(BlockFace.DOWN).getType() == Material.LOG)
							&& !rmap.contains(relative.getLocation().toVector())) {
							//If disabling entity function is on, simply break/dupe the log
							if (Arborist.disableEntity)
							{
								if (creativeMode)
									{
									relative.setTypeId(0);
									rmap.add(relative.getLocation().toVector());
									}
								else {
									relative.breakNaturally();
									rmap.add(relative.getLocation().toVector());
									//Degrade the player's axe for use
									if (!creativeMode){
										// One durability is used per log. Cutting stops once
										// durability reaches the item's maximum.
										player.getItemInHand().setDurability((short) (player.getItemInHand().getDurability() + 1));
										}
									}
							}
							else {
								//Make some suspense with pausing the tree fall
								// fallSleep is in milliseconds and a tick is 50, so "350" waits
								// 7 ticks before the next log. A non-integer value throws here.
								delay = Integer.valueOf(Arborist.fallSleep) / 50;
								//Check the block below again just in case, then proceed
								if (relative.getRelative(BlockFace.DOWN).getTypeId()==0){
									// If the spot below is no longer air, the log stays, but the
									// search still continues from it.
									relative.setTypeId(0);
									start.getWorld().spawnFallingBlock(loc, type, data).setVelocity(new Vector(0, Arborist.fallVelocity, 0));									
									rmap.add(relative.getLocation().toVector());
								}
							}
							//Recurisvely cut!
							Bukkit.getScheduler().runTaskLater(Arborist.plugin, new FallingBlockThread(
									relative,
									start,
									rmap,
									player,
									creativeMode,
									axe), delay);
						}
					}
				
		}

	}

}
