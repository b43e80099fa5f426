// Stands in for Bukkit's player inventory: 36 slots, one of them held, and the off hand (40).
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[41];
    private int heldSlot;

    // Each stack goes into the first empty one of the 36.
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < 36; slot++) {
                if (slots[slot] == null || slots[slot].getType() == Material.AIR) {
                    slots[slot] = item;
                    break;
                }
            }
        }
    }

    public void setItem(EquipmentSlot hand, ItemStack item) {
        slots[hand == EquipmentSlot.HAND ? heldSlot : 40] = item;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }
}
