/*
 * Manages categories as the top-level sections of books.yml, using BookHandler's configuration
 * object. It keeps the plugin's category cache in step with each add and remove.
 */
package al.handlers;

import al.core.AdvancedLibrary;

import com.google.common.collect.Lists;

import java.util.List;

import net.crytec.api.config.PluginConfig;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;

public class CategorieHandler {

	private final AdvancedLibrary plugin;
	private final PluginConfig config;

	public CategorieHandler(final AdvancedLibrary plugin) {
		this.plugin = plugin;
		// Needs BookHandler to exist already; the plugin builds it first.
		this.config = plugin.getBookHandler().getConfig();
	}

	public List<String> getCategories() {
		final Configuration root = config.getRoot();
		if (root == null)
			return null;
		final List<String> list = Lists.newArrayList();

		for (final String category : root.getKeys(false))
			list.add(category);
		return list;
	}

	/**
	 * Returns false for an existing name. Otherwise it creates an empty section, saves, and caches
	 * the name with a null book list.
	 */
	public boolean addCategory(final String category) {

		if (config.isSet(category)) {
			return false;
		}

		config.createSection(category);
		config.saveConfig();

		plugin.getCategories().put(category, null);

		return true;
	}

	/**
	 * Returns false when the name has no section; setting the path to null deletes the category
	 * and its books.
	 */
	public boolean removeCategory(final String category) {
		final ConfigurationSection section = config.getConfigurationSection(category);
		if (section == null) {
			return false;
		}

		config.set(category, null);
		plugin.getCategories().remove(category);
		// Removing the last category recreates "defaultCategory" in the file and the cache before
		// saving, so books.yml keeps at least one category.
		if (plugin.getCategories().keySet().size() == 0)
			plugin.getCathan().createDefaultCategory();

		config.saveConfig();

		return true;
	}

	public void createDefaultCategory() {
		config.createSection("defaultCategory");
		plugin.getCategories().put("defaultCategory", null);
		config.saveConfig();
	}

}
