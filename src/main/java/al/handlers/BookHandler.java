/*
 * Reads and writes library books in books.yml. The file has one section per category, holding one
 * section per book title with book, price, accessable and author values. saveBook writes a new
 * entry and saves the file at once. getBook and getCategory rebuild LibraryBook objects from those
 * values, and getUUIDs collects the author of each stored book.
 */
package al.handlers;

import al.core.AdvancedLibrary;
import al.objects.LibraryBook;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import net.crytec.api.config.PluginConfig;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class BookHandler {

	private final AdvancedLibrary plugin;
	private final PluginConfig config;

	public BookHandler(final AdvancedLibrary plugin) {
		this.plugin = plugin;
		this.config = new PluginConfig(plugin, plugin.getDataFolder(), "books.yml");
	}

	/**
	 * Refuses a title already present in the same category, returning false without writing. For
	 * category history and title Rome, the values go under history.Rome.book, history.Rome.price
	 * and so on.
	 */
	public boolean saveBook(final LibraryBook LibBook) {
		final String category = LibBook.getCategory();
		final BookMeta meta = (BookMeta) LibBook.getBook().getItemMeta();

		if (config.isSet(category + "." + meta.getTitle())) {
			return false;
		} else {
			config.set(category + "." + meta.getTitle() + ".book", LibBook.getBook());
			config.set(category + "." + meta.getTitle() + ".price", LibBook.getPrice());
			config.set(category + "." + meta.getTitle() + ".accessable", LibBook.getAccessable());
			config.set(category + "." + meta.getTitle() + ".author", LibBook.getAuthor());
			this.config.saveConfig();
			return true;
		}

	}

	/**
	 * Missing values come back as Bukkit's defaults: 0.0 price, false access, and null item and
	 * author.
	 */
	public LibraryBook getBook(final String bookTitle, final String category) {
		final ItemStack book = config.getItemStack(category + "." + bookTitle + ".book");
		final Double price = config.getDouble(category + "." + bookTitle + ".price");
		final Boolean accessable = config.getBoolean(category + "." + bookTitle + ".accessable");
		final String author = config.getString(category + "." + bookTitle + ".author");
		return new LibraryBook(book, price, accessable, category, author);
	}

	/**
	 * Returns null, not an empty list, when the category has no section. Titles without a stored
	 * item are skipped.
	 */
	public List<LibraryBook> getCategory(final String category) {

		final ConfigurationSection section = config.getConfigurationSection(category);
		if (section == null)
			return null;
		final List<LibraryBook> list = Lists.newArrayList();
		for (final String title : section.getKeys(false)) {
			final ItemStack book = config.getItemStack(category + "." + title + ".book");
			final Double price = config.getDouble(category + "." + title + ".price");
			final Boolean accessable = config.getBoolean(category + "." + title + ".accessable");
			final String author = config.getString(category + "." + title + ".author");
			if (book != null)
				list.add(new LibraryBook(book, price, accessable, category, author));
		}
		return list;
	}

	/**
	 * Parses each book's author as a UUID and adds one entry per book, so an author of two books
	 * appears twice. An author string that is not a UUID makes UUID.fromString throw.
	 */
	public List<UUID> getUUIDs() {
		final List<UUID> uuidList = Lists.newArrayList();
		final List<String> categories = plugin.getCathan().getCategories();
		for (int i = 0; i < categories.size(); i++) {
			final List<LibraryBook> libraryBooks = plugin.getBookHandler().getCategory(categories.get(i));
			for (int j = 0; j < libraryBooks.size(); j++)
				uuidList.add(UUID.fromString(libraryBooks.get(j).getAuthor()));
		}
		return uuidList;
	}

	public PluginConfig getConfig() {
		return config;
	}

}
