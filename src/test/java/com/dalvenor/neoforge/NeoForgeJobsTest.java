package com.dalvenor.neoforge;

import com.dalvenor.GuardCommon;
import com.dalvenor.Play;
import com.dalvenor.crop.CropGuardConfig;

import launch.FmlLaunch;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

class NeoForgeJobsTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static Map<String, Object> mods;
    private Level level;
    private ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        mods = FmlLaunch.launch();
    }

    @BeforeEach
    void setUp() {
        Play.defaultSettings();
        level = new Level();
        player = new ServerPlayer(level);
    }

    private static boolean cancelled(Event event) {
        return ((ICancellableEvent) NeoForge.EVENT_BUS.post(event)).isCanceled();
    }

    @Test
    void everyDeclaredModIsConstructed() {
        assertInstanceOf(GuardNeoForgeMod.class, mods.get(GuardCommon.MOD_ID));
        assertInstanceOf(ToolGuardNeoForge.class, mods.get(GuardCommon.TOOL_GUARD_MOD_ID));
        assertInstanceOf(ArmorGuardNeoForge.class, mods.get(GuardCommon.ARMOR_GUARD_MOD_ID));
        assertInstanceOf(CropGuardNeoForge.class, mods.get(GuardCommon.CROP_GUARD_MOD_ID));
    }

    @Test
    void wornToolIsLockedUnlessSneaking() {
        player.setItemInHand(MAIN_HAND, Play.worn(Items.DIAMOND_PICKAXE, 1));
        List<Event> events = List.of(new PlayerInteractEvent.LeftClickBlock(player, POS),
                new PlayerInteractEvent.RightClickItem(player, MAIN_HAND),
                new PlayerInteractEvent.RightClickBlock(player, MAIN_HAND, POS), new AttackEntityEvent(player));
        events.forEach(event -> assertTrue(cancelled(event), event.getClass().getSimpleName()));
        assertEquals(4, level.playedSounds.size());
        assertEquals("Diamond Pickaxe is locked: only 1 durability left.", Play.read(player).get(3));

        player.setShiftKeyDown(true);
        assertFalse(cancelled(new AttackEntityEvent(player)));
    }

    @Test
    void unripeCropIsProtected() {
        level.setBlockAndUpdate(POS, Blocks.WHEAT.defaultBlockState());
        BreakBlockEvent breaking = new BreakBlockEvent(level, POS, level.getBlockState(POS), player);
        assertTrue(cancelled(breaking));
        assertTrue(breaking.getNotifyClient());
        player.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND_HOE));
        assertTrue(cancelled(new PlayerInteractEvent.LeftClickBlock(player, POS)));
        assertEquals(List.of("This crop isn't ripe yet.", "This crop isn't ripe yet."), Play.read(player));

        level.setBlockAndUpdate(POS, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
        assertFalse(cancelled(new BreakBlockEvent(level, POS, level.getBlockState(POS), player)));
    }

    @Test
    void farmlandIsNotTrampledWhileBothSwitchesAreOn() {
        assertTrue(cancelled(new BlockEvent.FarmlandTrampleEvent(level, POS, Blocks.FARMLAND.defaultBlockState())));
        CropGuardConfig.INSTANCE.preventFarmlandTrample = false;
        assertFalse(cancelled(new BlockEvent.FarmlandTrampleEvent(level, POS, Blocks.FARMLAND.defaultBlockState())));
        CropGuardConfig.INSTANCE = new CropGuardConfig();
        CropGuardConfig.INSTANCE.enabled = false;
        assertFalse(cancelled(new BlockEvent.FarmlandTrampleEvent(level, POS, Blocks.FARMLAND.defaultBlockState())));
    }
}
