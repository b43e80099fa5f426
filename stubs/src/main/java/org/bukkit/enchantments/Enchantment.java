// Stands in for Bukkit's enchantments that the plug-in applies.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY
}
