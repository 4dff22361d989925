/*
 * Holds the tool-protection settings as public mutable fields on one shared instance read by
 * ToolGuardCommon. load replaces INSTANCE with what ConfigHandler returns for toolguard.json,
 * given a fresh default instance, and save writes INSTANCE back.
 */
package com.dalvenor.tool;

import com.dalvenor.common.config.ConfigHandler;

import java.util.ArrayList;
import java.util.List;

public class ToolGuardConfig {
    /**
     * Reassigned by load, so callers read INSTANCE each time rather than keeping a reference.
     */
    public static ToolGuardConfig INSTANCE = new ToolGuardConfig();

    // General
    public boolean enabled = true;

    // Tool Protection
    public boolean preventBreaking = true;
    /**
     * Values below 1 are treated as 1 by ToolGuardCommon.
     */
    public int durabilityThreshold = 1;
    public boolean lockUsageAtThreshold = true;
    public boolean allowSneakOverride = true;
    public boolean onlyProtectEnchanted = false;

    // Auto Swap
    public boolean autoSwapToHealthyTool = true;

    // Ignored Items
    /** Case-insensitive substrings of an item's description id that exclude it from protection. */
    public List<String> ignoredItems = new ArrayList<>();

    // Notifications
    public boolean notifyActionbar = true;
    public boolean notifyChatMessage = false;
    public boolean playSound = true;
    public float soundVolume = 1.0f;
    public float soundPitch = 1.0f;

    public static void load() {
        INSTANCE = ConfigHandler.loadOrCreate("toolguard.json", new ToolGuardConfig(), ToolGuardConfig.class);
    }
    public static void save() {
        ConfigHandler.save("toolguard.json", INSTANCE);
    }
}
