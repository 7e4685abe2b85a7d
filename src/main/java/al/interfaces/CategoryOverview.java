/*
 * Holds two five-row paged menus for browsing the library: one lists categories, the other lists
 * the books of one category and sells them. A category entry opens the book menu with the category
 * name passed as the property "key". The book menu's init reads that property back to pick its
 * books and to reopen itself on the same category after a publish attempt. The book menu also
 * publishes the written book in the player's main hand into that category at a price typed into an
 * anvil prompt. Clicking a book charges its price through Eco and hands over the stored item.
 */
package al.interfaces;

import al.core.AdvancedLibrary;
import al.io.Language;
import al.objects.Eco;
import al.objects.LibraryBook;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.crytec.api.itemstack.ItemBuilder;
import net.crytec.api.smartInv.ClickableItem;
import net.crytec.api.smartInv.SmartInventory;
import net.crytec.api.smartInv.content.InventoryContents;
import net.crytec.api.smartInv.content.InventoryProvider;
import net.crytec.api.smartInv.content.Pagination;
import net.crytec.api.smartInv.content.SlotIterator;
import net.crytec.api.util.UtilMath;
import net.crytec.api.util.anvilgui.AnvilGUI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class CategoryOverview {

	private AdvancedLibrary plugin;
	/**
	 * Both menus are built when this object is created, so their titles are read from Language
	 * once rather than on each opening.
	 */
	private final SmartInventory categoryBrowser = SmartInventory.builder().provider(new categoryBrowserInterface()).size(5)
			.title(Language.CATEGORY_BROWSER_HEADER.toString()).build();
	private final SmartInventory bookBrowser = SmartInventory.builder().title(Language.BOOK_BROWSER_HEADER.toString()).size(5)
			.provider(new bookBrowserInterface()).build();

	public CategoryOverview(AdvancedLibrary plugin) {
		this.plugin = plugin;
	}

	public SmartInventory getCategoryBrowser() {
		return categoryBrowser;
	}
	
	public SmartInventory getBookBrowser() {
		return bookBrowser;	
	}



	private final class categoryBrowserInterface implements InventoryProvider {

		@Override
		public void init(Player player, InventoryContents contents) {

			Pagination pagination = contents.pagination();
			ArrayList<ClickableItem> items = Lists.newArrayList();

			ItemStack backButton = new ItemBuilder(Material.BARRIER).name(Language.BACK_TO_MAINMENU.toString()).build();

			// Only players with one of the two management permissions get a way back to the main
			// menu from here.
			if(player.hasPermission("advancedLibrary.bookcategories") || player.hasPermission("advancedLibrary.manageforbiddenpublishers")) {
				contents.set(4, 0, ClickableItem.of(backButton, e -> {
					plugin.getMainGUI().open(player);
				}));
			}

			// The property name array is shared by all entries, while each click builds its own
			// value array holding the captured category.
			String[] propertyNames = new String[] { "key" };

			for (String category : plugin.getCathan().getCategories()) {
				ItemStack categoryItem = new ItemBuilder(Material.WRITABLE_BOOK).name(category).lore("Click to open Category!").build();

				items.add(ClickableItem.of(categoryItem, e -> {
					Object[] propertyValues = new Object[] { category };
					plugin.getCatOver().getBookBrowser().open(player, propertyNames, propertyValues);
				}));

			}

			ClickableItem[] c = new ClickableItem[items.size()];
			c = items.toArray(c);
			pagination.setItems(c);

			pagination.setItemsPerPage(27);

			SlotIterator slotIterator = contents.newIterator(SlotIterator.Type.HORIZONTAL, 0, 0);
			slotIterator = slotIterator.allowOverride(false);

			pagination.addToIterator(slotIterator);

		}

	}
	
	
	
	private final class bookBrowserInterface implements InventoryProvider {
		@Override
		public void init(final Player player, final InventoryContents contents) {

			// The name/value pair for "key" is rebuilt here so that the publish prompt can reopen
			// this menu on the same category.
			final String category = contents.property("key");
			final String[] propertyNames = new String[] { "key" };
			final Object[] propertyValues = new Object[] { category };

			Pagination paginator = contents.pagination();
			final ArrayList<ClickableItem> items = Lists.newArrayList();

			ItemStack backButton = new ItemBuilder(Material.BARRIER).name(Language.BACK_TO_CATEGORYOVERVIEW_ITEM.toString()).build();
			ItemStack publishBook = new ItemBuilder(Material.WRITABLE_BOOK).name(Language.PUBLISH_BOOK_ITEM.toString().replace("%CurrentCategory%", category)).build();

			contents.set(4, 0, ClickableItem.of(backButton, e -> {
				plugin.getCatOver().getCategoryBrowser().open(player);
			}));
			
			contents.set(4, 8, ClickableItem.of(publishBook, e -> {
				// The main-hand item is read when the publish button is clicked, not when the
				// price is later confirmed.
				final ItemStack playerMainHand = player.getInventory().getItemInMainHand();
				// The price prompt opens only for a signed book held by a player who is not
				// forbidden. Otherwise the forbidden message wins over the others, then an
				// unsigned writable book gets its own message, and anything else counts as no
				// book.
				if(playerMainHand.getType() == Material.WRITTEN_BOOK && plugin.isForbidden(player) == false) {
				new AnvilGUI(player, Language.PRICE_ANVIL.toString(), (user, input) -> {
					
					// The input must parse as a double, be finite and be zero or more. Text such
					// as "NaN" or "Infinity" that parses is rejected by isFinite. On any rejection
					// nothing is saved, but the menu still reopens below.
					if(UtilMath.isDouble(input) && Double.isFinite(Double.valueOf(input)) && Double.valueOf(input) >= 0) {
						// The author is stored as the UUID string, which the lore below turns back
						// into a UUID with UUID.fromString to look up the name.
						plugin.getBookHandler().saveBook(new LibraryBook(playerMainHand, UtilMath.unsafeRound(Double.valueOf(input), 1), true, category, player.getUniqueId().toString()) );
						plugin.getUUIDtoPlayer().put(player.getUniqueId(), player);
					}
					plugin.getCatOver().getBookBrowser().open(player, propertyNames, propertyValues);
					return null;
				});
				} else if(plugin.isForbidden(player)) {
					player.sendMessage(Language.FORBIDDEN_PUBLISHER_ERROR.toString());
				} else if(playerMainHand.getType() == Material.WRITABLE_BOOK) {
					player.sendMessage(Language.UNSIGEND_BOOK_ERROR.toString());
				} else {
					player.sendMessage(Language.NO_BOOK_INHAND_ERROR.toString());
				}
			}));
			
			
			// When getCategory returns null, the loop is skipped and the page shows only the back
			// and publish buttons.
			if (plugin.getBookHandler().getCategory(category) != null) {
				
				for (LibraryBook book : plugin.getBookHandler().getCategory(category)) {
					BookMeta bookMeta = (BookMeta) book.getBook().getItemMeta();
					List<String> loreList = Lists.newArrayList();

					// Each line of the BOOK_LORE template is copied with the price and the
					// author's name substituted for its placeholders.
					for (int i = 0; i < Language.BOOK_LORE.getDescriptionArray().size(); i++) {
						
						loreList.add(Language.BOOK_LORE.getDescriptionArray().get(i)
								.replaceAll("%bookPrice%", book.getPrice().toString())
								.replaceAll("%bookAuthor%", Bukkit.getOfflinePlayer(UUID.fromString(book.getAuthor())).getName()));

						}

					// The cast relies on the stored item carrying BookMeta, which holds for books
					// published through this menu because only written books are accepted there.
					ItemStack bookItem = new ItemBuilder(Material.BOOK).name(bookMeta.getTitle()).lore(loreList).build();
					items.add(ClickableItem.of(bookItem, e -> {

						// The balance is checked before the withdrawal, and the price is taken only
						// once the stored book item fits into the buyer's inventory; on failure
						// nothing is taken.
						if (Eco.has(player, book.getPrice())) {
							// addItem returns the stacks it could not place, so an empty map means
							// the book went into the inventory.
							if (player.getInventory().addItem(book.getBook()).isEmpty()) {
								Eco.withdraw(player, book.getPrice());
							} else {
								player.sendMessage(Language.INVENTORY_FULL_ERROR.toString());
							}
						} else {
							player.sendMessage(Language.NOT_ENOUGH_MONEY_ERROR.toString());
						}


					}));

				}

			}

			final ClickableItem[] c = new ClickableItem[items.size()];
			// The return value is not needed because c already has exactly items.size() slots, so
			// toArray fills c itself.
			items.toArray(c);
			paginator.setItems(c);

			paginator.setItemsPerPage(27);

			SlotIterator slotIterator = contents.newIterator(SlotIterator.Type.HORIZONTAL, 0, 0);
			slotIterator = slotIterator.allowOverride(false);

			paginator.addToIterator(slotIterator);

		}

	}


}
