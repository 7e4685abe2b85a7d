/*
 * Plain holder pairing a book item with its price, category, author and an accessibility flag;
 * values are set once in the constructor and only read afterwards.
 */
package al.objects;

import org.bukkit.inventory.ItemStack;

public class LibraryBook {

	ItemStack book;
	Double price;
	String category;
	String author;
	Boolean accessable;
	
	/**
	 * The argument order differs from the field order: accessable comes before category and
	 * author.
	 */
	public LibraryBook(ItemStack book, Double price, Boolean accessable, String category, String author) {
		this.book = book;
		this.price = price;
		this.accessable = accessable;
		this.category = category;
		this.author = author;
	}
	
	public ItemStack getBook() {
		return this.book;
	}
	
	public Double getPrice() {
		return this.price;
	}
	
	public String getCategory() {
		return this.category;
	}
	
	public String getAuthor() {
		return this.author;
	}
	
	public Boolean getAccessable() {
		return this.accessable;
	}
}
