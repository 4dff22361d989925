/*
 * Recognises armor by substring tests on an item's lowercased description ID and class name, and
 * decides whether a piece has worn down to the configured protection line. It maps armor names to
 * fixed defense points and gives feedback when a piece has been held from breaking. Every decision
 * reads ArmorGuardConfig.INSTANCE at call time, so a reload takes effect on the next call.
 * onArmorSaved does not change the stack; it only plays sound, sends messages and may add an
 * effect.
 */
package com.dalvenor.armor;

import com.dalvenor.common.VersionCompat;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 护甲防碎的公用护甲逻辑与校验器类。
 */
public class ArmorGuardCommon {

    /**
     * 判断物品是否为护甲（按描述 ID 与类名判断核心护甲、鞘翅、狼铠）。
     */
    public static boolean isArmor(ItemStack stack) {
        // Items without durability are never armor here, whatever their name.
        if (stack == null || stack.isEmpty() || !stack.isDamageableItem()) {
            return false;
        }
        Item item = stack.getItem();
        String descriptionId = item.getDescriptionId().toLowerCase();
        String className = item.getClass().getSimpleName().toLowerCase();

        // Matching is by substring, so any item counts if its ID, such as
        // item.minecraft.diamond_helmet, or its class name contains one of these words, modded
        // items included.
        return descriptionId.contains("helmet") ||
               descriptionId.contains("chestplate") ||
               descriptionId.contains("leggings") ||
               descriptionId.contains("boots") ||
               descriptionId.contains("elytra") ||
               descriptionId.contains("wolf_armor") ||
               descriptionId.contains("turtle_shell") ||
               className.contains("armor") ||
               className.contains("elytra");
    }

    /**
     * 检查该护甲的剩余耐久是否已达到保护阈值，且不在忽略列表内。
     */
    public static boolean isArmorAtThreshold(ItemStack stack) {
        if (!isArmor(stack)) {
            return false;
        }

        // 1. 检查作用域：只保护附魔护甲
        if (ArmorGuardConfig.INSTANCE.onlyProtectEnchanted && !stack.isEnchanted()) {
            return false;
        }

        // 2. 检查狼铠限制
        if (!ArmorGuardConfig.INSTANCE.protectWolfArmor) {
            if (stack.getItem().getDescriptionId().toLowerCase().contains("wolf_armor")) {
                return false;
            }
        }

        // 3. 检查忽略列表
        if (ArmorGuardConfig.INSTANCE.ignoredItems != null && !ArmorGuardConfig.INSTANCE.ignoredItems.isEmpty()) {
            String desc = stack.getItem().getDescriptionId().toLowerCase();
            for (String ignored : ArmorGuardConfig.INSTANCE.ignoredItems) {
                // Entries are trimmed, lowercased and matched as substrings, and null or blank
                // entries are skipped; an entry such as diamond excludes every diamond piece.
                if (ignored != null && !ignored.isBlank() && desc.contains(ignored.toLowerCase().trim())) {
                    return false;
                }
            }
        }

        int remaining = stack.getMaxDamage() - stack.getDamageValue();
        // Thresholds below 1 count as 1. Example: max 363 and damage 360 leave 3 remaining, which
        // is at threshold when durabilityThreshold is 3 or more. The enabled and preventBreaking
        // switches are not consulted here.
        return remaining <= Math.max(1, ArmorGuardConfig.INSTANCE.durabilityThreshold);
    }

    /** @deprecated 旧命名，请改用 isArmorAtThreshold */
    @Deprecated
    public static boolean isArmorAtOneDurability(ItemStack stack) {
        return isArmorAtThreshold(stack);
    }

    /**
     * 获取护甲的原版防御点数；未开启 deductBrokenArmorDefense 时返回 0。
     */
    public static int getArmorDefense(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return 0;
        }
        // With the flag off, every stack yields 0, real armor included.
        if (!ArmorGuardConfig.INSTANCE.deductBrokenArmorDefense) {
            return 0;
        }

        // Branch order matters, because chestplate is tested before leggings, helmet and boots,
        // and material checks run in the listed order. For example, diamond_chestplate yields 8
        // and leather_boots yields 1.
        String id = stack.getItem().getDescriptionId().toLowerCase();

        // 核心原版护甲防御常数映射
        if (id.contains("chestplate")) {
            if (id.contains("diamond") || id.contains("netherite")) return 8;
            if (id.contains("iron")) return 6;
            if (id.contains("golden") || id.contains("chainmail")) return 5;
            if (id.contains("leather")) return 3;
            return 6;
        } else if (id.contains("leggings")) {
            if (id.contains("diamond") || id.contains("netherite")) return 6;
            if (id.contains("iron")) return 5;
            if (id.contains("chainmail")) return 4;
            if (id.contains("golden")) return 3;
            if (id.contains("leather")) return 2;
            return 5;
        } else if (id.contains("helmet") || id.contains("turtle")) {
            if (id.contains("diamond") || id.contains("netherite")) return 3;
            if (id.contains("iron") || id.contains("golden") || id.contains("chainmail") || id.contains("turtle")) return 2;
            if (id.contains("leather")) return 1;
            return 2;
        } else if (id.contains("boots")) {
            if (id.contains("diamond") || id.contains("netherite")) return 3;
            if (id.contains("iron")) return 2;
            if (id.contains("golden") || id.contains("chainmail") || id.contains("leather")) return 1;
            return 2;
        } else if (id.contains("wolf_armor")) {
            return 11;
        }

        // Elytra, and items matched only by class name, reach this line and give 0.
        return 0;
    }

    /**
     * 护甲在即将损坏时被拦截后的提示与特效钩子。
     */
    public static void onArmorSaved(ItemStack stack, Player player) {
        if (player == null) {
            return;
        }

        // 1. 播放护甲保护铁砧音效
        if (ArmorGuardConfig.INSTANCE.playSound) {
            VersionCompat.playSound(player, VersionCompat.getArmorSavedSound(), 
                    ArmorGuardConfig.INSTANCE.soundVolume, ArmorGuardConfig.INSTANCE.soundPitch);
        }

        // 2. ActionBar / 聊天消息提示
        int remaining = Math.max(1, stack.getMaxDamage() - stack.getDamageValue());
        // Remaining is clamped to at least 1 for display, so a stack held past its line (damage
        // 400 of 400) still reads 1.
        Component msg = Component.translatable("armorguard.message.armor_saved", stack.getHoverName(), remaining);
        
        if (ArmorGuardConfig.INSTANCE.notifyActionbar) {
            VersionCompat.sendActionBar(player, msg);
        }
        if (ArmorGuardConfig.INSTANCE.notifyChatMessage) {
            // Both channels fire together when both flags are set.
            player.sendSystemMessage(msg);
        }

        // 3. 鞘翅坠落急救：如果是鞘翅且在滑翔中，立即给予缓降效果
        if (ArmorGuardConfig.INSTANCE.elytraSlowFallingEmergency && stack.getItem().getDescriptionId().toLowerCase().contains("elytra") && player.isFallFlying()) {
            // Gives 200 ticks of slow falling, and the emergency notice goes to the action bar
            // even when notifyActionbar is off.
            VersionCompat.applySlowFalling(player, 200);
            Component emergencyMsg = Component.translatable("armorguard.message.elytra_emergency");
            VersionCompat.sendActionBar(player, emergencyMsg);
        }
    }
}
