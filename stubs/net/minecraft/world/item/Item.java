// Stand-in for Minecraft's Item: an id, a maximum durability (0: not damageable) and an armor defense.
package net.minecraft.world.item;

public class Item {
    private final String id;
    private final int maxDamage;
    private final int defense;

    public Item(String id, int maxDamage) {
        this(id, maxDamage, 0);
    }

    public Item(String id, int maxDamage, int defense) {
        this.id = id;
        this.maxDamage = maxDamage;
        this.defense = defense;
    }

    public String getDescriptionId() {
        return "item.minecraft." + id;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public int getDefense() {
        return defense;
    }

    /** The English name, as en_us gives it: diamond_pickaxe reads Diamond Pickaxe. */
    public String getName() {
        StringBuilder name = new StringBuilder();
        for (String word : id.split("_")) {
            name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
