// Stand-in for the Bukkit API class.
package org.bukkit.event;

public abstract class Event {
}
