// Stand-in for the Bukkit API interface: only what the plug-ins call.
package org.bukkit.inventory;

public interface PlayerInventory {
	ItemStack getBoots();
}
