// Stand-in for Bukkit: YAML settings by dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String, Object> root;

	public void load(File file) throws IOException, InvalidConfigurationException {
		root = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), new LinkedHashMap<>());
	}

	public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(root)); }

	/**
	 * Stores the key as one top-level entry, whereas Bukkit splits a dotted path into sections.
	 */
	public void set(String key, Object value) { root.put(key, value); }

	Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
		return value;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
	public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }
}
