// Stand-in for the Minecraft server and its players' game clients: loads the plugin named in plugin.yml and lets each typed line act as a player.
package standin;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.crytec.api.smartInv.ClickableItem;
import net.crytec.api.smartInv.content.InventoryContents;
import net.crytec.api.util.anvilgui.AnvilGUI;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final PrintStream out;
	public final Map<String, Player> players = Maps.newLinkedHashMap();
	public final Map<UUID, String> names = Maps.newHashMap();
	public final Map<String, Consumer<Player>> commands = Maps.newHashMap();
	public final ServicesManager services = new ServicesManager();
	public final File dataFolder;
	public final JavaPlugin plugin;
	private final File knownPlayers;
	private final Map<UUID, Double> balances = Maps.newHashMap();

	public Server(final File folder, final PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		knownPlayers = new File(folder, "players.txt");
		if (knownPlayers.exists())
			for (final String name : Files.readAllLines(knownPlayers.toPath()))
				names.put(uuid(name), name);
		final Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		dataFolder = new File(folder, "plugins/" + description.get("name"));
		dataFolder.getParentFile().mkdirs();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		services.register(Economy.class, new Economy() {
			@Override
			public boolean has(final OfflinePlayer player, final double amount) {
				return balance(player) >= amount;
			}

			@Override
			public void withdrawPlayer(final OfflinePlayer player, final double amount) {
				// The withdrawal is subtracted without checking the balance, so the balance can go
				// below zero, and nothing is returned. In Vault's Economy, withdrawPlayer returns
				// an EconomyResponse that reports whether the withdrawal succeeded.
				balances.put(player.getUniqueId(), balance(player) - amount);
			}
		});
		plugin.onLoad();
		plugin.setEnabled(true);
	}

	public static void main(final String[] args) throws Exception {
		final Server server = new Server(new File(args.length > 0 ? args[0] : "server"), System.out);
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine())
			server.run(line);
		server.stop();
	}

	public void stop() {
		Bukkit.getPluginManager().disablePlugin(plugin);
	}

	public void run(final String line) {
		final String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty() || words[0].startsWith("#"))
			return;
		try {
			switch (words[0]) {
			case "join" -> join(words[1], Arrays.copyOfRange(words, 2, words.length));
			case "hold" -> hold(words[1], Material.valueOf(words[2]), rest(line, 3));
			case "money" -> money(words[1], Double.parseDouble(words[2]));
			case "cmd" -> cmd(words[1], rest(line, 2));
			case "click" -> click(words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]), words.length > 4 && words[4].equals("right"));
			case "type" -> type(words[1], rest(line, 2));
			case "show" -> show(words[1]);
			default -> throw new IllegalArgumentException("unknown action " + words[0]);
			}
		} catch (final RuntimeException e) {
			out.println("error: " + e);
		}
	}

	private static String rest(final String line, final int skip) {
		final String[] parts = line.trim().split("\\s+", skip + 1);
		return parts.length > skip ? parts[skip] : "";
	}

	private static UUID uuid(final String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	private Player player(final String name) {
		final Player player = players.get(name);
		if (player == null)
			throw new IllegalArgumentException("unknown player " + name);
		return player;
	}

	private double balance(final OfflinePlayer player) {
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	public void join(final String name, final String... permissions) {
		final Player player = new Player(uuid(name), name, Sets.newHashSet(permissions));
		players.put(name, player);
		if (names.put(player.getUniqueId(), name) == null)
			try {
				Files.createDirectories(knownPlayers.getAbsoluteFile().getParentFile().toPath());
				Files.writeString(knownPlayers.toPath(), name + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			} catch (final IOException e) {
				throw new UncheckedIOException(e);
			}
	}

	public void hold(final String name, final Material material, final String title) {
		final ItemStack item = new ItemStack(material);
		if (item.getItemMeta() instanceof BookMeta)
			((BookMeta) item.getItemMeta()).setTitle(title);
		player(name).getInventory().setItemInMainHand(item);
	}

	public void money(final String name, final double amount) {
		balances.put(player(name).getUniqueId(), amount);
	}

	public void cmd(final String name, final String command) {
		final Player player = player(name);
		final Consumer<Player> handler = commands.get(command.replaceFirst("^/", "").split(" ")[0].toLowerCase());
		if (handler == null || !plugin.isEnabled())
			player.sendMessage("Unknown command");
		else
			handler.accept(player);
	}

	public void click(final String name, final int row, final int column, final boolean right) {
		final Player player = player(name);
		if (!(player.view instanceof InventoryContents))
			throw new IllegalStateException(name + " has no menu open");
		final ClickableItem item = ((InventoryContents) player.view).slots[row][column];
		if (item != null)
			item.consumer().accept(new InventoryClickEvent(right));
	}

	public void type(final String name, final String text) {
		final Player player = player(name);
		if (!(player.view instanceof AnvilGUI))
			throw new IllegalStateException(name + " has no anvil open");
		((AnvilGUI) player.view).complete(text);
	}

	public void show(final String name) {
		final Player player = player(name);
		if (player.view instanceof AnvilGUI)
			out.println(name + " sees an anvil: " + ((AnvilGUI) player.view).text);
		else if (player.view instanceof InventoryContents) {
			final InventoryContents contents = (InventoryContents) player.view;
			out.println(name + " sees " + contents.title);
			for (int row = 0; row < contents.slots.length; row++)
				for (int column = 0; column < 9; column++)
					if (contents.slots[row][column] != null)
						out.println(row + "," + column + " " + describe(contents.slots[row][column].item()));
		} else
			out.println(name + " sees nothing");
		out.println("hand: " + describe(player.getInventory().getItemInMainHand()));
		for (final ItemStack item : player.getInventory().items)
			out.println("inventory: " + describe(item));
		out.println("balance: " + balance(player));
	}

	private static String describe(final ItemStack item) {
		String text = item.getItemMeta().getDisplayName() != null ? item.getItemMeta().getDisplayName() : item.getType().name();
		if (item.getItemMeta() instanceof BookMeta && ((BookMeta) item.getItemMeta()).getTitle() != null)
			text += " \"" + ((BookMeta) item.getItemMeta()).getTitle() + "\"";
		if (item.getItemMeta().getLore() != null)
			text += " | " + String.join(" | ", item.getItemMeta().getLore());
		return text;
	}

}
