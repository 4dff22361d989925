package com.dalvenor.common;

import com.dalvenor.Play;
import com.dalvenor.armor.ArmorGuardCommon;
import com.dalvenor.armor.ArmorGuardConfig;
import com.dalvenor.tool.ToolGuardConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class GuardManagerRulesTest {
    private final ServerPlayer player = new ServerPlayer(new Level());

    @BeforeEach
    void setUp() {
        Play.defaultSettings();
    }

    private static int left(ItemStack stack) {
        return stack.getMaxDamage() - stack.getDamageValue();
    }

    @Test
    void onlyDamageThatCrossesTheLineIsStopped() {
        ItemStack pickaxe = Play.worn(Items.DIAMOND_PICKAXE, 10);
        assertFalse(GuardManager.handleHurtAndBreak(pickaxe, 9, player));
        assertEquals(10, left(pickaxe));
        assertTrue(GuardManager.handleHurtAndBreak(pickaxe, 10, player));
        assertEquals(1, left(pickaxe));
        assertEquals(1, Play.read(player).size());
        // Already at the line: held there, with no second message.
        assertTrue(GuardManager.handleHurtAndBreak(pickaxe, 0, player));
        assertEquals(1, Play.read(player).size());
        assertTrue(GuardManager.handleHurtAndBreak(pickaxe, 3, null));
        assertEquals(1, left(pickaxe));
    }

    @Test
    void eachChainKeepsItsOwnThresholdAndScope() {
        ToolGuardConfig.INSTANCE.durabilityThreshold = 2;
        ArmorGuardConfig.INSTANCE.durabilityThreshold = 5;
        ItemStack pickaxe = Play.worn(Items.DIAMOND_PICKAXE, 10);
        ItemStack chestplate = Play.worn(Items.DIAMOND_CHESTPLATE, 10);
        assertTrue(GuardManager.handleHurtAndBreak(pickaxe, 20, player));
        assertTrue(GuardManager.handleHurtAndBreak(chestplate, 20, player));
        assertEquals(2, left(pickaxe));
        assertEquals(5, left(chestplate));

        // A tool out of the tool chain's scope is never taken up by the armor chain.
        ToolGuardConfig.INSTANCE.onlyProtectEnchanted = true;
        assertFalse(GuardManager.handleHurtAndBreak(pickaxe, 20, player));
        ArmorGuardConfig.INSTANCE.onlyProtectEnchanted = true;
        chestplate.enchant();
        assertTrue(GuardManager.handleHurtAndBreak(chestplate, 20, player));
    }

    @Test
    void ignoredAndWolfArmorAreLeftToBreak() {
        ItemStack wolfArmor = Play.worn(new Item("wolf_armor", 64, 11), 2);
        assertTrue(GuardManager.handleHurtAndBreak(wolfArmor, 5, player));
        ArmorGuardConfig.INSTANCE.protectWolfArmor = false;
        assertFalse(GuardManager.handleHurtAndBreak(wolfArmor, 5, player));

        ToolGuardConfig.INSTANCE.ignoredItems = List.of(" ", "PICKAXE");
        assertFalse(GuardManager.handleHurtAndBreak(Play.worn(Items.DIAMOND_PICKAXE, 2), 5, player));
        ArmorGuardConfig.INSTANCE.ignoredItems = List.of("", "Diamond_Chestplate");
        assertFalse(GuardManager.handleHurtAndBreak(Play.worn(Items.DIAMOND_CHESTPLATE, 2), 5, player));
    }

    @Test
    void armorDefenseFallsBackPerSlot() {
        assertEquals(6, ArmorGuardCommon.getArmorDefense(new ItemStack(new Item("copper_chestplate", 100))));
        assertEquals(5, ArmorGuardCommon.getArmorDefense(new ItemStack(new Item("copper_leggings", 100))));
        assertEquals(2, ArmorGuardCommon.getArmorDefense(new ItemStack(new Item("copper_helmet", 100))));
        assertEquals(2, ArmorGuardCommon.getArmorDefense(new ItemStack(new Item("copper_boots", 100))));
        assertEquals(0, ArmorGuardCommon.getArmorDefense(new ItemStack(Items.ELYTRA)));
        ArmorGuardConfig.INSTANCE.deductBrokenArmorDefense = false;
        assertEquals(0, ArmorGuardCommon.getArmorDefense(new ItemStack(Items.DIAMOND_CHESTPLATE)));
    }
}
