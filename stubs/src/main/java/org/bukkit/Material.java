// Stand-in for the Bukkit API enum: the materials the plug-ins use, and GRASS for the ground.
package org.bukkit;

public enum Material {
	AIR, GRASS, FEATHER, DIAMOND, GOLD_INGOT, IRON_INGOT, LEATHER_BOOTS, GOLD_BOOTS
}
