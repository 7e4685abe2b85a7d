// Stand-in for Bukkit's ChatColor: turns an alternate colour code character into '§'.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	public static String translateAlternateColorCodes(final char altColorChar, final String text) {
		// Keeps the code's case; Bukkit lowercases it, so &A gives §a there.
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "§$1");
	}

}
