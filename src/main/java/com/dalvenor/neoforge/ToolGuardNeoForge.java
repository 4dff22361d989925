package com.dalvenor.neoforge;

import com.dalvenor.GuardCommon;

import net.neoforged.fml.common.Mod;

/**
 * Tool Guard NeoForge 入口。
 * 物品使用拦截事件由 GuardNeoForgeMod 统一处理。
 */
@Mod("toolguard")
public class ToolGuardNeoForge {
    /**
     * Registers nothing; item-use events are handled only by GuardNeoForgeMod's listeners.
     */
    public ToolGuardNeoForge() {
        GuardCommon.LOGGER.info("[Tool Guard] 26.x NeoForge Tool Guard initialized.");
    }
}
