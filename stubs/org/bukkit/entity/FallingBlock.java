// Stand-in for the Bukkit server API: keeps the block and its velocity; it does not move.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.util.Vector;

public class FallingBlock {
	private final Material material;
	private final byte blockData;
	private Vector velocity;

	public FallingBlock(Material material, byte blockData) {
		this.material = material;
		this.blockData = blockData;
	}

	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	@Override
	public String toString() { return material + ":" + blockData + " moving " + velocity; }
}
