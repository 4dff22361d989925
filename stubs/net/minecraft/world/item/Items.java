// Stand-in for Minecraft's Items: the vanilla items a run uses, with their durability and defense.
package net.minecraft.world.item;

public class Items {
    public static final Item DIAMOND_PICKAXE = new Item("diamond_pickaxe", 1561);
    public static final Item DIAMOND_HOE = new Item("diamond_hoe", 1561);
    public static final Item DIAMOND_HELMET = new Item("diamond_helmet", 363, 3);
    public static final Item DIAMOND_CHESTPLATE = new Item("diamond_chestplate", 528, 8);
    public static final Item DIAMOND_LEGGINGS = new Item("diamond_leggings", 495, 6);
    public static final Item DIAMOND_BOOTS = new Item("diamond_boots", 429, 3);
    public static final Item ELYTRA = new Item("elytra", 432);
}
