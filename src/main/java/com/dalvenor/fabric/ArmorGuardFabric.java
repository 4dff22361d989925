/*
 * Fabric initializer for armor protection that only loads ArmorGuardConfig from disk and logs; it
 * registers no event handlers itself.
 */
package com.dalvenor.fabric;

import com.dalvenor.GuardCommon;
import com.dalvenor.armor.ArmorGuardConfig;

import net.fabricmc.api.ModInitializer;

public class ArmorGuardFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Load configuration
        ArmorGuardConfig.load();
        
        GuardCommon.LOGGER.info("[Armor Guard] Initialized Fabric Armor Guard.");
    }
}
