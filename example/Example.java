// Example: the server's part, on the stand-in in stubs/.
package example;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		World world = new World("world");
		JavaPlugin arborist = server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(arborist);
		Player player = new Player(server, "Alex");
		player.addPermission("arborist.use");
		player.addPermission("arborist.toggle");
		player.setItemInHand(new ItemStack(Material.IRON_AXE));
		// Two trees four blocks apart: felling is on for the first and switched off by the command
		// for the second, so the two printed columns can be compared.
		for (int x = 0; x <= 4; x += 4) {
			// Ground, four logs, two leaves
			for (int y = 0; y <= 6; y++) {
				world.getBlockAt(x, y, 0).setType(y == 0 ? Material.DIRT : y <= 4 ? Material.LOG : Material.LEAVES, 0);
			}
			if (x == 4) player.performCommand("arborist");
			player.breakBlock(world.getBlockAt(x, 1, 0));
			String column = "";
			for (int y = 0; y <= 6; y++) column += " " + world.getBlockAt(x, y, 0).getType();
			// The world's falling list is never emptied, so the second print still shows the
			// blocks from the first tree.
			System.out.println("falling: " + world.getFallingBlocks() + "\nx=" + x + " from the ground up:" + column);
		}
		// Back on for the next run
		player.performCommand("arborist");
		// Disabling lets the plug-in save its lists, including who has felling turned off.
		server.getPluginManager().disablePlugin(arborist);
	}
}
