/*
 * Shows an administration menu with one pane for each online player: red when plugin.isForbidden
 * reports the player as forbidden, green otherwise. Clicking a red pane removes the player's UUID
 * from getForbiddenPublishers() and sets their "forbidden." entry in forbiddenPublishers.yml to
 * null. Clicking a green pane adds the UUID and stores the player's name under that key. Each
 * click reopens the menu after changing the set, then saves the file.
 */
package al.interfaces;

import al.core.AdvancedLibrary;
import al.io.Language;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import net.crytec.api.config.PluginConfig;
import net.crytec.api.itemstack.ItemBuilder;
import net.crytec.api.smartInv.ClickableItem;
import net.crytec.api.smartInv.content.InventoryContents;
import net.crytec.api.smartInv.content.InventoryProvider;
import net.crytec.api.smartInv.content.Pagination;
import net.crytec.api.smartInv.content.SlotIterator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ForbiddenPublisherManager implements InventoryProvider {

	public AdvancedLibrary plugin;
	private final PluginConfig forbiddenConfig;
	

	
	
	

	public ForbiddenPublisherManager(AdvancedLibrary plugin) {
		this.plugin = plugin;
		// The file lives in the plugin's data folder and is opened once per manager instance;
		// every click writes through this one object.
		forbiddenConfig = new PluginConfig(plugin, plugin.getDataFolder(), "forbiddenPublishers.yml");
	}

	@Override
	public void init(Player player, InventoryContents contents) {

		Pagination pagination = contents.pagination();
		ArrayList<ClickableItem> items = Lists.newArrayList();
		
		ItemStack backButton = new ItemBuilder(Material.BARRIER).name(Language.BACK_TO_MAINMENU.toString()).build();

		contents.set(4, 0, ClickableItem.of(backButton, e -> {
			plugin.getMainGUI().open(player);
		}));
		
		
		// Only online players get a pane, so a forbidden player who is offline cannot be toggled
		// here.
		for (Player user : Bukkit.getOnlinePlayers()) {
			if (plugin.isForbidden(user)) {
				ItemStack playerItem = new ItemBuilder(Material.RED_STAINED_GLASS_PANE)
						.name(Language.FORBIDDEN_PLAYER_ITEM.toString().replaceAll("%playerName%", user.getName()))
						.lore(Language.FORBIDDEN_PLAYER_LORE.getDescriptionArray()).build();
				items.add(ClickableItem.of(playerItem, e -> {

					plugin.getForbiddenPublishers().remove(user.getUniqueId());
					plugin.getForbiddenManager().open(player);
					forbiddenConfig.set("forbidden."+user.getUniqueId(), null);
					forbiddenConfig.saveConfig();
				}));

			} else {
				ItemStack playerItem = new ItemBuilder(Material.GREEN_STAINED_GLASS_PANE)
						.name(Language.ALLOWED_PLAYER_ITEM.toString().replaceAll("%playerName%", user.getName()))
						.lore(Language.ALLOWED_PLAYER_LORE.getDescriptionArray()).build();

				items.add(ClickableItem.of(playerItem, e -> {
					plugin.getForbiddenPublishers().add(user.getUniqueId());

					plugin.getForbiddenManager().open(player);
					// The key is the UUID string and the value is the name looked up through
					// getOfflinePlayer at the moment of the click.
					forbiddenConfig.set("forbidden." + user.getUniqueId().toString(),
							Bukkit.getOfflinePlayer(user.getUniqueId()).getName());

					forbiddenConfig.saveConfig();
				}));

			}
		}
		
		ClickableItem[] c = new ClickableItem[items.size()];
		c = items.toArray(c);
				pagination.setItems(c);

		pagination.setItemsPerPage(27);

		SlotIterator slotIterator = contents.newIterator(SlotIterator.Type.HORIZONTAL, 0, 0);
		slotIterator = slotIterator.allowOverride(false);

		pagination.addToIterator(slotIterator);
	}

	public AdvancedLibrary getPlugin() {
		return plugin;
	}

	public PluginConfig getForbiddenConfig() {
		return forbiddenConfig;
	}

}
