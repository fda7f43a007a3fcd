/*
 * Takes a plugin and a service id but stores neither and has no other members.
 */
package ru.raltalio.headMotd.metrics;

import org.bukkit.plugin.java.JavaPlugin;

/** bStats metrics; sends nothing, as the bStats library is not shaded into this build. */
public class BStats {

    public BStats(JavaPlugin plugin, int serviceId) {
    }
}
