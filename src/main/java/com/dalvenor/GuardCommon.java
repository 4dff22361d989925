/*
 * Holds the mod's identifier strings and shared logger, and its init entry point loads the tool,
 * armor and crop guard configurations in that order, each module replacing its own static settings
 * object.
 */
package com.dalvenor;

import com.dalvenor.armor.ArmorGuardConfig;
import com.dalvenor.crop.CropGuardConfig;
import com.dalvenor.tool.ToolGuardConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Guard 模组的全局公共入口，负责初始化工具、护甲与作物保护模块的配置。
 */
public class GuardCommon {

    public static final String MOD_ID = "guard";
    public static final String TOOL_GUARD_MOD_ID = "toolguard";
    public static final String ARMOR_GUARD_MOD_ID = "armorguard";
    public static final String CROP_GUARD_MOD_ID = "cropguard";
    public static final Logger LOGGER = LoggerFactory.getLogger("Guard");

    public static void init() {
        LOGGER.info("[Guard] Initializing Tool Guard, Armor Guard, and Crop Guard modules & configs...");
        ToolGuardConfig.load();
        // Until this runs, ArmorGuardConfig.INSTANCE holds the field defaults.
        ArmorGuardConfig.load();
        CropGuardConfig.load();
    }
}
