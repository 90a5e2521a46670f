// Stand-in for the Bukkit API interface: only what the plug-ins call.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();
}
