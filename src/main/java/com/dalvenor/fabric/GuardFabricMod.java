/*
 * Single Fabric entry point that runs GuardCommon.init first and then calls each feature's
 * onInitialize in turn, so each feature loads its config and registers its handlers.
 */
package com.dalvenor.fabric;

import com.dalvenor.GuardCommon;

import net.fabricmc.api.ModInitializer;

public class GuardFabricMod implements ModInitializer {

    private final ToolGuardFabric toolGuard = new ToolGuardFabric();
    private final ArmorGuardFabric armorGuard = new ArmorGuardFabric();
    private final CropGuardFabric cropGuard = new CropGuardFabric();

    @Override
    public void onInitialize() {
        GuardCommon.init();
        
        // Tool handlers are registered before crop handlers, so on a left-click a locked tool's
        // FAIL result ends the attack callback before the crop check runs.
        toolGuard.onInitialize();
        armorGuard.onInitialize();
        cropGuard.onInitialize();

        GuardCommon.LOGGER.info("[Guard] Tool Guard, Armor Guard, and Crop Guard are all active!");
    }
}
