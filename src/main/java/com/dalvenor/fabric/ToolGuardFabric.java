/*
 * Loads the tool settings and registers one lock check on three Fabric player events:
 * left-clicking a block, using an item and attacking an entity. Each handler takes the stack in
 * the hand that triggered the event. When ToolGuardCommon reports the tool locked, the handler
 * notifies the player and returns FAIL. Otherwise it returns PASS so other listeners and vanilla
 * behavior continue.
 */
package com.dalvenor.fabric;

import com.dalvenor.tool.ToolGuardCommon;
import com.dalvenor.tool.ToolGuardConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

public class ToolGuardFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        ToolGuardConfig.load();

        // 1. Block breaking / block damaging interaction
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // The stack comes from the hand given by the event, so the check follows whichever
            // hand performs the action.
            ItemStack stack = player.getItemInHand(hand);
            if (ToolGuardCommon.isToolLocked(stack, player)) {
                ToolGuardCommon.notifyToolLocked(stack, player);
                return InteractionResult.FAIL; // Blocks hitting/breaking entirely
            }
            return InteractionResult.PASS;
        });

        // 2. Regular Item Use / Right-click interaction
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Covers right-click use of a held item; FAIL stops the use before the item acts.
            ItemStack stack = player.getItemInHand(hand);
            if (ToolGuardCommon.isToolLocked(stack, player)) {
                ToolGuardCommon.notifyToolLocked(stack, player);
                return InteractionResult.FAIL; // Prevent using/right-clicking tools
            }
            return InteractionResult.PASS;
        });

        // 3. Entity Attacking
        // If a player attempts to attack an entity, check the tools
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            ItemStack stack = player.getItemInHand(hand);
            if (ToolGuardCommon.isToolLocked(stack, player)) {
                ToolGuardCommon.notifyToolLocked(stack, player);
                return InteractionResult.FAIL;
            }
            return InteractionResult.PASS;
        });
    }
}
