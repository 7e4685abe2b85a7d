// Stand-in for Bukkit's Material: the item types that AdvancedLibrary uses.
package org.bukkit;

public enum Material {
	AIR, BOOK, WRITABLE_BOOK, WRITTEN_BOOK, BARRIER, CLOCK, BLACK_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE
}
