package com.dalvenor.neoforge;

import com.dalvenor.GuardCommon;

import net.neoforged.fml.common.Mod;

/**
 * Crop Guard NeoForge 入口。
 * 作物保护相关事件由 GuardNeoForgeMod 统一处理，此处仅输出初始化日志。
 */
@Mod("cropguard")
public class CropGuardNeoForge {
    /**
     * Registers nothing; crop events are handled only by GuardNeoForgeMod's listeners.
     */
    public CropGuardNeoForge() {
        GuardCommon.LOGGER.info("[Crop Guard] 26.x NeoForge Crop Guard initialized.");
    }
}
