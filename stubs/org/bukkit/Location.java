// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private final Vector vector;

	public Location(World world, Vector vector) {
		this.world = world;
		this.vector = vector;
	}

	public Vector toVector() { return vector; }
	/**
	 * Unlike Bukkit's, the text omits pitch and yaw.
	 */
	@Override
	public String toString() { return "Location{world=" + world.name + "," + vector + "}"; }
}
