/*
 * A Bukkit plugin that launches players forward when they move wearing gold boots and holding a
 * feather, with a smoke effect, while the "enabled" config flag is true. Both "enabled" and
 * "speed" live in the plugin config and are saved on every change. The /speedboots command toggles
 * the flag and /speed reads or sets the launch multiplier.
 */
package me.fenrilix.sb;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {
	
	
	//Enable
	public void onEnable() {
		// Without this registration the move handler below would never be called.
		getServer().getPluginManager().registerEvents(this, this);
		getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	
	
	
	//Effect
	
	@EventHandler
	public void move(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		
		if(getConfig().getBoolean("enabled")){
		if(p.getInventory().getBoots() != null && p.getInventory().getBoots().getType() == Material.GOLD_BOOTS) {
			if(p.getItemInHand().getType() == Material.FEATHER) {
				// Only fires when the block under the player's feet is not air, so a player in
				// mid-air gets no further boost.
				if(p.getLocation().subtract(0, 1, 0).getBlock().getType() != Material.AIR) {
					Vector direction = p.getLocation().getDirection();
					// The look direction is a unit vector, so a speed of 3 gives a velocity of
					// length 3.
					p.setVelocity(direction.multiply(getConfig().getInt("speed")));
					p.playEffect(p.getLocation(), Effect.SMOKE, 10);
			}
			
			
		
				}
			
			}
		
		}
		
	}

	//Commands
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		
		if(sender.hasPermission("sb.enable")){
			if(commandLabel.equalsIgnoreCase("speedboots")){
				
				if(args.length == 0) {
					
					if(getConfig().getBoolean("enabled")) {
						sender.sendMessage(ChatColor.GOLD + "Speed Boots is disabled!");
						getConfig().set("enabled", false);
						this.saveConfig();
					}else if(!getConfig().getBoolean("enabled")) {
						sender.sendMessage(ChatColor.GOLD + "Speed Boots is enabled!");
						getConfig().set("enabled", true);
						this.saveConfig();
					}
					
					
				}
				
				if(args.length >= 1) {
					sender.sendMessage(ChatColor.RED + "Usage: /speedboots");
				}
				
			}
		}
		// Each command is checked on its own, so a sender without the permission still gets this
		// reply.
		if(commandLabel.equalsIgnoreCase("speedboots") && !sender.hasPermission("sb.enable")){
			sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
		}
		if(sender.hasPermission("sb.speed")){
			if(commandLabel.equalsIgnoreCase("speed")) {
				if(args.length == 0) {
					sender.sendMessage(ChatColor.GOLD + "The speed boots speed is currently: " + getConfig().getInt("speed"));
				}
				if(args.length == 1) {
					
					
					// A non-numeric argument makes Integer.valueOf throw NumberFormatException
					// before anything is stored. Any value under 11, including a negative one, is
					// saved as given.
					if(Integer.valueOf(args[0]) < 11) {
					sender.sendMessage(ChatColor.GOLD + "The speed has been set to: " + args[0]);
					sender.sendMessage(ChatColor.RED + "Make sure in is a number you put!");
					getConfig().set("speed", Integer.valueOf(args[0]));
					this.saveConfig();
					}
					
					
					// Values of 11 or more are clamped, so "25" is stored as 10.
					if(Integer.valueOf(args[0]) >= 11) {
						sender.sendMessage(ChatColor.RED + "You cant put the speed over 10 or you will lag out!");
						sender.sendMessage(ChatColor.RED + "Speed was automatically set to 10!");
						getConfig().set("speed", 10);
						this.saveConfig();
						
					}
				}
				if(args.length >= 2) {
					sender.sendMessage(ChatColor.RED + "Usage: /speed [number]");
				}
				
				
			}
		}
		if(commandLabel.equalsIgnoreCase("speed") && !sender.hasPermission("sb.speed")){
			sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
		}
		// Returning true for every label means Bukkit never prints its own usage text.
		return true;
		
	}
	
}
