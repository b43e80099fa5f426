// Stands in for Bukkit's item meta: display name, lore, enchantments and item flags.
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

    private String displayName;
    private List<String> lore;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    /**
     * Bukkit's addEnchant takes a third argument that allows levels above the maximum and returns
     * whether the meta changed; here any level is stored.
     */
    public void addEnchant(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        copy.enchantments.putAll(enchantments);
        copy.flags.addAll(flags);
        return copy;
    }

    @Override
    public String toString() {
        return displayName + " lore=" + lore + " enchantments=" + enchantments + " flags=" + flags;
    }
}
