/*
 * Decides whether a player's attempt to break a block should be refused because it is a crop that
 * has not finished growing, and tells the player when it is. isCrop recognizes the block and
 * isFullyGrown compares its age with the maximum. shouldPreventCropBreak combines both with the
 * switches in CropGuardConfig.INSTANCE, and notifyCropProtected plays a sound and shows a message
 * as configured. Settings are read from the current INSTANCE on every call, so a reload takes
 * effect at once.
 */
package com.dalvenor.crop;

import com.dalvenor.common.VersionCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class CropGuardCommon {

    public static boolean isCrop(BlockState state) {
        if (state == null || state.isAir()) {
            return false;
        }
        Block block = state.getBlock();

        if (block instanceof CropBlock || block instanceof NetherWartBlock ||
            block instanceof CocoaBlock || block instanceof SweetBerryBushBlock ||
            block instanceof StemBlock) {
            return true;
        }

        // Other blocks count as crops only by a name test: the lowercased simple class name must
        // contain crop, bush or stem, and the state must also carry an integer property named age;
        // a class named FooBushBlock with age qualifies, one without age does not.
        String className = block.getClass().getSimpleName().toLowerCase();
        if (className.contains("crop") || className.contains("bush") || className.contains("stem")) {
            for (Property<?> prop : state.getProperties()) {
                if (prop.getName().equalsIgnoreCase("age") && prop instanceof IntegerProperty) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isFullyGrown(BlockState state) {
        if (!isCrop(state)) {
            return true; // Non-crops count as fully grown
        }
        Block block = state.getBlock();

        // Vanilla types are checked before the generic age scan because each exposes its own AGE
        // property; CropBlock uses isMaxAge, which follows each subclass's own maximum age.
        if (block instanceof CropBlock cropBlock) {
            return cropBlock.isMaxAge(state);
        }

        if (block instanceof NetherWartBlock) {
            // Nether Wart max age is 3 (0 to 3)
            return state.getValue(NetherWartBlock.AGE) >= 3;
        }

        if (block instanceof CocoaBlock) {
            // Cocoa beans max age is 2 (0 to 2)
            return state.getValue(CocoaBlock.AGE) >= 2;
        }

        if (block instanceof SweetBerryBushBlock) {
            // Sweet berry bush max age is 3 (0 to 3)
            return state.getValue(SweetBerryBushBlock.AGE) >= 3;
        }

        if (block instanceof StemBlock) {
            // Melon/pumpkin stems max age is 7
            return state.getValue(StemBlock.AGE) >= 7;
        }

        // Fallback for other crops with an integer "age" property
        for (Property<?> prop : state.getProperties()) {
            if (prop.getName().equalsIgnoreCase("age") && prop instanceof IntegerProperty intProp) {
                int currentAge = state.getValue(intProp);
                // The maximum comes from the property's allowed values rather than being assumed:
                // with ages 0 to 5, age 5 counts as grown and age 3 does not. An empty value set
                // falls back to the current age and so reports grown.
                int maxAge = intProp.getPossibleValues().stream().max(Integer::compareTo).orElse(currentAge);
                return currentAge >= maxAge;
            }
        }

        return true; // Default to safe assumption
    }

    /**
     * Checks run in order: global switches, crop detection, growth, then the sneak override, so a
     * fully grown crop is never blocked whether or not the player sneaks.
     */
    public static boolean shouldPreventCropBreak(Player player, BlockState state, Level level, BlockPos pos) {
        if (!CropGuardConfig.INSTANCE.enabled || !CropGuardConfig.INSTANCE.preventPrematureBreak) {
            return false;
        }

        if (!isCrop(state)) {
            return false; // Not a crop
        }

        if (isFullyGrown(state)) {
            return false; // Fully grown crops can always be harvested/broken normally!
        }

        // Support sneaking override
        if (CropGuardConfig.INSTANCE.allowSneakToBreak && player != null && (player.isShiftKeyDown() || player.isCrouching())) {
            return false; // Player is sneaking, allowing destruction
        }

        return true; // Prevent premature breaking!
    }

    public static void notifyCropProtected(Player player) {
        if (player == null) return;

        if (CropGuardConfig.INSTANCE.playSound) {
            VersionCompat.playSound(player,
                    VersionCompat.getDenySound(),
                    CropGuardConfig.INSTANCE.soundVolume,
                    CropGuardConfig.INSTANCE.soundPitch);
        }

        // One translatable component is shared by the action bar and chat, and both outputs can be
        // enabled together.
        Component msg = Component.translatable("cropguard.message.crop_protected");

        if (CropGuardConfig.INSTANCE.notifyActionbar) {
            VersionCompat.sendActionBar(player, msg);
        }

        if (CropGuardConfig.INSTANCE.notifyChatMessage) {
            player.sendSystemMessage(msg);
        }
    }
}
