// Stand-in for the Bukkit server API.
package org.bukkit.util;

public class Vector {
	private final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Compares the exact coordinate text, unlike Bukkit, which counts coordinates within a small
	 * epsilon of each other as equal.
	 */
	@Override
	public boolean equals(Object o) { return o instanceof Vector && o.toString().equals(toString()); }
	@Override
	public int hashCode() { return toString().hashCode(); }
	@Override
	public String toString() { return x + "," + y + "," + z; }
}
