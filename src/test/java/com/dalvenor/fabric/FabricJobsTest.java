package com.dalvenor.fabric;

import com.dalvenor.Play;

import launch.FabricLaunch;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;

class FabricJobsTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private Level level;
    private ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        FabricLaunch.launch();
    }

    @BeforeEach
    void setUp() {
        Play.defaultSettings();
        level = new Level();
        player = new ServerPlayer(level);
    }

    private InteractionResult attackBlock() {
        return AttackBlockCallback.EVENT.invoker().interact(player, level, MAIN_HAND, POS, Direction.UP);
    }

    @Test
    void wornToolIsLockedUnlessSneaking() {
        player.setItemInHand(MAIN_HAND, Play.worn(Items.DIAMOND_PICKAXE, 1));
        assertEquals(InteractionResult.FAIL, attackBlock());
        assertEquals(InteractionResult.FAIL, UseItemCallback.EVENT.invoker().interact(player, level, MAIN_HAND));
        assertEquals(InteractionResult.FAIL, AttackEntityCallback.EVENT.invoker().interact(player, level, MAIN_HAND, new Entity(level), null));
        assertEquals(List.of(SoundEvents.VILLAGER_NO, SoundEvents.VILLAGER_NO, SoundEvents.VILLAGER_NO), level.playedSounds);
        assertEquals("Diamond Pickaxe is locked: only 1 durability left.", Play.read(player).get(0));

        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, attackBlock());
    }

    @Test
    void wornToolIsSwappedForAHealthyCopy() {
        ItemStack wornPickaxe = Play.worn(Items.DIAMOND_PICKAXE, 1);
        ItemStack healthy = new ItemStack(Items.DIAMOND_PICKAXE);
        player.setItemInHand(MAIN_HAND, wornPickaxe);
        player.getInventory().setItem(7, healthy);

        assertEquals(InteractionResult.PASS, attackBlock());
        assertSame(healthy, player.getMainHandItem());
        assertSame(wornPickaxe, player.getInventory().getItem(7));
        assertEquals(List.of("Swapped in a healthy Diamond Pickaxe."), Play.read(player));
    }

    @Test
    void wornOffHandToolIsSwappedInTheOffHand() {
        ItemStack wornPickaxe = Play.worn(Items.DIAMOND_PICKAXE, 1);
        ItemStack healthy = new ItemStack(Items.DIAMOND_PICKAXE);
        ItemStack hoe = new ItemStack(Items.DIAMOND_HOE);
        player.setItemInHand(MAIN_HAND, hoe);
        player.setItemInHand(OFF_HAND, wornPickaxe);
        player.getInventory().setItem(7, healthy);

        assertEquals(InteractionResult.PASS, AttackBlockCallback.EVENT.invoker().interact(player, level, OFF_HAND, POS, Direction.UP));
        assertSame(hoe, player.getMainHandItem());
        assertSame(healthy, player.getItemInHand(OFF_HAND));
        assertSame(wornPickaxe, player.getInventory().getItem(7));
    }

    @Test
    void unripeCropIsProtectedUnlessRipeOrSneaking() {
        level.setBlockAndUpdate(POS, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 6));
        assertEquals(InteractionResult.FAIL, attackBlock());
        assertFalse(PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, POS, level.getBlockState(POS), null));
        assertEquals(List.of("This crop isn't ripe yet.", "This crop isn't ripe yet."), Play.read(player));
        assertEquals(SoundEvents.VILLAGER_NO, level.playedSounds.get(0));

        player.setShiftKeyDown(true);
        assertTrue(PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, POS, level.getBlockState(POS), null));
        player.setShiftKeyDown(false);
        level.setBlockAndUpdate(POS, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
        assertEquals(InteractionResult.PASS, attackBlock());
    }
}
