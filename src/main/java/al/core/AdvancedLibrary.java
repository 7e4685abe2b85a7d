/*
 * Plugin entry point that loads the language file, book store and forbidden-publisher list, builds
 * the shared inventory menus and registers the /library command. It then fills two in-memory
 * caches from the book store: category name to its books, and author UUID to offline player.
 * Handlers and menus get this instance and reach each other and the caches through its getters.
 * The order of construction in onEnable therefore decides what each constructor can already use.
 */
package al.core;

import al.commands.PlayerCommands;
import al.handlers.BookHandler;
import al.handlers.CategorieHandler;
import al.interfaces.CategoryManager;
import al.interfaces.CategoryOverview;
import al.interfaces.ForbiddenPublisherManager;
import al.interfaces.MainMenu;
import al.io.Language;
import al.io.Metrics;
import al.objects.Eco;
import al.objects.LibraryBook;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.crytec.acf.BukkitCommandManager;
import net.crytec.api.config.PluginConfig;
import net.crytec.api.smartInv.SmartInventory;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AdvancedLibrary extends JavaPlugin {

	/**
	 * Set in onLoad, before onEnable runs, so the static accessor and the economy setup call
	 * already see this instance.
	 */
	private static AdvancedLibrary plugin;
	private CategoryOverview CatOver;
	private SmartInventory mainGUI, categoryManager, bookBrowser, categoryBrowser, forbiddenManager;
	private CategorieHandler cathan;
	private BookHandler bookHandler;
	/**
	 * A value can be null, since CategorieHandler caches newly added categories with null instead
	 * of a list.
	 */
	private HashMap<String, List<LibraryBook>> categories = Maps.newHashMap();
	private HashMap<UUID, OfflinePlayer> UUIDtoPlayer = Maps.newHashMap();
	private List<UUID> forbiddenPublishers = Lists.newArrayList();
	private static Eco econ;

	public void onLoad() {
		plugin = this;
	}

	@Override
	public void onEnable() {

		new Metrics(this);

		// Failure only prints a message; enabling carries on.
		if (!Eco.setupEconomy(plugin))
			System.out.println("Econ not created!");

		// Must run before the menus below are built, because their titles come from Language
		// entries.
		this.loadLanguage();

		final File booksConfig = new File(this.getDataFolder(), "books.yml");

		if (!booksConfig.exists()) {
			PluginConfig bookConfig = new PluginConfig(this, getDataFolder(), "books.yml");
			bookConfig.createSection("defaultCategory");
			bookConfig.saveConfig();
		}

		// Each key under the forbidden section must be a UUID string, since UUID.fromString throws
		// on any other key.
		PluginConfig bannedConfig = new PluginConfig(this, getDataFolder(), "forbiddenPublishers.yml");
		ConfigurationSection section = bannedConfig.getConfigurationSection("forbidden.");
		if (section != null) {
			for (String uuid : section.getKeys(false)) {
				forbiddenPublishers.add(UUID.fromString(uuid));
			}
		}

		// BookHandler opens books.yml, so it must be created after the default file is written
		// above. CategorieHandler works on BookHandler's copy, so both see every change.
		bookHandler = new BookHandler(this);

		cathan = new CategorieHandler(this);

		CatOver = new CategoryOverview(this);
		categoryBrowser = CatOver.getCategoryBrowser();
		bookBrowser = CatOver.getBookBrowser();

		mainGUI = SmartInventory.builder().provider(new MainMenu(this)).size(3).title(Language.MAIN_MENU_HEADER.toString()).build();

		categoryManager = SmartInventory.builder().provider(new CategoryManager(this)).size(5).title(Language.CATEGORY_MANAGER_HEADER.toString()).build();

		this.forbiddenManager = SmartInventory.builder().provider(new ForbiddenPublisherManager(this)).size(5)
				.title(Language.FORBIDDEN_MANAGER_HEADER.toString()).build();

		BukkitCommandManager commandRegistrar = new BukkitCommandManager(this);
		commandRegistrar.registerCommand(new PlayerCommands(this));

		commandRegistrar.enableUnstableAPI("help");

		// getCategory returns null for a name with no section, so a cached value may be null here
		// too.
		for (final String category : cathan.getCategories())
			categories.put(category, bookHandler.getCategory(category));


		// getUUIDs goes through getCathan and getBookHandler, so this loop must stay after both
		// are assigned. An author of several books is looked up once per book, but the map keeps a
		// single entry.
		for (final UUID uuid : bookHandler.getUUIDs())
			UUIDtoPlayer.put(uuid, Bukkit.getOfflinePlayer(uuid));

	}

	public void onDisable() {

	}

	/**
	 * Checks the player's UUID against the list loaded from forbiddenPublishers.yml at enable.
	 */
	public Boolean isForbidden(Player player) {
		if (forbiddenPublishers.contains(player.getUniqueId()))
			return true;
		else
			return false;
	}

	private void loadLanguage() {
		final File lang = new File(this.getDataFolder(), "language.yml");
		// Creates an empty language.yml on first run; if that fails, the plugin is asked to
		// disable.
		if (!lang.exists()) {
			try {
				this.getDataFolder().mkdir();
				lang.createNewFile();
				if (lang != null) {
					final YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(lang);
					defConfig.save(lang);
					Language.setFile(defConfig);
				}
			} catch (final IOException e) {
				this.getLogger().severe("Could not create language file!");
				Bukkit.getPluginManager().disablePlugin(this);
			}
		}
		final YamlConfiguration conf = YamlConfiguration.loadConfiguration(lang);

		// Only entries whose path has no string value get their default, so text already edited in
		// the file is kept. Array entries get their default list.
		for (final Language item : Language.values())
			if (conf.getString(item.getPath()) == null) {
				if (item.isArray()) {
					conf.set(item.getPath(), item.getDefArray());
				} else
					conf.set(item.getPath(), item.getDefault());
			}

		// Language reads from this configuration after the defaults are merged in, and the merged
		// result is then written back.
		Language.setFile(conf);

		try {
			conf.save(lang);
		} catch (final IOException e) {
			e.printStackTrace();
		}

	}

	public static AdvancedLibrary getPlugin() {
		return plugin;
	}

	public CategoryOverview getCatOver() {
		return CatOver;
	}

	public SmartInventory getMainGUI() {
		return mainGUI;
	}

	public SmartInventory getCategoryManager() {
		return categoryManager;
	}

	public SmartInventory getBookBrowser() {
		return bookBrowser;
	}

	public SmartInventory getCategoryBrowser() {
		return categoryBrowser;
	}

	public SmartInventory getForbiddenManager() {
		return forbiddenManager;
	}

	public CategorieHandler getCathan() {
		return cathan;
	}

	public BookHandler getBookHandler() {
		return bookHandler;
	}

	/**
	 * Returns the map itself, so callers such as CategorieHandler change the same cache the menus
	 * read.
	 */
	public HashMap<String, List<LibraryBook>> getCategories() {
		return categories;
	}

	public HashMap<UUID, OfflinePlayer> getUUIDtoPlayer() {
		return UUIDtoPlayer;
	}

	public List<UUID> getForbiddenPublishers() {
		return forbiddenPublishers;
	}

	public static Eco getEcon() {
		return econ;
	}

}
