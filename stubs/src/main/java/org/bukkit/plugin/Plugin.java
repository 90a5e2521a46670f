// Stand-in for the Bukkit API interface.
package org.bukkit.plugin;

public interface Plugin {
}
