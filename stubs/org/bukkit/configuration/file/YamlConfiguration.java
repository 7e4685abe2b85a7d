// Stand-in for Bukkit's YamlConfiguration: a configuration read from and written to a UTF-8 YAML file with SnakeYAML; an ItemStack is stored under the tag !item.
package org.bukkit.configuration.file;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.AbstractConstruct;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends Configuration {

	private static final Tag ITEM = new Tag("!item");

	public static YamlConfiguration loadConfiguration(final File file) {
		final YamlConfiguration config = new YamlConfiguration();
		config.load(file);
		return config;
	}

	protected void load(final File file) {
		// A missing file is skipped silently, where Bukkit's load(File) throws
		// FileNotFoundException.
		if (!file.exists())
			return;
		try {
			final Object data = yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8));
			// Top-level YAML that is not a mapping is dropped silently, while Bukkit rejects it
			// with InvalidConfigurationException.
			if (data instanceof Map)
				fill(this, (Map<?, ?>) data);
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(final File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), yaml().dump(tree(this)), StandardCharsets.UTF_8);
	}

	private static void fill(final ConfigurationSection section, final Map<?, ?> map) {
		map.forEach((key, value) -> {
			if (value instanceof Map)
				fill(section.createSection(String.valueOf(key)), (Map<?, ?>) value);
			else
				section.set(String.valueOf(key), value);
		});
	}

	private static Map<String, Object> tree(final ConfigurationSection section) {
		final Map<String, Object> map = Maps.newLinkedHashMap();
		for (final String key : section.getKeys(false)) {
			final Object value = section.get(key);
			map.put(key, value instanceof ConfigurationSection ? tree((ConfigurationSection) value) : value);
		}
		return map;
	}

	/**
	 * Only type, display name, lore and book title are kept here. Bukkit instead serializes the
	 * ItemStack's full data under a == type key rather than a tag.
	 */
	private static Map<String, Object> store(final ItemStack item) {
		final Map<String, Object> map = Maps.newLinkedHashMap();
		map.put("type", item.getType().name());
		map.put("name", item.getItemMeta().getDisplayName());
		map.put("lore", item.getItemMeta().getLore());
		if (item.getItemMeta() instanceof BookMeta)
			map.put("title", ((BookMeta) item.getItemMeta()).getTitle());
		return map;
	}

	@SuppressWarnings("unchecked")
	private static ItemStack restore(final Map<Object, Object> map) {
		final ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")));
		item.getItemMeta().setDisplayName((String) map.get("name"));
		item.getItemMeta().setLore((List<String>) map.get("lore"));
		if (item.getItemMeta() instanceof BookMeta)
			((BookMeta) item.getItemMeta()).setTitle((String) map.get("title"));
		return item;
	}

	private static Yaml yaml() {
		final DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		final Representer representer = new Representer(options) {
			{
				this.representers.put(ItemStack.class, item -> representMapping(ITEM, store((ItemStack) item), DumperOptions.FlowStyle.BLOCK));
			}
		};
		final SafeConstructor constructor = new SafeConstructor(new LoaderOptions()) {
			{
				this.yamlConstructors.put(ITEM, new AbstractConstruct() {
					@Override
					public Object construct(final Node node) {
						return restore(constructMapping((MappingNode) node));
					}
				});
			}
		};
		return new Yaml(constructor, representer, options);
	}

}
