// Stand-in for Bukkit's BookMeta: the meta of a book, with its title.
package org.bukkit.inventory.meta;

public class BookMeta extends ItemMeta {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

}
