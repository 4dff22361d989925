/*
 * Decides whether a damageable stack counts as a tool, whether it has worn down to the configured
 * durability threshold, and whether its use should be blocked. isToolLocked chains isTool,
 * isToolAtThreshold, the sneak override and tryAutoSwap, and every step reads its settings from
 * the shared ToolGuardConfig.INSTANCE. tryAutoSwap can move stacks in the player's inventory as a
 * side effect. onToolSaved and notifyToolLocked give the sound and message feedback.
 */
package com.dalvenor.tool;

import com.dalvenor.armor.ArmorGuardCommon;
import com.dalvenor.common.VersionCompat;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ToolGuardCommon {
   
    public static boolean isTool(ItemStack stack) {
        // Only non-empty, damageable stacks pass, so the durability arithmetic used later has a
        // damage range to work on.
        if (stack == null || stack.isEmpty() || !stack.isDamageableItem()) return false;
        // Never treat armor as tool even if it isDamageable
        if (ArmorGuardCommon.isArmor(stack)) return false;
        
        Item item = stack.getItem();
        // Matching is by lowercase substring, so broad keys catch more than their own name:
        // "item.minecraft.crossbow" matches "bow", and any id containing "pickaxe" already matches
        // "axe".
        String descriptionId = item.getDescriptionId().toLowerCase();
        // The simple class name is checked as well, so an item whose id has none of the keywords
        // still qualifies if its class name contains sword, tool or weapon.
        String className = item.getClass().getSimpleName().toLowerCase();
        
        // Check for standard tool description ids and class names
        return descriptionId.contains("pickaxe") || descriptionId.contains("axe") || descriptionId.contains("shovel") || 
               descriptionId.contains("hoe") || descriptionId.contains("sword") || descriptionId.contains("bow") || 
               descriptionId.contains("trident") || descriptionId.contains("rod") || descriptionId.contains("shears") || 
               descriptionId.contains("shield") || descriptionId.contains("brush") || descriptionId.contains("mace") ||
               className.contains("sword") || className.contains("tool") || className.contains("weapon");
    }

    public static boolean isToolAtThreshold(ItemStack stack) {
        if (!isTool(stack)) return false;
        
        // Check if only protecting enchanted tools
        if (ToolGuardConfig.INSTANCE.onlyProtectEnchanted && !stack.isEnchanted()) {
            return false;
        }
        
        // Check if item is in ignored list
        if (ToolGuardConfig.INSTANCE.ignoredItems != null && !ToolGuardConfig.INSTANCE.ignoredItems.isEmpty()) {
            String itemDescriptionId = stack.getItem().getDescriptionId().toLowerCase();
            for (String ignoredItem : ToolGuardConfig.INSTANCE.ignoredItems) {
                // Null and blank entries are skipped; the others are trimmed and lowercased, then
                // matched as substrings of the lowercased description id.
                if (ignoredItem != null && !ignoredItem.isBlank() && itemDescriptionId.contains(ignoredItem.toLowerCase().trim())) {
                    return false;
                }
            }
        }
        
        int remaining = stack.getMaxDamage() - stack.getDamageValue();
        // Settings below 1 are raised to 1. With max damage 250 and damage 249, remaining is 1, so
        // 1 <= 1 and the stack counts as at threshold.
        int limit = Math.max(1, ToolGuardConfig.INSTANCE.durabilityThreshold);
        return remaining <= limit;
    }
    
    /**
     * Gives the same result as isToolAtThreshold, so the cutoff is the configured threshold rather
     * than a fixed one.
     */
    @Deprecated // Use isToolAtThreshold
    public static boolean isToolAtOneDurability(ItemStack stack) {
        return isToolAtThreshold(stack);
    }

    /**
     * Try to swap in a healthier tool of the same type from the player's inventory.
     * Returns true if a swap occurred.
     */
    public static boolean tryAutoSwap(ItemStack currentStack, Player player) {
        if (player == null || currentStack == null) return false;
        if (!ToolGuardConfig.INSTANCE.autoSwapToHealthyTool) return false;

        Item item = currentStack.getItem();
        int threshold = Math.max(1, ToolGuardConfig.INSTANCE.durabilityThreshold);

        // Scan main inventory (first 36 slots) for the same item with durability above threshold
        Inventory inv = player.getInventory();
        // Only slots 0 to 35 are searched, or fewer if the container is smaller; in the vanilla
        // player inventory the armor and offhand slots lie above this range.
        int size = Math.min(36, inv.getContainerSize());
        for (int i = 0; i < size; i++) {
            ItemStack other = inv.getItem(i);
            // The candidate needs the same Item instance but must be a different stack object, so
            // the held stack can't match itself when it sits in a scanned slot.
            if (!other.isEmpty() && other.getItem() == item && other != currentStack) {
                int otherRemaining = other.getMaxDamage() - other.getDamageValue();
                // The test is strictly above the threshold, so a candidate that would lock too is
                // passed over: with a threshold of 5, a stack with 5 left is skipped and one with
                // 6 is taken.
                if (otherRemaining > threshold) {
                    // Perform swap: put current (worn) into that slot, and bring healthy into the hand that held it
                    InteractionHand hand = player.getItemInHand(InteractionHand.OFF_HAND) == currentStack ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
                    // The worn stack is written to slot i first; setItemInHand then replaces the
                    // hand's stack with the healthy one, so the two trade places.
                    inv.setItem(i, currentStack);
                    player.setItemInHand(hand, other);
                    
                    // Send swap message
                    if (ToolGuardConfig.INSTANCE.notifyActionbar) {
                        // Names the healthy stack that is now in hand.
                        Component swapMsg = Component.translatable("toolguard.message.tool_swapped", other.getHoverName());
                        VersionCompat.sendActionBar(player, swapMsg);
                    }
                    // Stops at the first match, which is the lowest-numbered qualifying slot.
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isToolLocked(ItemStack stack, Player player) {
        // Both the master switch and the lock setting must be on.
        if (!ToolGuardConfig.INSTANCE.enabled || !ToolGuardConfig.INSTANCE.lockUsageAtThreshold) return false;
        if (!isTool(stack)) return false;
        
        if (!isToolAtThreshold(stack)) return false;
        
        // Check sneak override: discard lock if player is sneaking
        if (ToolGuardConfig.INSTANCE.allowSneakOverride && player != null && 
            (player.isShiftKeyDown() || player.isCrouching())) {
            return false;
        }

        // If auto-swap is enabled, it only locks if we couldn't find a replacement
        if (player != null && tryAutoSwap(stack, player)) {
            // A successful swap changes the inventory, so this check can move items. Because the
            // sneak test runs first, a sneaking player never triggers a swap.
            return false;
        }
        // Reached when the stack is a tool at threshold and neither the sneak override nor a swap
        // applied. A null player always ends here.
        return true;
    }

    public static void onToolSaved(ItemStack stack, Player player) {
        if (player == null) return;
        
        if (ToolGuardConfig.INSTANCE.playSound) {
            VersionCompat.playSound(player, VersionCompat.getToolSavedSound(), ToolGuardConfig.INSTANCE.soundVolume, ToolGuardConfig.INSTANCE.soundPitch);
        }
        
        // Clamped for display: a stack at damage 250 of 250 computes 0, but the message shows 1.
        int remaining = Math.max(1, stack.getMaxDamage() - stack.getDamageValue());
        // One component serves both the action bar and chat, and each is gated by its own setting.
        Component msg = Component.translatable("toolguard.message.tool_saved", stack.getHoverName(), remaining);
        
        if (ToolGuardConfig.INSTANCE.notifyActionbar) {
            VersionCompat.sendActionBar(player, msg);
        }
        
        if (ToolGuardConfig.INSTANCE.notifyChatMessage) {
            player.sendSystemMessage(msg);
        }
    }

    public static void notifyToolLocked(ItemStack stack, Player player) {
        if (player == null) return;
        
        if (ToolGuardConfig.INSTANCE.playSound) {
            // The deny sound plays quieter and higher than the saved sound: with volume 1.0 and
            // pitch 1.0 it plays at 0.8 and 1.2.
            VersionCompat.playSound(player, VersionCompat.getDenySound(), ToolGuardConfig.INSTANCE.soundVolume * 0.8f, ToolGuardConfig.INSTANCE.soundPitch * 1.2f);
        }
        
        int remaining = Math.max(1, stack.getMaxDamage() - stack.getDamageValue());
        Component msg = Component.translatable("toolguard.message.tool_locked", stack.getHoverName(), remaining);
        
        if (ToolGuardConfig.INSTANCE.notifyActionbar) {
            VersionCompat.sendActionBar(player, msg);
        }
        
        if (ToolGuardConfig.INSTANCE.notifyChatMessage) {
            player.sendSystemMessage(msg);
        }
    }
}
