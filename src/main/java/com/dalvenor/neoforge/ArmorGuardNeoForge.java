/*
 * Registers the armorguard mod with NeoForge through an entry class whose constructor writes one
 * log line.
 */
package com.dalvenor.neoforge;

import com.dalvenor.GuardCommon;

import net.neoforged.fml.common.Mod;

/**
 * Armor Guard NeoForge 入口。
 * 仅输出初始化日志。
 */
@Mod("armorguard")
public class ArmorGuardNeoForge {
    /**
     * NeoForge constructs this class during mod loading, so the log line marks that point.
     */
    public ArmorGuardNeoForge() {
        GuardCommon.LOGGER.info("[Armor Guard] 26.x NeoForge Armor Guard initialized.");
    }
}
