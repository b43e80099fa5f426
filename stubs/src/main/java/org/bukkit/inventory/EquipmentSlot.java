// Stands in for Bukkit's equipment slots: the two hands.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
