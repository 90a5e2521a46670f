// Stand-in for the Bukkit API class: a YAML file read and written with SnakeYAML, with defaults under it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps the saved YAML and the bundled defaults as two maps and answers reads from the first, then
 * the second.
 */
@SuppressWarnings("unchecked")
public class FileConfiguration {
	private final Map<String, Object> data, defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfiguration(File saved, URL defaults) throws IOException {
		data = saved.exists() ? read(new FileInputStream(saved)) : new LinkedHashMap<>();
		this.defaults = defaults == null ? new LinkedHashMap<>() : read(defaults.openStream());
	}

	public FileConfigurationOptions options() {
		return options;
	}

	/** A key that the file lacks reads the default. */
	public Object get(String path) {
		Object value = find(data, path);
		return value != null ? value : find(defaults, path);
	}

	/**
	 * Setting null stores a null value that save writes out, unlike Bukkit, where setting null
	 * removes the key.
	 */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = data;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				section.put(keys[i], next = new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) next;
		}
		section.put(keys[keys.length - 1], value);
	}

	public int getInt(String path) {
		return (int) getDouble(path);
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** Writes block-style YAML; with copyDefaults, also the default keys that the file lacks. */
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			merge(data, defaults);
		}
		file.getParentFile().mkdirs();
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(style).dump(data, out);
		}
	}

	private static Map<String, Object> read(InputStream in) throws IOException {
		try (InputStream closed = in) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	private static Object find(Map<String, Object> section, String path) {
		Object value = section;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value;
	}

	private static Map<String, Object> merge(Map<String, Object> to, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object have = to.get(entry.getKey()), value = entry.getValue();
			if (!to.containsKey(entry.getKey())) {
				to.put(entry.getKey(), value instanceof Map ? merge(new LinkedHashMap<>(), (Map<String, Object>) value) : value);
			} else if (have instanceof Map && value instanceof Map) {
				merge((Map<String, Object>) have, (Map<String, Object>) value);
			}
		}
		return to;
	}
}
