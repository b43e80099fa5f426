// Stands in for Bukkit's materials that the plug-in and its config.yml name.
package org.bukkit;

public enum Material {
    AIR, CHEST_MINECART, DIAMOND, GOLD_INGOT, IRON_INGOT;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
