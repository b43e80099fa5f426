// Stands in for Bukkit's world: each particle spawned in it goes to the server's log.
package org.bukkit;

public class World {

    public void spawnParticle(Particle particle, Location location, int count) {
        Bukkit.getServer().log.add("particle " + particle + " x" + count + " at " + location);
    }
}
