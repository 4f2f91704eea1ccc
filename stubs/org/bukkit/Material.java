// Stand-in for the Bukkit server API.
package org.bukkit;

// The id of each is its place here, so AIR is 0
public enum Material {
	AIR(0), DIRT(0), LOG(0), LEAVES(0), WOOD_AXE(59), GOLD_AXE(32), IRON_AXE(250), DIAMOND_AXE(1561), IRON_PICKAXE(250);

	private final short maxDurability;

	Material(int maxDurability) {
		this.maxDurability = (short) maxDurability;
	}

	public short getMaxDurability() { return maxDurability; }
}
