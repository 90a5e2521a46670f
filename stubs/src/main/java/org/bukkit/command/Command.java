// Stand-in for the Bukkit API class: the plug-ins only receive it.
package org.bukkit.command;

public abstract class Command {
}
