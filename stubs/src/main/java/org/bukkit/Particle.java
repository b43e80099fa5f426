// Stands in for Bukkit's particle types that the plug-in spawns.
package org.bukkit;

public enum Particle {
    FIREWORKS_SPARK, DRAGON_BREATH, HEART
}
