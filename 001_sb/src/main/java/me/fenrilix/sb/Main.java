/*
 * Pushes players who have opted in along the direction they are looking when they move vertically
 * over air while wearing leather boots. Per-player on/off flags are stored in the plugin config
 * under "players.<name>". The config also holds a global "usebouncenumber" switch and a numeric
 * "bounce" multiplier. The commands write these keys and save the config at once, and the move
 * handler reads them again on every move event. When the switch is "on", the configured multiplier
 * is used; when it is "off", the item in the player's hand picks a fixed multiplier.
 */
package me.fenrilix.sb;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	public void onEnable() {
		// Merges the default values into the live config and writes them out, so keys such as
		// "bounce" exist before any command sets them.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// Without this registration, bounce is never called.
		getServer().getPluginManager().registerEvents(this, this);
	}
	@EventHandler
	public void bounce (PlayerMoveEvent event) {
		Player p = event.getPlayer();
		// A missing player key gives null, which fails the "on" check, so players start opted out.
		// The block-Y test only passes when a move crosses a block boundary vertically, for
		// example from y=64.9 to y=65.1. The check on the block below means the player must be in
		// the air.
		if ("on".equals(getConfig().get("players." + p.getName()))
		&& p.getInventory().getBoots() != null
		&& p.getInventory().getBoots().getType() ==  Material.LEATHER_BOOTS
		&& event.getFrom().getBlockY() !=  event.getTo().getBlockY()
		&& p.getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock().getType() ==  Material.AIR) {
			// If "usebouncenumber" is neither "on" nor "off", no velocity is set. The look
			// direction is a unit vector, so with a bounce of 3 the new velocity has length 3.
			if ("on".equals(getConfig().get("usebouncenumber"))) {
			   p.setVelocity(p.getLocation().getDirection().multiply(getConfig().getDouble("bounce")));
			}
			if ("off".equals(getConfig().get("usebouncenumber"))) {
				// The held item sets the fixed multiplier: feather 2, iron ingot 5, gold ingot 7,
				// diamond 10. Any other item gives no push, and the types exclude each other, so
				// at most one branch runs.
				if (p.getItemInHand().getType() ==  Material.FEATHER) {
				p.setVelocity(p.getLocation().getDirection().multiply(2));
				}
				if (p.getItemInHand().getType() ==  Material.DIAMOND) {
					p.setVelocity(p.getLocation().getDirection().multiply(10));
				}
				if (p.getItemInHand().getType() ==  Material.GOLD_INGOT) {
					p.setVelocity(p.getLocation().getDirection().multiply(7));
				}
				if (p.getItemInHand().getType() ==  Material.IRON_INGOT) {
					p.setVelocity(p.getLocation().getDirection().multiply(5));
				}
			}
		}
		if (getConfig().get("players." + p.getName()) ==  "off") {
		}
	}
	/**
	 * Senders that are not players get false. Each label has a granted branch and a separate
	 * denied branch for its permission, and every other path returns true, including the usage
	 * messages.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player)sender;
		if (commandLabel.equalsIgnoreCase("sb") && p.hasPermission("sb.use")) {
			if (args.length ==  0) {
			p.sendMessage(ChatColor.RED + "Usage: /sb <on/off>");
			}
			if (args.length ==  1) {
				// A single argument other than on or off sends no message and changes nothing.
				if (args[0].equalsIgnoreCase("on")) {
					p.sendMessage(ChatColor.AQUA + "Super Bounce Enabled");
					getConfig().set("players." + p.getName(), "on");
					saveConfig();
				}
				if (args[0].equalsIgnoreCase("off")) {
					p.sendMessage(ChatColor.AQUA + "Super Bounce Disabled");
					getConfig().set("players." + p.getName(), "off");
					saveConfig();
				}
			}
			if (args.length >=  2) {
				p.sendMessage(ChatColor.RED + "Usage: /sb <on/off>");
			}
		}
		if (commandLabel.equalsIgnoreCase("sb") && !p.hasPermission("sb.use")) {
			p.sendMessage(ChatColor.RED + "You dont have permission to use super bounce!");
		}
		if (commandLabel.equalsIgnoreCase("sbo") && p.hasPermission("sb.use.other")) {
			if (args.length ==  0) {
				p.sendMessage(ChatColor.RED + "Usage: /sbo <player> <on/off>");
			}
			if (args.length ==  1) {
				p.sendMessage(ChatColor.RED + "Usage: /sbo <player> <on/off>");
			}
			if (args.length ==  2) {
				@SuppressWarnings("deprecation")
				Player other = Bukkit.getPlayer(args[0]);
				if (other == null) {
					p.sendMessage(ChatColor.RED + "Player not found!");
				} else {
					if (args[1].equalsIgnoreCase("on")) {
						p.sendMessage(ChatColor.AQUA + "Super Bounce enabled for player: " + other.getDisplayName());
						other.sendMessage(ChatColor.AQUA + "Super Bounce has been enabled for you");
						getConfig().set("players." + other.getName(), "on");
						saveConfig();
					}
					if (args[1].equalsIgnoreCase("off")) {
						p.sendMessage(ChatColor.AQUA + "Super Bounce disabled for player: " + other.getDisplayName());
						other.sendMessage(ChatColor.AQUA + "Super Bounce has been disabled for you");
						getConfig().set("players." + other.getName(), "off");
						saveConfig();
					}
				}
			}
			if (args.length >=  3) {
				p.sendMessage(ChatColor.RED + "Usage: /sbo <player> <on/off>");
			}
		}
		if (commandLabel.equalsIgnoreCase("sbo") && !p.hasPermission("sb.use.other")) {
			p.sendMessage(ChatColor.RED + "You dont have permission to use super bounce!");
		}
		if (commandLabel.equalsIgnoreCase("sbubn") && p.hasPermission("sb.ubn")) {
			if (args.length ==  0) {
				p.sendMessage(ChatColor.RED + "Usage: /sbubn <on/off>");
			}
			if (args.length ==  1) {
				if (args[0].equalsIgnoreCase("on")) {
					p.sendMessage(ChatColor.AQUA + "You turned on the use of bounce number!");
					getConfig().set("usebouncenumber", "on");
					saveConfig();
				}
				if (args[0].equalsIgnoreCase("off")) {
					p.sendMessage(ChatColor.AQUA + "You turned off the use of bounce number!");
					getConfig().set("usebouncenumber", "off");
					saveConfig();
				}
			}
			if (args.length >=  2) {
				p.sendMessage(ChatColor.RED + "Usage: /sbubn <on/off>");
			}
		}
		if (commandLabel.equalsIgnoreCase("sbubn") && !p.hasPermission("sb.ubn")) {
			p.sendMessage(ChatColor.RED + "You dont have permission to set the bounce!");
		}
		if (commandLabel.equalsIgnoreCase("sbbounce") && p.hasPermission("sb.bounce")) {
			if (args.length ==  0) {
				p.sendMessage(ChatColor.RED + "Usage: /sbbounce <amount>");
			}
			if (args.length ==  1) {
				// Non-numeric input makes Integer.valueOf throw NumberFormatException. Values of
				// 10 or less, including zero and negatives, are stored as given, while 11 or more
				// is clamped, so 15 is stored as 10.
				int b = Integer.valueOf(args[0]);
				if (b <= 10) {
					p.sendMessage(ChatColor.AQUA + "You set the bounce to " + b);
					p.sendMessage(ChatColor.GREEN + "Make sure that you put a number!");
					getConfig().set("bounce", b);
					saveConfig();
				}
				if (b >= 11) {
					p.sendMessage(ChatColor.RED + "Number too high! Dont put it over 10!");
					p.sendMessage(ChatColor.RED + "Bounce set to 10!");
					getConfig().set("bounce", 10);
					saveConfig();
				}
			}
			if (args.length >=  2) {
				p.sendMessage(ChatColor.RED + "Usage: /sbbounce <amount>");
			}
		}
		if (commandLabel.equalsIgnoreCase("sbbounce") && !p.hasPermission("sb.bounce")) {
			p.sendMessage(ChatColor.RED + "You dont have permission to set the bounce!");
		}
		return true;
	}
}
