/*
 * Loads the crop settings and then hooks two Fabric player events, so that a block break and the
 * initial left-click on an unripe crop are both refused through the same CropGuardCommon checks.
 * The config is loaded first so the handlers see the file's settings from their first call.
 */
package com.dalvenor.fabric;

import com.dalvenor.crop.CropGuardCommon;
import com.dalvenor.crop.CropGuardConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.state.BlockState;

public class CropGuardFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        CropGuardConfig.load();

        // Hook block breaking event to cancel premature crop harvesting/breaking
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
            // This event runs on the server just before the block is removed; returning false
            // leaves the crop in place.
            if (CropGuardCommon.shouldPreventCropBreak(player, state, level, pos)) {
                CropGuardCommon.notifyCropProtected(player);
                return false; // Cancel the block break action
            }
            return true;
        });

        // Hook attack block event to cancel left-click (punching) premature crop breaking
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // FAIL stops the attack and any later listeners, while PASS lets other listeners and
            // vanilla handling proceed.
            BlockState state = world.getBlockState(pos);
            if (CropGuardCommon.shouldPreventCropBreak(player, state, world, pos)) {
                CropGuardCommon.notifyCropProtected(player);
                return InteractionResult.FAIL;
            }
            return InteractionResult.PASS;
        });
    }
}
