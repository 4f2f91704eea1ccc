// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.util.Vector;

public class World {
	final String name;
	private final Map<Vector, Block> blocks = new HashMap<>();
	private final List<FallingBlock> fallingBlocks = new ArrayList<>();

	public World(String name) { this.name = name; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(new Vector(x, y, z), v -> new Block(this, x, y, z)); }
	/**
	 * The location is ignored here, whereas Bukkit spawns the entity there.
	 */
	public FallingBlock spawnFallingBlock(Location location, Material type, byte data) {
		FallingBlock block = new FallingBlock(type, data);
		fallingBlocks.add(block);
		return block;
	}

	public List<FallingBlock> getFallingBlocks() { return fallingBlocks; }
}
