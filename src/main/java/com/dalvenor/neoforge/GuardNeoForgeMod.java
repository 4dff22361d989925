package com.dalvenor.neoforge;

import com.dalvenor.GuardCommon;
import com.dalvenor.crop.CropGuardCommon;
import com.dalvenor.crop.CropGuardConfig;
import com.dalvenor.tool.ToolGuardCommon;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/**
 * Guard NeoForge 入口。
 * 统一处理 Tool Guard 与 Crop Guard 的 NeoForge 事件。
 *
 * 逻辑流程：
 * 1. 初始化 → 注册 NeoForge 事件监听器到 NeoForge.EVENT_BUS
 * 2. 玩家左键方块 → 检查手持工具 Tool Guard 保护 + Crop Guard 作物保护
 * 3. 玩家右键物品/方块 → Tool Guard 拦截
 * 4. 玩家攻击实体 → Tool Guard 拦截
 * 5. 方块被破坏 → Crop Guard 保护（与 LeftClick 形成双重保障）
 * 6. 耕地被踩踏 → Crop Guard 防止变成泥土
 */
@Mod("guard")
public class GuardNeoForgeMod {
    /**
     * Common setup runs before registration, so no handler sees an event before GuardCommon.init()
     * completes.
     */
    public GuardNeoForgeMod() {
        // 初始化共通配置和桥接层
        GuardCommon.init();
        // 注册 NeoForge 事件监听器
        NeoForge.EVENT_BUS.register(this);
        GuardCommon.LOGGER.info("[Guard] NeoForge Guard mods initialized for MC 26.x!");
    }

    // 方块被破坏 → Crop Guard 保护（与 LeftClick 形成双重保障）
    // 仅当事件所在世界为 Level 实例时才执行保护检查。
    @SubscribeEvent
    public void onBlockBreak(BreakBlockEvent event) {
        Player player = event.getPlayer();
        BlockState state = event.getState();
        // The crop check needs a full Level; any other accessor lets the break proceed unchecked.
        if (!(event.getLevel() instanceof Level level)) return;
        if (CropGuardCommon.shouldPreventCropBreak(player, state, level, event.getPos())) {
            CropGuardCommon.notifyCropProtected(player);
            event.setCanceled(true);
            // Asks that the client be resynced, so a locally predicted break does not leave the
            // block looking removed.
            event.setNotifyClient(true);
        }
    }

    // 耕地踩踏 → Crop Guard 防止变为泥土
    @SubscribeEvent
    public void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
        // Both flags must be true; enabled works as a master switch over preventFarmlandTrample.
        if (CropGuardConfig.INSTANCE.enabled && CropGuardConfig.INSTANCE.preventFarmlandTrample) {
            event.setCanceled(true);
        }
    }

    // 左键点击方块 → 同时检查 Tool Guard 物品保护 + Crop Guard 作物保护
    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        // Tool Guard 拦截：手持受保护工具点击方块时取消
        if (ToolGuardCommon.isToolLocked(stack, player)) {
            ToolGuardCommon.notifyToolLocked(stack, player);
            event.setCanceled(true);
            return;
        }
        // Crop Guard 拦截：需要保护的作物被左键时取消
        Level level = event.getLevel();
        // This event carries no block state, so it is read from the level at the clicked position.
        BlockState state = level.getBlockState(event.getPos());
        if (CropGuardCommon.shouldPreventCropBreak(player, state, level, event.getPos())) {
            CropGuardCommon.notifyCropProtected(player);
            event.setCanceled(true);
        }
    }

    // 右键点击物品 → Tool Guard 拦截受保护工具（阻止使用）
    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        if (ToolGuardCommon.isToolLocked(stack, player)) {
            ToolGuardCommon.notifyToolLocked(stack, player);
            event.setCanceled(true);
        }
    }

    // 右键点击方块 → Tool Guard 拦截受保护工具（阻止对方块使用）
    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        if (ToolGuardCommon.isToolLocked(stack, player)) {
            ToolGuardCommon.notifyToolLocked(stack, player);
            event.setCanceled(true);
        }
    }

    // 攻击实体 → Tool Guard 拦截主手受保护工具
    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        // This event carries no item stack, so only the main hand is checked; the off hand never
        // blocks an attack.
        ItemStack stack = player.getMainHandItem();
        if (ToolGuardCommon.isToolLocked(stack, player)) {
            ToolGuardCommon.notifyToolLocked(stack, player);
            event.setCanceled(true);
        }
    }
}
