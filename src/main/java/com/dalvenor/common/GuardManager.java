/*
 * Decides, for one pending durability loss, whether to clamp the stack's damage so it stops at the
 * configured protection line. The tool chain is tried first and the armor chain second. Each chain
 * has its own enabled, preventBreaking, enchantment and ignore-list filters from its config
 * INSTANCE. On a clamp it calls onToolSaved or onArmorSaved when a player is given, and the caller
 * uses the boolean result to decide whether to apply the loss.
 */
package com.dalvenor.common;

import com.dalvenor.armor.ArmorGuardCommon;
import com.dalvenor.armor.ArmorGuardConfig;
import com.dalvenor.tool.ToolGuardCommon;
import com.dalvenor.tool.ToolGuardConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * 耐久损耗拦截的统一决策入口，分发工具与护甲保护。
 */
public class GuardManager {

    /**
     * Returns true when the stack's damage was held at the protection line, or left as it is when
     * already past it. Returns false when nothing was changed. The tool chain runs before the armor chain.
     */
    public static boolean handleHurtAndBreak(ItemStack stack, int amount, @Nullable Player player) {
        if (stack == null || stack.isEmpty() || !stack.isDamageableItem()) {
            return false;
        }

        int currentDamage = stack.getDamageValue();
        int maxDamage = stack.getMaxDamage();

        // 1. 检查并路由工具保护链
        if (ToolGuardConfig.INSTANCE.enabled && ToolGuardConfig.INSTANCE.preventBreaking) {
            if (ToolGuardCommon.isTool(stack)) {
                // A tool rejected by a filter returns false at once and never reaches the armor
                // chain.
                if (ToolGuardConfig.INSTANCE.onlyProtectEnchanted && !stack.isEnchanted()) {
                    return false;
                }
                if (ToolGuardConfig.INSTANCE.ignoredItems != null && !ToolGuardConfig.INSTANCE.ignoredItems.isEmpty()) {
                    String desc = stack.getItem().getDescriptionId().toLowerCase();
                    for (String ignored : ToolGuardConfig.INSTANCE.ignoredItems) {
                        if (ignored != null && !ignored.isBlank() && desc.contains(ignored.toLowerCase().trim())) {
                            return false;
                        }
                    }
                }

                int threshold = Math.max(1, ToolGuardConfig.INSTANCE.durabilityThreshold);
                int targetDamage = maxDamage - threshold;

                // 本次损耗会越过保护阈值时拦截
                if (currentDamage + amount > targetDamage) {
                    // Example: max 250 and threshold 1 give target 249; at damage 248, a loss of 3
                    // would reach 251, so damage becomes 249. Math.max leaves a stack already past
                    // the line, say at 250, where it is.
                    stack.setDamageValue(Math.max(currentDamage, targetDamage));
                    if (player != null) {
                        ToolGuardCommon.onToolSaved(stack, player);
                    }
                    return true;
                }

                // 若已处于保护线或更高，则直接截断本次耐久扣除
                if (currentDamage >= targetDamage) {
                    // This is reached only when amount is zero or less, since any positive loss
                    // from at or past the line already passes the test above.
                    return true;
                }
            }
        }

        // 2. 检查并路由护甲保护链
        if (ArmorGuardConfig.INSTANCE.enabled && ArmorGuardConfig.INSTANCE.preventBreaking) {
            // A tool that passed neither test above also gets here, so an item matching both
            // isTool and isArmor is checked against the armor rules too.
            if (ArmorGuardCommon.isArmor(stack)) {
                if (ArmorGuardConfig.INSTANCE.onlyProtectEnchanted && !stack.isEnchanted()) {
                    return false;
                }
                // Mirrors the filters in isArmorAtThreshold, but clamps by the pending loss rather
                // than by current durability.
                if (!ArmorGuardConfig.INSTANCE.protectWolfArmor) {
                    if (stack.getItem().getDescriptionId().toLowerCase().contains("wolf_armor")) {
                        return false;
                    }
                }
                if (ArmorGuardConfig.INSTANCE.ignoredItems != null && !ArmorGuardConfig.INSTANCE.ignoredItems.isEmpty()) {
                    String desc = stack.getItem().getDescriptionId().toLowerCase();
                    for (String ignored : ArmorGuardConfig.INSTANCE.ignoredItems) {
                        if (ignored != null && !ignored.isBlank() && desc.contains(ignored.toLowerCase().trim())) {
                            return false;
                        }
                    }
                }

                int threshold = Math.max(1, ArmorGuardConfig.INSTANCE.durabilityThreshold);
                int targetDamage = maxDamage - threshold;

                if (currentDamage + amount > targetDamage) {
                    stack.setDamageValue(Math.max(currentDamage, targetDamage));
                    if (player != null) {
                        ArmorGuardCommon.onArmorSaved(stack, player);
                    }
                    return true;
                }

                if (currentDamage >= targetDamage) {
                    return true;
                }
            }
        }

        // False lets the caller apply the loss normally.
        return false;
    }
}
