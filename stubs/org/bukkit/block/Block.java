// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, new Vector(x, y, z)); }
	public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.x, y + face.y, z + face.z); }
	public Material getType() { return type; }
	public byte getData() { return data; }
	public int getTypeId() { return type.ordinal(); }
	public boolean isEmpty() { return type == Material.AIR; }

	/**
	 * No physics here, whereas Bukkit's setType updates neighbouring blocks by default.
	 */
	public void setType(Material type, int data) {
		this.type = type;
		this.data = (byte) data;
	}

	public void setTypeId(int id) { setType(Material.values()[id], 0); }

	// Turns to air; the stand-in drops no items
	public void breakNaturally() { setType(Material.AIR, 0); }
}
