/*
 * Keeps settings in nested maps that are read by dotted paths, and uses a default only when the
 * stored value is missing or of the wrong type. If copyDefaults is set, save first writes missing
 * defaults into the values, then writes the header lines as # comments followed by block-style
 * YAML.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server API: settings under dotted paths, with defaults beside them,
 * saved as nested YAML through SnakeYAML.
 */
public class FileConfiguration {

	private final Map<String, Object> values;

	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	private final Options options = new Options();

	protected FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		Object value = get(path, Object.class);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path, Number.class);
		return value == null ? 0 : ((Number) value).intValue();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path, Boolean.class));
	}

	/** The value set at the path if it is of that type, else the default if it is, else null. */
	private Object get(String path, Class<?> type) {
		Object value = values;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return type.isInstance(value) ? value : type.isInstance(defaults.get(path)) ? defaults.get(path) : null;
	}

	public Options options() {
		return options;
	}

	@SuppressWarnings("unchecked")
	public void save(File file) throws IOException {
		if(options.copyDefaults) {
			for(Map.Entry<String, Object> entry : defaults.entrySet()) {
				String[] keys = entry.getKey().split("\\.");
				Map<String, Object> section = values;
				for(int i = 0; i < keys.length - 1; i++) {
					if(!(section.get(keys[i]) instanceof Map)) {
						section.put(keys[i], new LinkedHashMap<String, Object>());
					}
					section = (Map<String, Object>) section.get(keys[i]);
				}
				if(section.get(keys[keys.length - 1]) == null) {
					section.put(keys[keys.length - 1], entry.getValue());
				}
			}
		}
		StringBuilder text = new StringBuilder();
		if(options.header != null) {
			for(String line : options.header.split("\n")) {
				text.append("# ").append(line).append('\n');
			}
		}
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dumperOptions).dump(values));
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	public static class Options {

		private boolean copyDefaults;

		private String header;

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}

		public Options header(String header) {
			this.header = header;
			return this;
		}
	}
}
