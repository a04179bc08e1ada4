// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	public String name;

	public String getName() { return name; }
	public File getDataFolder() { return new File("plugins", name); }
	public Bukkit getServer() { return Bukkit.getServer(); }
	public Command getCommand(String name) { return Bukkit.commands.get(name); }
	public void onEnable() {}
	public void onDisable() {}
	/**
	 * Does nothing here, unlike Bukkit, which rereads config.yml from the data folder.
	 */
	public void reloadConfig() {}
	public void saveDefaultConfig() { saveResource("config.yml", false); }

	public void saveResource(String resource, boolean replace) {
		File file = new File(getDataFolder(), resource);
		file.getParentFile().mkdirs();
		if (!file.exists()) try {
			Files.copy(getClass().getResourceAsStream("/" + resource), file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
