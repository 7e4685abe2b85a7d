/*
 * Maps each message key to a YAML path plus a built-in default, which is either a single string or
 * a list of lore lines, and resolves it against one shared YamlConfiguration. setFile must run
 * before any text is read, because toString, toChatString and getDescriptionArray all dereference
 * that static config. Text comes back with '&' colour codes translated, while placeholders such as
 * %playerName% are left as written; saveFile writes the shared config to language.yml.
 */
package al.io;

import al.core.AdvancedLibrary;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public enum Language {
	
	
	/**
	 * TITLE doubles as the chat prefix: toString appends a space to it, and toChatString puts it
	 * in front of every other message.
	 */
	TITLE("title", "§cAdLib"),
	FORBIDDEN_MANAGER_HEADER("inventoryHeader.forbiddenManager", "§cAdLib §0[§9Forbidden Publishers§0]"),
	MAIN_MENU_HEADER("inventoryHeader.mainMenu", "§cAdLib §0[§9Main-Menu§0]"),
	CATEGORY_MANAGER_HEADER("inventoryHeader.categoryManager", "§cAdLib §0[§9Category-Manager§0]"),
	CATEGORY_BROWSER_HEADER("inventoryHeader.categoryBrowser", "§cAdLib §0[§9Category-Overview"),
	BOOK_BROWSER_HEADER("inventoryHeader.bookBrowser", "§cAdLib §0[§9BrowseBooks§0]"),	
	VIEW_BOOKS_ITEM("itemButtonName.viewBooks", "View Books"),
	CREATE_CATEGORY_BUTTON("itemButtonName.createCategory", "Create a new Category"),
	MANAGE_CATEGORIES_ITEM("itemButtonName.manageCategories", "Manage the Book-Categories"),
	MANAGE_FORBIDDEN_ITEM("itemButtonName.manageForbidden", "Manage forbidden Publishers"),
	BACK_TO_CATEGORYOVERVIEW_ITEM("itemButtonName.backToCategoryOverview", "Back to the Category-Overview"),
	BACK_TO_MAINMENU("itemButtonName.backtoMainMenu", "Back to the Main-Menu"),
	PUBLISH_BOOK_ITEM("itemButtonName.publishBook", "§fPublish in the §4%CurrentCategory%§f Category"),
	FORBIDDEN_PLAYER_ITEM("itemButtonName.forbiddenPlayerItem", "§4%playerName%"),
	ALLOWED_PLAYER_ITEM("itemButtonName.allowedPlayerItem", "§2%playerName%"),
	CATEGORY_ITEM_IN_MANAGER("itemButtonName.categoryItemInManager", "%category%"),		
	FORBIDDEN_PUBLISHER_ERROR("errorMessages.forbiddenPublisher", "§4You are not allowed to publish books!"),	
	UNSIGEND_BOOK_ERROR("errorMessages.unsigedBook", "§3Please sign your Book before publishing!"),		
	NO_BOOK_INHAND_ERROR("errorMessages.noBookInHand", "§3You are not holding a Book in your Hand"),
	NOT_ENOUGH_MONEY_ERROR("errorMessages.notEnoughMoney", "§4You don't have enough money!"),	
	INVENTORY_FULL_ERROR("errorMessages.inventoryFull", "§4Your inventory is full!"),
	CATEGORY_ALREADY_EXISTS("errorMessages.categoryExists", "§4This Category already exists!"),	
	/**
	 * List-valued constants use the second constructor, so their string default stays null and
	 * isArray reports true.
	 */
	BOOK_LORE("lore.book", Arrays.asList("§2Price: §3%bookPrice%","§2Author: §4%bookAuthor%")),	
	FORBIDDEN_PLAYER_LORE("lore.forbiddenPlayer", Arrays.asList("Click to §2allow")),	
	ALLOWED_PLAYER_LORE("lore.allowedPlayer", Arrays.asList("Click to §4forbid")),	
	CATEGORY_INMANAGER_LORE("lore.categoryInManager", "§2Rightclick §cto delete"),	
	PRICE_ANVIL("AnvilGUI.price", "Price"),		
	CATEGORY_ANVIL("AnvilGUI.categoryName", "Category");
	
	
	
	private String path;
	private String def;
	private boolean isArray = false;
	private List<String> defArray;
	/**
	 * Shared by all constants, and null until setFile is called.
	 */
	private static YamlConfiguration LANG;
	
	Language(String path, String def){
		
		this.path = path;
		this.def = def;		
	}	
	
	Language(String path, List<String> defArray){
		
		this.path = path;
		this.defArray = defArray;
		isArray = true;
		
	}
	
	public static void setFile(YamlConfiguration config) {
		
		LANG = config;
	}
		
	
	public static YamlConfiguration getFile() {
		
		return LANG;
	}
	
	@Override
	public String toString() {
		
		// Looks up the path with the string default as fallback and converts '&' colour codes;
		// only TITLE gets a trailing space, so it can be joined in front of another message.
		if (this == TITLE) {
			
			return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def)) + " ";
		}
		return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def));
		
	}
	
	public String toChatString() {
		
		// Yields the TITLE text, a space, then this message, all colour-translated.
		return TITLE.toString() + ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def));
	}
	
	public List<String> getDescriptionArray(){
		
		// Reads only the configured list; the list default is not used here and is available
		// through getDefArray.
		return LANG.getStringList(this.path).stream().map(x -> ChatColor.translateAlternateColorCodes('&', x)).collect(Collectors.toList());
		
	}
	
	public boolean isArray() {
		
		return isArray;
	}
	
	public List<String> getDefArray(){
		
		return defArray;
	}
	
	public String getDefault() {
		
		return def;
		
	}
	
	public String getPath() {
		
		return this.path;		
	}	
	
	public static void saveFile() {
		
		// The target is language.yml in the data folder of the running AdvancedLibrary plugin.
		File lang = new File(JavaPlugin.getPlugin(AdvancedLibrary.class).getDataFolder(), "language.yml");
		
		try {
			getFile().save(lang);
		} catch (IOException e) {
			
			// A failed write is only printed, and callers get no signal.
			e.printStackTrace();
		}
		
	}
	
	public static Language getByPath(String path) {
		
		// Linear scan comparing exact paths; returns null when no constant matches, including for
		// a null path.
		for (Language v : Language.values()) {
			
		if	(v.getPath().equals(path)) {			
			
			return v;
		}
		
		
		}
		
		return null;
	}
}
