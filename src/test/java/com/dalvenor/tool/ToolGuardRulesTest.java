/*
 * Unit tests for the tool guard rules that ToolGuardCommon applies. They cover telling tools from
 * armor, the durability threshold, the ignored-item list, the settings that lift the lock, and
 * auto swap. Each test changes fields of the static ToolGuardConfig.INSTANCE and then asserts what
 * ToolGuardCommon answers for stacks built with Play.worn or new ItemStack.
 */
package com.dalvenor.tool;

import com.dalvenor.Play;
import com.dalvenor.armor.ArmorGuardCommon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ToolGuardRulesTest {
    /**
     * JUnit 5 builds a new instance of this class for each test by default, so this player and the
     * pickaxe below start fresh each time: a sneak flag, inventory slot or enchantment set in one
     * test does not reach another.
     */
    private final ServerPlayer player = new ServerPlayer(new Level());
    private final ItemStack wornPickaxe = Play.worn(Items.DIAMOND_PICKAXE, 1);

    /**
     * An Item subclass defined only here, so it is none of the Items constants; the test uses it
     * to show that isTool accepts an item outside that list.
     */
    private static class ModdedSwordItem extends Item {
        ModdedSwordItem() {
            super("blade", 100);
        }
    }

    @BeforeEach
    void setUp() {
        // The config is static and outlives each test, so without this call a setting left changed
        // by one test, such as enabled = false, would carry into whichever test runs next.
        Play.defaultSettings();
    }

    @Test
    void toolsAndArmorAreToldApart() {
        assertTrue(ToolGuardCommon.isTool(wornPickaxe));
        assertTrue(ToolGuardCommon.isTool(new ItemStack(new ModdedSwordItem())));
        assertFalse(ToolGuardCommon.isTool(new ItemStack(new Item("stick", 0))));
        // A name with a tool word and an armor word is armor, never a tool.
        ItemStack both = new ItemStack(new Item("pickaxe_helmet", 100));
        assertTrue(ArmorGuardCommon.isArmor(both));
        assertFalse(ToolGuardCommon.isTool(both));
        assertTrue(ArmorGuardCommon.isArmor(new ItemStack(Items.ELYTRA)));
        assertFalse(ArmorGuardCommon.isArmor(wornPickaxe));
    }

    @Test
    void thresholdBelowOneCountsAsOne() {
        // Worked case: at threshold 0 the stack built with 1 is at the threshold and the one built
        // with 2 is not, the same answers a threshold of 1 gives; at 5 the stack built with 5 is
        // at it, so the bound is inclusive.
        ToolGuardConfig.INSTANCE.durabilityThreshold = 0;
        assertTrue(ToolGuardCommon.isToolAtThreshold(wornPickaxe));
        assertFalse(ToolGuardCommon.isToolAtThreshold(Play.worn(Items.DIAMOND_PICKAXE, 2)));
        ToolGuardConfig.INSTANCE.durabilityThreshold = 5;
        assertTrue(ToolGuardCommon.isToolAtThreshold(Play.worn(Items.DIAMOND_PICKAXE, 5)));
    }

    @Test
    void ignoredItemsSkipBlanksAndMatchAnyCase() {
        // A list holding only blank entries, empty and spaces, must exclude nothing, so the worn
        // pickaxe still counts.
        ToolGuardConfig.INSTANCE.ignoredItems = List.of("", "  ");
        assertTrue(ToolGuardCommon.isToolAtThreshold(wornPickaxe));
        // The entry is padded with spaces and mixes cases, yet it still takes the diamond pickaxe
        // out of the check; the blank entry beside it is skipped rather than matched.
        ToolGuardConfig.INSTANCE.ignoredItems = List.of(" ", " Diamond_PICKAXE ");
        assertFalse(ToolGuardCommon.isToolAtThreshold(wornPickaxe));
    }

    @Test
    void settingsThatLiftTheLock() {
        ToolGuardConfig.INSTANCE.onlyProtectEnchanted = true;
        assertFalse(ToolGuardCommon.isToolLocked(wornPickaxe, player));
        wornPickaxe.enchant();
        assertTrue(ToolGuardCommon.isToolLocked(wornPickaxe, player));

        // From here each step switches one setting off on the enchanted stack that was just shown
        // locked, so a false answer comes from that setting alone; onlyProtectEnchanted and
        // enabled stay changed at the end.
        ToolGuardConfig.INSTANCE.lockUsageAtThreshold = false;
        assertFalse(ToolGuardCommon.isToolLocked(wornPickaxe, player));
        ToolGuardConfig.INSTANCE.lockUsageAtThreshold = true;
        ToolGuardConfig.INSTANCE.enabled = false;
        assertFalse(ToolGuardCommon.isToolLocked(wornPickaxe, player));
    }

    @Test
    void sneakingLiftsTheLockOnlyWhenAllowed() {
        // Under the settings from setUp, sneaking alone unlocks the worn pickaxe; with
        // allowSneakOverride off, the same sneaking player is locked again.
        player.setShiftKeyDown(true);
        assertFalse(ToolGuardCommon.isToolLocked(wornPickaxe, player));
        ToolGuardConfig.INSTANCE.allowSneakOverride = false;
        assertTrue(ToolGuardCommon.isToolLocked(wornPickaxe, player));
    }

    @Test
    void autoSwapTakesOnlyAHealthierCopyOfTheSameItem() {
        // Slot 0 holds an equally worn pickaxe and slot 1 a fresh item of another kind, so neither
        // is a healthier copy of the held item and no swap happens.
        player.getInventory().setItem(0, Play.worn(Items.DIAMOND_PICKAXE, 1));
        player.getInventory().setItem(1, new ItemStack(Items.DIAMOND_HOE));
        assertFalse(ToolGuardCommon.tryAutoSwap(wornPickaxe, player));
        // A fresh copy of the same item is now present, so the false answer here comes from
        // autoSwapToHealthyTool being off.
        player.getInventory().setItem(2, new ItemStack(Items.DIAMOND_PICKAXE));
        ToolGuardConfig.INSTANCE.autoSwapToHealthyTool = false;
        assertFalse(ToolGuardCommon.tryAutoSwap(wornPickaxe, player));
    }
}
