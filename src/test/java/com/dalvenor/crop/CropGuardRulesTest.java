package com.dalvenor.crop;

import com.dalvenor.Play;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CropGuardRulesTest {
    private static final IntegerProperty AGE = IntegerProperty.create("age", 0, 4);

    private static class RiceCropBlock extends Block {
        RiceCropBlock() {
            super(AGE);
        }
    }

    private static class MossyStone extends Block {
        MossyStone() {
            super(AGE);
        }
    }

    private static void assertRipensAt(Block block, IntegerProperty age, int ripe) {
        assertTrue(CropGuardCommon.isCrop(block.defaultBlockState()));
        assertFalse(CropGuardCommon.isFullyGrown(block.defaultBlockState().setValue(age, ripe - 1)));
        assertTrue(CropGuardCommon.isFullyGrown(block.defaultBlockState().setValue(age, ripe)));
    }

    @Test
    void everyKindOfCropRipensAtItsTopAge() {
        assertRipensAt(Blocks.WHEAT, CropBlock.AGE, 7);
        assertRipensAt(Blocks.NETHER_WART, NetherWartBlock.AGE, 3);
        assertRipensAt(Blocks.COCOA, CocoaBlock.AGE, 2);
        assertRipensAt(Blocks.SWEET_BERRY_BUSH, SweetBerryBushBlock.AGE, 3);
        assertRipensAt(Blocks.MELON_STEM, StemBlock.AGE, 7);
        assertRipensAt(new RiceCropBlock(), AGE, 4);
    }

    @Test
    void otherBlocksAreNoCrops() {
        BlockState stone = new MossyStone().defaultBlockState();
        assertFalse(CropGuardCommon.isCrop(stone));
        assertTrue(CropGuardCommon.isFullyGrown(stone));
        assertFalse(CropGuardCommon.isCrop(Blocks.AIR.defaultBlockState()));
    }

    @Test
    void switchesTurnCropProtectionOff() {
        Play.defaultSettings();
        BlockState unripe = Blocks.WHEAT.defaultBlockState();
        assertTrue(CropGuardCommon.shouldPreventCropBreak(null, unripe, null, null));
        CropGuardConfig.INSTANCE.preventPrematureBreak = false;
        assertFalse(CropGuardCommon.shouldPreventCropBreak(null, unripe, null, null));
    }
}
