/*
 * Holds the data.yml store that maps a player name to the last IP accepted for that player. create
 * must run before get or save, because both read the static fields it sets.
 */
package ru.solrovo.uprotect;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataUsers {
	private static File usersfile;
    private static FileConfiguration usercfg;
	
    private static File getPlayerFile() {
        return usersfile;
    }
    
    public static void create() {
    	usersfile = new File(Main.getInstance().getDataFolder().getAbsolutePath(), "data.yml");
    	
    	// On first run the bundled data.yml is copied into the plugin folder, so load has a file
    	// to read.
    	if (!usersfile.exists()) {
    		usersfile.getParentFile().mkdirs();
    		Main.getInstance().saveResource("data.yml", false);
    	}
    	
    	usercfg = new YamlConfiguration();
    	
    	try {
    		usercfg.load(usersfile);
    	} catch (IOException | InvalidConfigurationException e) {
    		e.printStackTrace();
    	}
    }
    
    public static FileConfiguration get() {
    	return usercfg;
    }
    
    public static void save() {
    	try {
			get().save(getPlayerFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
}
