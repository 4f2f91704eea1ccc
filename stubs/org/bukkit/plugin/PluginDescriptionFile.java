// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	private final Map<?, ?> yml;

	public PluginDescriptionFile(Map<?, ?> yml) { this.yml = yml; }
	public String getName() { return (String) yml.get("name"); }
	public String getMain() { return (String) yml.get("main"); }
	/**
	 * Bukkit offers getCommands for this, not declares.
	 */
	public boolean declares(String command) {
		Object commands = yml.get("commands");
		return commands instanceof Map && ((Map<?, ?>) commands).containsKey(command);
	}
}
