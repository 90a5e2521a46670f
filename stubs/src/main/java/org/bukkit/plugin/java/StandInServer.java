// Stand-in for the game server: it loads plug-ins, enables them and plays typed console lines; no game runs.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

/**
 * Stands in for the game server, plug-in manager and console at once, and also acts as the sender
 * of console commands.
 */
public class StandInServer implements Server, PluginManager, CommandSender {
	private final PrintStream out;
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final Map<String, DeclaredCommand> commands = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	private StandInServer(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		start(args, System.in, System.out);
	}

	/** Enables each plug-in jar or class folder, then plays the lines of in until it ends. */
	public static void start(String[] plugins, InputStream in, PrintStream out) throws Exception {
		StandInServer server = new StandInServer(out);
		for (String plugin : plugins) {
			server.load(new File(plugin));
		}
		BufferedReader lines = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		for (String line; (line = lines.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty()) {
					server.play(line.trim().split(" +"));
				}
			} catch (RuntimeException e) {
				out.println("Cannot play: " + line);
			}
		}
	}

	/** Plays the lines with the one plug-in and gives what was printed; for the tests. */
	public static String play(String plugin, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		start(new String[] {plugin}, new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")), new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	@SuppressWarnings("unchecked")
	private void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(file.getAbsoluteFile().getParentFile(), (String) yml.get("name"));
		for (Map.Entry<String, Map<String, String>> entry : ((Map<String, Map<String, String>>) yml.get("commands")).entrySet()) {
			commands.put(entry.getKey(), new DeclaredCommand(plugin, entry.getValue().get("usage")));
		}
		plugin.onEnable();
		out.println("Enabled " + yml.get("name"));
	}

	private void play(String[] words) {
		if (words[0].startsWith("/")) {
			command(this, words);
		} else if (words[0].equals("join")) {
			StandInPlayer player = new StandInPlayer(words[1], words.length > 2 && words[2].equals("op"));
			players.put(words[1].toLowerCase(), player);
			fire(new PlayerJoinEvent(player));
		} else {
			StandInPlayer player = players.get(words[0].toLowerCase());
			if (words[1].startsWith("/")) {
				command(player, Arrays.copyOfRange(words, 1, words.length));
			} else if (words[1].equals("wear")) {
				player.boots = new ItemStack(Material.valueOf(words[2].toUpperCase()));
			} else if (words[1].equals("hold")) {
				player.hand = new ItemStack(Material.valueOf(words[2].toUpperCase()));
			} else if (words[1].equals("move")) {
				Location from = player.getLocation();
				for (int i = 0; i < 5; i++) {
					player.place[i] = Double.parseDouble(words[i + 2]);
				}
				fire(new PlayerMoveEvent(player, from, player.getLocation()));
			} else {
				throw new IllegalArgumentException(words[1]);
			}
		}
	}

	/** Runs "/LABEL ARGS..."; a false return sends the usage. An undeclared label throws. */
	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		DeclaredCommand command = commands.get(label.toLowerCase());
		String usage = command.usage.replace("<command>", label);
		try {
			if (!command.plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(usage);
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
	}

	private void fire(Event event) {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.put(method, listener);
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * Only an exact, case-insensitive name is found here, unlike Bukkit, whose getPlayer also
	 * falls back to the online player whose name starts with the given text.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public void sendMessage(String message) {
		out.println("[console] " + message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	/** A command that a plugin.yml declares. */
	private static class DeclaredCommand extends Command {
		final JavaPlugin plugin;
		final String usage;

		DeclaredCommand(JavaPlugin plugin, String usage) {
			this.plugin = plugin;
			this.usage = usage;
		}
	}

	/** An op holds every permission, another player none. */
	private class StandInPlayer implements Player, PlayerInventory {
		final String name;
		final boolean op;
		final double[] place = {0.5, 0, 0.5, 0, 0};
		ItemStack boots, hand = new ItemStack(Material.AIR);

		StandInPlayer(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public boolean hasPermission(String permission) {
			return op;
		}

		public String getName() {
			return name;
		}

		public String getDisplayName() {
			return name;
		}

		public PlayerInventory getInventory() {
			return this;
		}

		public ItemStack getBoots() {
			return boots;
		}

		public ItemStack getItemInHand() {
			return hand;
		}

		public Location getLocation() {
			return new Location(place[0], place[1], place[2], (float) place[3], (float) place[4]);
		}

		public void setVelocity(Vector velocity) {
			out.println(name + " velocity " + velocity);
		}

		public void playEffect(Location location, Effect effect, int data) {
			out.println(name + " sees " + effect);
		}
	}
}
