// Stand-in for CT-Core's InventoryProvider: fills a menu when a player opens it.
package net.crytec.api.smartInv.content;

import org.bukkit.entity.Player;

public interface InventoryProvider {

	void init(Player player, InventoryContents contents);

}
