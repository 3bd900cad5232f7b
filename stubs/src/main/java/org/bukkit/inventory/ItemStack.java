// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {

    private final Material type;
    private final int amount;
    private final MaterialData data;
    private ItemMeta meta = new SkullMeta() {

        private String owner;

        public String getOwner() {
            return owner;
        }

        public boolean setOwner(String owner) {
            this.owner = owner;
            return true;
        }
    };

    /**
     * Unlike Bukkit, the damage value is dropped.
     */
    public ItemStack(Material type, int amount, short damage, Byte data) {
        this.type = type;
        this.amount = amount;
        this.data = new MaterialData(data);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public MaterialData getData() {
        return data;
    }

    /**
     * Returns the stored meta itself; Bukkit returns a copy.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }
}
