// Stand-in for the Bukkit API enum: the colours the plug-ins use.
package org.bukkit;

public enum ChatColor {
	RED('c'), AQUA('b'), GOLD('6'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
