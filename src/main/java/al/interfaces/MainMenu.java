/*
 * Builds the main menu. Every slot first gets a blank black pane. Then a button that opens the
 * category browser is placed for every player. The category and forbidden-publisher management
 * buttons are added only for players holding the matching permission.
 */
package al.interfaces;

import al.core.AdvancedLibrary;
import al.io.Language;

import net.crytec.api.itemstack.ItemBuilder;
import net.crytec.api.smartInv.ClickableItem;
import net.crytec.api.smartInv.content.InventoryContents;
import net.crytec.api.smartInv.content.InventoryProvider;
import net.crytec.api.smartInv.content.SlotPos;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MainMenu implements InventoryProvider {

	private final ItemStack fillGlass = new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).name(" ").build();
	private final AdvancedLibrary plugin;

	public MainMenu(AdvancedLibrary plugin) {
		this.plugin = plugin;
	}

	@Override
	public void init(Player player, InventoryContents contents) {

		ItemStack viewBookList = new ItemBuilder(Material.WRITTEN_BOOK).name(Language.VIEW_BOOKS_ITEM.toString()).build();

		ItemStack manageCategories = new ItemBuilder(Material.CLOCK).name(Language.MANAGE_CATEGORIES_ITEM.toString()).build();

		ItemStack banPlayers = new ItemBuilder(Material.BARRIER).name(Language.MANAGE_FORBIDDEN_ITEM.toString()).build();

		// Filling first lets the later set calls replace the glass in just their slots; without
		// the permission, that slot keeps its pane.
		contents.fill(ClickableItem.empty(fillGlass));
		
		// The three buttons sit in row 1, at columns 2, 4 and 6, with the book browser in the
		// middle.
		contents.set(SlotPos.of(1, 4), ClickableItem.of(viewBookList, e -> {
			plugin.getCatOver().getCategoryBrowser().open(player);
		}));

		if(player.hasPermission("advancedLibrary.bookcategories")) {
			contents.set(SlotPos.of(1, 2), ClickableItem.of(manageCategories, e -> {
				plugin.getCategoryManager().open(player);
			}));
		}

		if(player.hasPermission("advancedLibrary.manageforbiddenpublishers")) {
			contents.set(SlotPos.of(1, 6), ClickableItem.of(banPlayers, e -> {
				plugin.getForbiddenManager().open(player);
			}));
		}

	}

}
