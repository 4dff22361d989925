/*
 * Holds the crop protection settings as public fields that Gson maps by name to keys in
 * cropguard.json. load replaces the shared INSTANCE with the parsed file or the defaults, and save
 * writes INSTANCE back.
 */
package com.dalvenor.crop;

import com.dalvenor.common.config.ConfigHandler;

public class CropGuardConfig {

    /**
     * Callers should read INSTANCE on each use rather than keep a reference, since load swaps in a
     * new object.
     */
    public static CropGuardConfig INSTANCE = new CropGuardConfig();

    public boolean enabled = true;

    // Passive Protections
    public boolean preventFarmlandTrample = true;
    public boolean preventMobTrample = true;

    // Active Protections
    public boolean preventPrematureBreak = true;
    public boolean allowSneakToBreak = true;

    // Notifications
    public boolean notifyActionbar = true;
    public boolean notifyChatMessage = false;
    public boolean playSound = true;
    public float soundVolume = 0.8f;
    public float soundPitch = 1.2f;

    public static void load() {
        INSTANCE = ConfigHandler.loadOrCreate("cropguard.json", new CropGuardConfig(), CropGuardConfig.class);
    }

    public static void save() {
        ConfigHandler.save("cropguard.json", INSTANCE);
    }
}
