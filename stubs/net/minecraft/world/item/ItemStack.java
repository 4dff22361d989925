// Stand-in for Minecraft's ItemStack: an item with its damage; hurtAndBreak wears it down and breaks it.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private int count;
    private int damage;
    private boolean enchanted;

    public ItemStack(Item item) {
        this.item = item;
        this.count = item == null ? 0 : 1;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public boolean isDamageableItem() {
        return !isEmpty() && item.getMaxDamage() > 0;
    }

    public int getMaxDamage() {
        return isEmpty() ? 0 : item.getMaxDamage();
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, Math.min(damage, getMaxDamage()));
    }

    public boolean isEnchanted() {
        return enchanted;
    }

    public void enchant() {
        enchanted = true;
    }

    public Component getHoverName() {
        return Component.literal(item.getName());
    }

    /** Adds the damage; at the maximum the item breaks and the stack is used up. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Entity and slot are ignored: unlike Minecraft, there is no Unbreaking roll,
        // creative-player exemption or break callback.
        if (!isDamageableItem()) return;
        int newDamage = damage + amount;
        setDamageValue(newDamage);
        if (newDamage >= getMaxDamage()) {
            count--;
            damage = 0;
        }
    }
}
