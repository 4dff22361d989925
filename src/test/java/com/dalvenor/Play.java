package com.dalvenor;

import com.dalvenor.armor.ArmorGuardConfig;
import com.dalvenor.crop.CropGuardConfig;
import com.dalvenor.tool.ToolGuardConfig;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import java.util.List;
import java.util.stream.Stream;

/** Test helpers: default settings, worn items and what a player read. */
public final class Play {
    private Play() {
    }

    public static void defaultSettings() {
        ToolGuardConfig.INSTANCE = new ToolGuardConfig();
        ArmorGuardConfig.INSTANCE = new ArmorGuardConfig();
        CropGuardConfig.INSTANCE = new CropGuardConfig();
    }

    public static ItemStack worn(Item item, int left) {
        ItemStack stack = new ItemStack(item);
        stack.setDamageValue(stack.getMaxDamage() - left);
        return stack;
    }

    public static List<String> read(Player player) {
        return Stream.concat(player.actionBar.stream(), player.chat.stream()).map(Component::getString).toList();
    }
}
