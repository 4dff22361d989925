/*
 * Holds the armor guard settings as public mutable fields with built-in defaults, behind a static
 * INSTANCE that load replaces and save writes to armorguard.json.
 */
package com.dalvenor.armor;

import com.dalvenor.common.config.ConfigHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Armor Guard 独立模块配置类。
 */
public class ArmorGuardConfig {

    /**
     * Callers read INSTANCE each time instead of caching it, since load swaps in a new object.
     */
    public static ArmorGuardConfig INSTANCE = new ArmorGuardConfig();

    public boolean enabled = true;
    public boolean preventBreaking = true;
    public int durabilityThreshold = 1; // 保护阈值：至少保留的剩余耐久
    public boolean deductBrokenArmorDefense = true; // 是否在 getArmorDefense 中返回护甲的原版防御值
    public boolean elytraSlowFallingEmergency = true; // 鞘翅被保护时若正在滑翔则给予缓降
    public boolean onlyProtectEnchanted = false;
    public boolean protectWolfArmor = true;
    /**
     * An empty list excludes nothing.
     */
    public List<String> ignoredItems = new ArrayList<>();
    public boolean notifyActionbar = true;
    public boolean notifyChatMessage = false;
    public boolean playSound = true;
    public float soundVolume = 1.0f;
    public float soundPitch = 1.0f;

    public static void load() {
        INSTANCE = ConfigHandler.loadOrCreate("armorguard.json", new ArmorGuardConfig(), ArmorGuardConfig.class);
    }

    public static void save() {
        ConfigHandler.save("armorguard.json", INSTANCE);
    }
}
