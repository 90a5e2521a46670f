// Stand-in for the Bukkit API interface: only what the plug-ins call.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public interface Player extends CommandSender {
	String getName();

	String getDisplayName();

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	Location getLocation();

	void setVelocity(Vector velocity);

	void playEffect(Location location, Effect effect, int data);
}
