// Stands in for Bukkit's player inventory: its slots, one of them held.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];
    private int heldSlot;

    // Each stack goes into the first empty slot.
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < slots.length; slot++) {
                if (slots[slot] == null || slots[slot].getType() == Material.AIR) {
                    slots[slot] = item;
                    break;
                }
            }
        }
    }

    public void setItemInHand(ItemStack item) {
        slots[heldSlot] = item;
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
