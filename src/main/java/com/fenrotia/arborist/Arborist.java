/*
 * Acts as the plugin's entry point and owns the state the other classes read through static
 * fields: the server, the plugin, the config, the fall settings and two name lists. On enable it
 * sets those fields first, then registers the block listener, loads settings from config.yml and
 * restores both lists from serialized files in the data folder; on disable it writes the lists
 * back. The arborist command adds or removes the sender's name in the opt-out list.
 */
package com.fenrotia.arborist;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Arborist extends JavaPlugin {
	/**
	 * Compared with config.configVersion in setupConfig; any other value there backs up and
	 * replaces config.yml.
	 */
	final String configVersion = "1.0";
	//Server & Plugin Globals
	public static Server server;
	public static Plugin plugin;
	public static FileConfiguration config;
	
	//Settings
	public static String fallSleep = "350";
	public static Float fallVelocity = -2F;
	public static Boolean disableEntity = false;
	public static Boolean disableJungle = true;
	
	//Arrays
	public static ArrayList<String> db = new ArrayList<>();
	/**
	 * Names of senders who switched felling off with the command; a name here stops logs they
	 * break from felling trees.
	 */
	public static ArrayList<String> cutTree = new ArrayList<>();
	
	//Register events
    public void onEnable() {
    	//Setup Globals
    	server = this.getServer();
    	// loadData and saveData build their paths from this field, so it has to be set before
    	// either runs.
    	plugin = this;
    	config = this.getConfig();
    	//Initiate & Setup config
        this.saveDefaultConfig();
        //Register event classes/listeners
        getServer().getPluginManager().registerEvents(new ActionListener(), this);
    	//Load config settings
		setupConfig();
		loadData();
        info("Thank You For Participating in This Operon Technologies Plugin Experiment");

    }
    public void onDisable() {
    	saveData();
    }
    
	public void saveData(){
		try{
			ObjectOutputStream writer = new ObjectOutputStream(new FileOutputStream(new File(plugin.getDataFolder() + "\\blocks.dat")));
			writer.writeObject(db);
			writer.flush();
			writer.close();
			new File(plugin.getDataFolder() + "\\players.dat").createNewFile();
			ObjectOutputStream writer2 = new ObjectOutputStream(new FileOutputStream(new File(plugin.getDataFolder() + "\\players.dat")));
			writer2.writeObject(cutTree);
			writer2.flush();
			writer2.close();
			}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public void loadData(){
		try{
			if (new File(plugin.getDataFolder() + "\\blocks.dat").exists()){
				try (ObjectInputStream reader = new ObjectInputStream(new FileInputStream(new File(plugin.getDataFolder() + "\\blocks.dat")))) {
					// If the file holds some other object the cast throws, the catch below prints
					// it, and db keeps its current contents because the assignment never
					// completes.
					db = (ArrayList<String>) reader.readObject();
				}
				// players.dat is read only when blocks.dat exists; if it is missing, the exception
				// lands in the catch after db has already been replaced.
				try (ObjectInputStream reader1 = new ObjectInputStream(new FileInputStream(new File(plugin.getDataFolder() + "\\players.dat")))) {
					cutTree = (ArrayList<String>) reader1.readObject();
				}
			}
			}
		catch (Exception e){
			e.printStackTrace();
		}
	}
    
	//Plugin Commands
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args){
		if (cmd.getName().equalsIgnoreCase("arborist")){
			if(hasPermission(s,"arborist.toggle")){
				// Each call flips the state: a listed name is removed (felling on), an unlisted
				// one is added (felling off).
				if (cutTree.contains(s.getName())){
					cutTree.remove(s.getName());
					s.sendMessage("Arborist: " + "ENABLED " + " | Trees Will Fall");

				}
				else{
					cutTree.add(s.getName());
					s.sendMessage("Arborist: " + "DISABLED" + " | Trees Will NOT Fall");
				}
				
			}
			else{
				s.sendMessage(ChatColor.RED + "You do not have permission to toggle Arborist.");
			}
			return true;
		}
		// Returning false for any other command name leaves it unhandled here.
		return false;
	}	
	
	//Pull Configuration settings from config.yml
	public void setupConfig()
	{
		this.saveDefaultConfig();
		config = this.getConfig();
			if(!config.getString("config.configVersion").equals(configVersion)){
				backupConfig();
				generateConfig();
				//getConfig keeps the old file
				this.reloadConfig();
				}
	
		config = this.getConfig();	
		//Core Settings
		fallSleep = config.getString("config.fallSleep");
		// Float.valueOf throws on text that is not a number, while Boolean.valueOf yields false
		// for anything but "true" in any case.
		fallVelocity = Float.valueOf(config.getString("config.fallVelocity"));
		disableEntity = Boolean.valueOf(config.getString("config.disableEntity"));
		disableJungle = Boolean.valueOf(config.getString("config.disableJungle"));
		info("Configuration Loaded");
		
	}
	public void generateConfig()
	{
		new File("plugins" + File.separator + this.getDescription().getName()).mkdir();
		File f = new File("plugins" + File.separator + this.getDescription().getName() + File.separator + "config.yml");
		// Once the file is gone, saveDefaultConfig writes the bundled default in its place.
		f.delete();
		this.saveDefaultConfig();
	}
	public void backupConfig()
	{
		File in = new File("plugins" + File.separator + this.getDescription().getName() + File.separator + "config.yml");
		// The old version is kept in the name, so version 0.9 becomes "[OLD] 0.9-config.yml";
		// config still holds the old values here because the reload runs afterwards.
		File out = new File("plugins" + File.separator + this.getDescription().getName() + File.separator + "[OLD] " + config.getString("config.configVersion") + "-config.yml");
		in.renameTo(out);
	}
	
	//Utility Methods
	public static Boolean hasPermission(CommandSender s, String p){
		// Operators pass every permission check.
		if(s.isOp() || s.hasPermission(p)){
			return true;
		}
		else{
			return false;
		}
	}
	
	public static void info(Object m){
		server.getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "[Arborist] " + ChatColor.GRAY + String.valueOf(m));
	}
	
	public static void warning(Object m){
		server.getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "[Arborist] " + ChatColor.DARK_RED + String.valueOf(m));
	}
	
}
