package me.fenrilix.sb;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		
		// Copies any bundled default keys into the saved config.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	
	/*
	 * **Name: move
	 * *Action: This method checks if player is wearing gold boots and is holding a feather in their hand,
	 * if conditions match and the block below is not air it sends the player in the direction they are looking.
	 */
	@EventHandler
	public void move(PlayerMoveEvent e){
		Player player = e.getPlayer();
		if(player.hasPermission("sb.use")){
		if(getConfig().getBoolean("enabled") == true){
				if(player.getInventory().getBoots() != null && player.getInventory().getBoots().getType() == Material.GOLD_BOOTS){
					
				if(player.getItemInHand().getType() == Material.FEATHER){
					
					Location l = player.getLocation();
					// Bukkit's subtract changes l itself and returns it, so l and la both point
					// one block below the feet. The velocity below reads a fresh getLocation, so
					// it is not affected.
					Location la = l.subtract(0, 1, 0);
						
						if(la.getBlock().getType() != Material.AIR){
							// The look direction is a unit vector scaled by the stored speed. A
							// speed of 5 gives a push of length 5. A missing player entry reads as
							// 0 and gives no push.
							player.setVelocity(player.getLocation().getDirection().multiply(getConfig().getInt("players." + player.getName() + ".speed")));
							player.playEffect(player.getLocation(), Effect.SMOKE, 10);
									
									
								}
				
							}
								
						}
					
					}
				}
			}
			
	/*
	 * **Name: join
	 * *Action: Checks if player joined before, if not, then create in the config with default speed if one is made.
	 * if no default speed is made it defaults to 5.
	 */
	@EventHandler
	public void join(PlayerJoinEvent e){
		Player player = e.getPlayer();
		int ds;
		// Testing get() for null tells a missing key apart from a stored 0. The fallback of 5 is
		// written and saved so it shows in the file.
		if (getConfig().get("defaultspeed") != null) {
			ds = getConfig().getInt("defaultspeed");
		}else {
			getConfig().set("defaultspeed", 5);
			saveConfig();
			ds = 5;
		}
		// An existing entry is left alone, so a stored speed survives rejoining. Later changes to
		// defaultspeed reach only entries created after them.
		if(getConfig().get("players." + player.getName()) == null){
			getConfig().set("players." + player.getName() + ".speed", ds);
			saveConfig();
		}
	}
					
					
	/*
	 * **Name: onCommand
	 * *Action: This is the main method the commands used for the plugin.
	 * speedboots - Enables & Disables the plugin with gold boots
	 * sb-speed - Sets your personal speed of the plugin.
	 * sb-dspeed - Sets the default speed which is send to every new player
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(sender instanceof Player){
			Player player = (Player)sender;
			
				if((player.hasPermission("sb.enable"))&&(commandLabel.equalsIgnoreCase("speedboots"))){
				
					if(args.length == 0){
						if(getConfig().getBoolean("enabled") == true){
							player.sendMessage(ChatColor.GOLD + "Speed Boots is disabled!");
							getConfig().set("enabled", false);
							saveConfig();
						}else if(getConfig().getBoolean("enabled") == false){
							player.sendMessage(ChatColor.GOLD + "Speed Boots is enabled!");
							getConfig().set("enabled", true);
							saveConfig();
						}
					
					}
					if(args.length >= 1){
						player.sendMessage(ChatColor.RED + "Usage: /speedboots");
					}
					
				}
			
				if((player.hasPermission("sb.speed"))&&(commandLabel.equalsIgnoreCase("sb-speed"))){
					if(args.length == 0){
						player.sendMessage(ChatColor.GOLD + "Your speed boots speed is currently: " + getConfig().getInt("players." + player.getName() + ".speed"));
					}
					if(args.length == 1){
						// Values under 11 are stored as typed. Anything 11 or higher is clamped,
						// so "/sb-speed 25" stores 10.
						if(Integer.valueOf(args[0]) < 11){
							player.sendMessage(ChatColor.GOLD + "Your speed has been set to: " + args[0]);
							player.sendMessage(ChatColor.RED + "Make sure it is a number you put!");
							getConfig().set("players." + player.getName() + ".speed", Integer.valueOf(args[0]));
							saveConfig();
						}
						if(Integer.valueOf(args[0]) >= 11){
							player.sendMessage(ChatColor.RED + "You cant put your speed over 10 or you will lag out!");
							player.sendMessage(ChatColor.RED + "Your speed was automatically set to 10!");
							getConfig().set("players." + player.getName() + ".speed", 10);
							saveConfig();
						}
						
					}
					if(args.length >= 2){
						player.sendMessage(ChatColor.RED + "Usage: /speed [1-10]");
					}
				}
		
			}
		// This sits outside the Player check, so the console can also set the default speed.
		if((sender.hasPermission("sb.dspeed"))&&(commandLabel.equalsIgnoreCase("sb-dspeed"))){
			if(args.length == 0){
				sender.sendMessage(ChatColor.GOLD + "The speed boots default speed is currently: " + getConfig().getInt("defaultspeed"));
			}
			if(args.length == 1){
				if(Integer.valueOf(args[0]) < 11){
					sender.sendMessage(ChatColor.GOLD + "The speed has been set to: " + args[0]);
					sender.sendMessage(ChatColor.RED + "Make sure it is a number you put!");
					getConfig().set("defaultspeed", Integer.valueOf(args[0]));
					saveConfig();
				}
				if(Integer.valueOf(args[0]) >= 11){
					sender.sendMessage(ChatColor.RED + "You cant put the speed over 10 or you will lag out!");
					sender.sendMessage(ChatColor.RED + "Speed was automatically set to 10!");
					getConfig().set("defaultspeed", 10);
					saveConfig();
				}
				
			}
			if(args.length >= 2){
				sender.sendMessage(ChatColor.RED + "Usage: /dspeed [1-10]");
			}
		}
			
			
			
			
			
		return true;
	}
	}
