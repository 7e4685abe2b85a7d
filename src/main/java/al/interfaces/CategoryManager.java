/*
 * Builds an administration menu that lists every category returned by getCathan() as a clickable
 * book, with a button back to the main menu and a button that asks for a new category name through
 * an anvil text prompt. Right-clicking an entry removes that category. Any click on an entry, and
 * a successful creation, reopens this menu, so init runs again and the list is rebuilt from the
 * current categories.
 */
package al.interfaces;

import al.core.AdvancedLibrary;
import al.io.Language;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import net.crytec.api.itemstack.ItemBuilder;
import net.crytec.api.smartInv.ClickableItem;
import net.crytec.api.smartInv.content.InventoryContents;
import net.crytec.api.smartInv.content.InventoryProvider;
import net.crytec.api.smartInv.content.Pagination;
import net.crytec.api.smartInv.content.SlotIterator;
import net.crytec.api.util.anvilgui.AnvilGUI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CategoryManager implements InventoryProvider {

	private final ItemStack fillGlass = new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).name(" ").build();
	private final AdvancedLibrary plugin;

	public CategoryManager(AdvancedLibrary plugin) {
		this.plugin = plugin;
	}



	@Override
	public void init(Player player, InventoryContents contents) {

		Pagination pagination = contents.pagination();
		ArrayList<ClickableItem> items = Lists.newArrayList();

		ItemStack backButton = new ItemBuilder(Material.BARRIER).name(Language.BACK_TO_MAINMENU.toString()).build();
		ItemStack createButton = new ItemBuilder(Material.BOOK).name(Language.CREATE_CATEGORY_BUTTON.toString()).build();

		contents.set(4, 0, ClickableItem.of(backButton, e -> {
			plugin.getMainGUI().open(player);
		}));

		contents.set(4, 8, ClickableItem.of(createButton, e -> {
			new AnvilGUI(player, Language.CATEGORY_ANVIL.toString(), (user, input) -> {

				// A false result from addCategory is taken to mean the name already exists; the
				// player is told so and the manager is not reopened.
				if(plugin.getCathan().addCategory(input) == false) {


					user.sendMessage(Language.CATEGORY_ALREADY_EXISTS.toString());

					return null;
				}



				plugin.getCathan().addCategory(input);
				plugin.getCategoryManager().open(user);
				return null;
			});
		}));

		for (String category : plugin.getCathan().getCategories()) {
			ItemStack categoryItem = new ItemBuilder(Material.WRITABLE_BOOK).name(Language.CATEGORY_ITEM_IN_MANAGER.toString().replace("%category%", category))
					.lore(Language.CATEGORY_INMANAGER_LORE.toString()).build();

			// Each lambda captures its own category name, so a right-click removes only the entry
			// that was clicked; a left-click just rebuilds the menu.
			items.add(ClickableItem.of(categoryItem, e -> {
				if (e.isRightClick()) {
					plugin.getCathan().removeCategory(category);
				}
				plugin.getCategoryManager().open(player);

			}));
		}


		ClickableItem[] c = new ClickableItem[items.size()];
		c = items.toArray(c);
				pagination.setItems(c);

		// At 27 entries per page, a page fills rows 0 to 2, nine slots each. The iterator starts
		// at the top-left slot and, with overriding off, skips occupied slots, so the row 4
		// buttons stay in place.
		pagination.setItemsPerPage(27);

		SlotIterator slotIterator = contents.newIterator(SlotIterator.Type.HORIZONTAL, 0, 0);
		slotIterator = slotIterator.allowOverride(false);

		pagination.addToIterator(slotIterator);
	}

}
