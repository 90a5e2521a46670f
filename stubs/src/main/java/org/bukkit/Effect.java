// Stand-in for the Bukkit API enum: the effect the plug-ins use.
package org.bukkit;

public enum Effect {
	SMOKE
}
