/*
 * Runs the AdvancedLibrary plugin on a scripted Server whose output lines all land in one buffer.
 * Players join with chosen permissions, run /library, click slots given as row and column, hold
 * books and type into prompts, and each test checks the printed text and the YAML files in the
 * plugin's folder. A new Server starts before each test. restart builds another Server over the
 * same folder, so anything asserted afterwards must have come back from disk.
 */
package al;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import al.core.AdvancedLibrary;
import al.io.Language;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/**
 * Plays each job of the library on the stand-in server, started from plugin.yml in a fresh folder.
 */
class LibraryTest {

	/**
	 * This permission shows the main menu's category-manager button, while FORBIDDEN shows the
	 * forbidden-publisher button instead.
	 */
	private static final String CATEGORIES = "advancedLibrary.bookcategories";
	private static final String FORBIDDEN = "advancedLibrary.manageforbiddenpublishers";

	/**
	 * Each test gets a new empty folder, and restart keeps using the same one.
	 */
	@TempDir
	File folder;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
	}

	private void restart() throws Exception {
		// The old Server is stopped before a new one loads the folder, and the buffered output is
		// kept.
		server.stop();
		start();
	}

	/** What the player has open now, after the messages printed since the last call. */
	private String show(final String name) {
		// The view is printed after messages already in the buffer, so the refusal tests expect
		// the message line first.
		server.show(name);
		final String shown = output.toString(StandardCharsets.UTF_8);
		output.reset();
		return shown;
	}

	private File file(final String name) {
		return new File(folder, "plugins/AdvancedLibrary/" + name);
	}

	private YamlConfiguration load(final String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}

	/** A player without staff permissions clicks "Publish" in the first category. */
	private void clickPublish(final String name) {
		// /library opens the category browser directly only for players with neither staff
		// permission. There 0,0 opens defaultCategory and 4,8 is its Publish button.
		server.cmd(name, "/library");
		server.click(name, 0, 0, false);
		server.click(name, 4, 8, false);
	}

	private void publish(final String name, final String title, final String price) {
		server.hold(name, Material.WRITTEN_BOOK, title);
		clickPublish(name);
		server.type(name, price);
	}

	private void staffCategoryManager(final String name) {
		server.cmd(name, "/library");
		// 1,2 is the main menu's category-manager button, shown only with CATEGORIES.
		server.click(name, 1, 2, false);
	}

	private void createCategory(final String name, final String category) {
		// 4,8 in the category manager opens the prompt for a new category name.
		server.click(name, 4, 8, false);
		server.type(name, category);
	}

	@Test
	void startWritesDefaultsAndKeepsEdits() throws Exception {
		// Every Language entry must be written on first start, list-valued ones as lists and the
		// rest as strings.
		final YamlConfiguration language = load("language.yml");
		for (final Language item : Language.values())
			assertTrue(item.isArray() ? language.get(item.getPath()) instanceof List : language.get(item.getPath()) instanceof String, item.getPath());
		assertEquals(Set.of(), load("books.yml").getConfigurationSection("defaultCategory").getKeys(false));

		server.join("Ann");
		language.set("itemButtonName.viewBooks", "&aRead");
		language.save(file("language.yml"));
		// The file is keyed by UUID with the name as value, the same shape the forbidding test
		// reads back.
		Files.writeString(file("forbiddenPublishers.yml").toPath(), "forbidden:\n  " + server.players.get("Ann").getUniqueId() + ": Ann\n");
		restart();
		// isForbidden finds Ann only if she rejoins with the UUID she had before.
		server.join("Ann");
		assertEquals("§aRead", Language.VIEW_BOOKS_ITEM.toString());
		assertTrue(AdvancedLibrary.getPlugin().isForbidden(server.players.get("Ann")));
	}

	@Test
	void libraryOpensTheMainMenuForStaffOnly() {
		// Either staff permission alone opens the main menu, and a player with neither goes to the
		// category browser.
		server.join("Cat", CATEGORIES);
		server.join("Mod", FORBIDDEN);
		server.join("Ann");
		for (final String name : List.of("Cat", "Mod", "Ann"))
			server.cmd(name, "/library");
		assertTrue(show("Cat").startsWith("Cat sees " + Language.MAIN_MENU_HEADER));
		assertTrue(show("Mod").startsWith("Mod sees " + Language.MAIN_MENU_HEADER));
		assertTrue(show("Ann").startsWith("Ann sees " + Language.CATEGORY_BROWSER_HEADER));
	}

	@Test
	void mainMenuButtonsFollowPermissions() {
		server.join("Cat", CATEGORIES);
		server.join("Mod", FORBIDDEN);
		server.cmd("Cat", "/library");
		server.cmd("Mod", "/library");
		final String cat = show("Cat");
		final String mod = show("Mod");
		// A button the player may not use prints as a blank slot, so each staff role sees only its
		// own button.
		assertTrue(cat.contains("\n1,2 Manage the Book-Categories\n") && cat.contains("\n1,6  \n"), cat);
		assertTrue(mod.contains("\n1,6 Manage forbidden Publishers\n") && mod.contains("\n1,2  \n"), mod);

		server.click("Cat", 1, 2, false);
		server.click("Mod", 1, 6, false);
		assertTrue(show("Cat").startsWith("Cat sees " + Language.CATEGORY_MANAGER_HEADER));
		assertTrue(show("Mod").startsWith("Mod sees " + Language.FORBIDDEN_MANAGER_HEADER));
		server.cmd("Mod", "/library");
		server.click("Mod", 1, 4, false);
		assertTrue(show("Mod").startsWith("Mod sees " + Language.CATEGORY_BROWSER_HEADER));
	}

	@Test
	void browsersListCategoriesAndBooks() {
		server.join("Ann");
		server.join("Staff", CATEGORIES);
		publish("Ann", "Tale", "2.5");
		staffCategoryManager("Staff");
		// The $ must come through literally into the Publish button text checked at the end of
		// this test.
		createCategory("Staff", "Po$ems");
		server.click("Staff", 4, 0, false);
		server.click("Staff", 1, 4, false);
		final String categories = show("Staff");
		assertTrue(categories.contains("\n0,0 defaultCategory | Click to open Category!\n0,1 Po$ems | ") && categories.contains("\n4,0 Back to the Main-Menu\n"));

		server.click("Staff", 0, 0, false);
		// The item shows the author's name, though books.yml stores the UUID.
		assertTrue(show("Staff").contains("\n0,0 Tale | §2Price: §32.5 | §2Author: §4Ann\n"));
		server.click("Staff", 4, 0, false);
		assertTrue(show("Staff").startsWith("Staff sees " + Language.CATEGORY_BROWSER_HEADER));
		server.click("Staff", 4, 0, false);
		assertTrue(show("Staff").startsWith("Staff sees " + Language.MAIN_MENU_HEADER));
		server.cmd("Ann", "/library");
		assertFalse(show("Ann").contains("\n4,0 "));
		server.click("Ann", 0, 1, false);
		assertTrue(show("Ann").contains("\n4,8 §fPublish in the §4Po$ems§f Category\n"));
	}

	@Test
	void publishingSavesTheBookOnce() {
		server.join("Ann");
		publish("Ann", "Tale", "2.25");
		// 2.25 is rounded to one decimal: 22.5 rounds up to 23, giving 2.3.
		assertTrue(show("Ann").contains("\n0,0 Tale | §2Price: §32.3 | "));
		final YamlConfiguration books = load("books.yml");
		assertEquals(2.3, books.getDouble("defaultCategory.Tale.price"));
		assertEquals(server.players.get("Ann").getUniqueId().toString(), books.getString("defaultCategory.Tale.author"));
		assertEquals("Tale", ((BookMeta) books.getItemStack("defaultCategory.Tale.book").getItemMeta()).getTitle());

		// Publishing an existing title again in the same category is ignored, so the first price
		// stays.
		publish("Ann", "Tale", "9");
		assertEquals(2.3, load("books.yml").getDouble("defaultCategory.Tale.price"));
	}

	@Test
	void refusedPricesSaveNothing() {
		server.join("Ann");
		// These are refused as not a number, as NaN even though it parses as a double, and as
		// negative. Each ends in the book browser.
		for (final String price : List.of("cheap", "NaN", "-1")) {
			publish("Ann", "Tale", price);
			assertTrue(show("Ann").startsWith("Ann sees " + Language.BOOK_BROWSER_HEADER), price);
		}
		assertEquals(Set.of(), load("books.yml").getConfigurationSection("defaultCategory").getKeys(false));
	}

	@Test
	void publishRefusalsComeOneAtATimeInOrder() {
		server.join("Ann");
		server.join("Mod", FORBIDDEN);
		server.hold("Ann", Material.WRITABLE_BOOK, null);
		clickPublish("Ann");
		assertTrue(show("Ann").startsWith("Ann <- " + Language.UNSIGEND_BOOK_ERROR + "\nAnn sees "));
		server.hold("Ann", Material.AIR, null);
		clickPublish("Ann");
		assertTrue(show("Ann").startsWith("Ann <- " + Language.NO_BOOK_INHAND_ERROR + "\nAnn sees "));

		// Ann is forbidden while she holds an unsigned book, so getting the forbidden error shows
		// that check runs before the book checks.
		AdvancedLibrary.getPlugin().getForbiddenPublishers().add(server.players.get("Ann").getUniqueId());
		server.hold("Ann", Material.WRITABLE_BOOK, null);
		clickPublish("Ann");
		assertTrue(show("Ann").startsWith("Ann <- " + Language.FORBIDDEN_PUBLISHER_ERROR + "\nAnn sees "));
	}

	@Test
	void buyingTakesTheMoneyOrRefuses() {
		server.join("Ann");
		server.join("Bob");
		publish("Ann", "Tale", "2.5");
		// money sets the balance rather than adding to it. Buying leaves 3 - 2.5 = 0.5, and the
		// later call yields 3.0, not 3.5.
		server.money("Bob", 3);
		server.cmd("Bob", "/library");
		server.click("Bob", 0, 0, false);
		server.click("Bob", 0, 0, false);
		assertTrue(show("Bob").endsWith("inventory: WRITTEN_BOOK \"Tale\"\nbalance: 0.5\n"));

		// 0.5 is below the 2.5 price, so nothing is bought and no money is taken.
		server.click("Bob", 0, 0, false);
		final String bob = show("Bob");
		assertTrue(bob.startsWith("Bob <- " + Language.NOT_ENOUGH_MONEY_ERROR + "\n"));
		assertTrue(bob.endsWith("hand: AIR\ninventory: WRITTEN_BOOK \"Tale\"\nbalance: 0.5\n"));

		server.money("Bob", 3);
		for (int i = 1; i < 36; i++)
			server.players.get("Bob").getInventory().addItem(new ItemStack(Material.BOOK));
		server.click("Bob", 0, 0, false);
		final String full = show("Bob");
		// The balance stays 3.0, so the full inventory is checked before any money is taken.
		assertTrue(full.startsWith("Bob <- " + Language.INVENTORY_FULL_ERROR + "\n") && full.endsWith("balance: 3.0\n"), full);
	}

	@Test
	void categoryManagerCreatesAndDeletes() {
		server.join("Staff", CATEGORIES);
		staffCategoryManager("Staff");
		// The Java literal ends the name in one backslash, which must survive as a books.yml key.
		createCategory("Staff", "Poems\\");
		assertTrue(show("Staff").contains("\n0,1 Poems\\ | §2Rightclick §cto delete\n"));
		assertTrue(load("books.yml").isSet("Poems\\"));
		createCategory("Staff", "Poems\\");
		assertTrue(show("Staff").startsWith("Staff <- " + Language.CATEGORY_ALREADY_EXISTS + "\nStaff sees nothing\n"));

		staffCategoryManager("Staff");
		server.click("Staff", 0, 0, false);
		assertTrue(show("Staff").contains("\n0,0 defaultCategory | "));
		// Two right-clicks on the first slot leave defaultCategory as the only key.
		server.click("Staff", 0, 0, true);
		server.click("Staff", 0, 0, true);
		assertEquals(Set.of("defaultCategory"), load("books.yml").getKeys(false));
		server.click("Staff", 4, 0, false);
		assertTrue(show("Staff").startsWith("Staff sees " + Language.MAIN_MENU_HEADER));
	}

	@Test
	void categoryChangesKeepPublishedBooks() throws Exception {
		server.join("Ann");
		server.join("Staff", CATEGORIES);
		staffCategoryManager("Staff");
		server.click("Staff", 0, 0, true);
		publish("Ann", "Tale", "1");
		createCategory("Staff", "Poems");
		server.click("Staff", 0, 1, true);
		// Only defaultCategory is on disk after the restart, and it still holds the book. This is
		// so even though it was right-clicked before the publish and Poems was deleted after it.
		restart();
		final YamlConfiguration books = load("books.yml");
		assertEquals(Set.of("defaultCategory"), books.getKeys(false));
		assertTrue(books.isSet("defaultCategory.Tale.book"));
	}

	@Test
	void forbiddingTogglesAndIsReadBack() throws Exception {
		server.join("Mod", FORBIDDEN);
		server.join("Ann");
		final String ann = server.players.get("Ann").getUniqueId().toString();
		server.cmd("Mod", "/library");
		server.click("Mod", 1, 6, false);
		// Ann, the second player to join, sits at 0,1 and is shown green while allowed.
		assertTrue(show("Mod").contains("\n0,1 §2Ann | Click to §4forbid\n"));
		server.click("Mod", 0, 1, false);
		assertTrue(show("Mod").contains("\n0,1 §4Ann | Click to §2allow\n"));
		assertEquals("Ann", load("forbiddenPublishers.yml").getString("forbidden." + ann));
		server.hold("Ann", Material.WRITTEN_BOOK, "Tale");
		clickPublish("Ann");
		assertTrue(show("Ann").startsWith("Ann <- " + Language.FORBIDDEN_PUBLISHER_ERROR));

		restart();
		server.join("Mod", FORBIDDEN);
		server.join("Ann");
		server.cmd("Mod", "/library");
		server.click("Mod", 1, 6, false);
		// This click allows Ann again, which shows that her forbidden state was read back from the
		// file.
		server.click("Mod", 0, 1, false);
		assertTrue(show("Mod").contains("\n0,1 §2Ann | "));
		assertFalse(load("forbiddenPublishers.yml").isSet("forbidden." + ann));
	}

	@Test
	void languageFindsTextsAndSavesThem() {
		assertEquals(Language.TITLE, Language.getByPath("title"));
		assertNull(Language.getByPath("nope"));
		assertEquals("§cAdLib §4You don't have enough money!", Language.NOT_ENOUGH_MONEY_ERROR.toChatString());
		Language.getFile().set("title", "&bLib");
		Language.saveFile();
		// saveFile writes the text as it was set, with & codes left untranslated.
		assertEquals("&bLib", load("language.yml").getString("title"));
	}

}
