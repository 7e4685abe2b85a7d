// Stand-in for Bukkit's ConfigurationSection: nested keys in insertion order, reached by paths whose parts '.' separates.
package org.bukkit.configuration;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {

	private final Map<String, Object> values = Maps.newLinkedHashMap();

	/**
	 * deep is ignored, so only direct keys come back, while Bukkit given true also lists every
	 * nested path.
	 */
	public Set<String> getKeys(final boolean deep) {
		return Sets.newLinkedHashSet(values.keySet());
	}

	public Object get(final String path) {
		Object value = this;
		for (final String key : path.split("\\.")) {
			if (!(value instanceof ConfigurationSection))
				return null;
			value = ((ConfigurationSection) value).values.get(key);
		}
		return value;
	}

	public void set(final String path, final Object value) {
		final String[] keys = path.split("\\.");
		ConfigurationSection section = this;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.values.get(keys[i]) instanceof ConfigurationSection)) {
				if (value == null)
					return;
				section.values.put(keys[i], new ConfigurationSection());
			}
			section = (ConfigurationSection) section.values.get(keys[i]);
		}
		if (value == null)
			section.values.remove(keys[keys.length - 1]);
		else
			section.values.put(keys[keys.length - 1], value);
	}

	public ConfigurationSection createSection(final String path) {
		final ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	public boolean isSet(final String path) {
		return get(path) != null;
	}

	public ConfigurationSection getConfigurationSection(final String path) {
		final Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(final String path) {
		return getString(path, null);
	}

	public String getString(final String path, final String def) {
		final Object value = get(path);
		// A section or a list gives def here, where Bukkit returns its toString.
		return value == null || value instanceof ConfigurationSection || value instanceof List ? def : value.toString();
	}

	public double getDouble(final String path) {
		final Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
	}

	public boolean getBoolean(final String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(final String path) {
		final Object value = get(path);
		final List<String> list = Lists.newArrayList();
		if (value instanceof List)
			for (final Object line : (List<?>) value)
				list.add(String.valueOf(line));
		return list;
	}

	public ItemStack getItemStack(final String path) {
		final Object value = get(path);
		return value instanceof ItemStack ? (ItemStack) value : null;
	}

}
