package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit server API: a FileConfiguration read from a YAML file. */
public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<String, Object> values) {
		super(values);
	}

	/** A missing file gives an empty configuration. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		if(file.exists()) {
			try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Object loaded = new Yaml().load(reader);
				if(loaded instanceof Map) {
					values.putAll((Map<String, Object>) loaded);
				}
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		return new YamlConfiguration(values);
	}
}
