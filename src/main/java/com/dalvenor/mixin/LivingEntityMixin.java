/*
 * Hooks the armor total after LivingEntity has computed it, walks the worn armor slots and
 * subtracts the defense of each piece ArmorGuardCommon flags, clamping at zero; the whole step is
 * switched by ArmorGuardConfig.INSTANCE.enabled.
 */
package com.dalvenor.mixin;

import com.dalvenor.armor.ArmorGuardCommon;
import com.dalvenor.armor.ArmorGuardConfig;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reduces the reported armor value of living entities by the defense of worn armor pieces
 * that have reached the configured durability threshold.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    /**
     * Only the four worn armor slots are checked, so items in either hand never reduce the total.
     */
    private static final EquipmentSlot[] GUARD$ARMOR_SLOTS = {
        EquipmentSlot.HEAD,
        EquipmentSlot.CHEST,
        EquipmentSlot.LEGS,
        EquipmentSlot.FEET
    };

    @Inject(method = "getArmorValue", at = @At("RETURN"), cancellable = true)
    private void armorguard$deductBrokenArmorValue(CallbackInfoReturnable<Integer> cir) {
        if (!ArmorGuardConfig.INSTANCE.enabled) {
            return;
        }

        int current = cir.getReturnValue();
        if (current <= 0) {
            return;
        }

        // The double cast compiles because the mixin is not a LivingEntity at compile time; at run
        // time this is the target entity.
        LivingEntity self = (LivingEntity) (Object) this;
        int brokenDefense = 0;

        for (EquipmentSlot slot : GUARD$ARMOR_SLOTS) {
            ItemStack stack = self.getItemBySlot(slot);
            if (ArmorGuardCommon.isArmorAtThreshold(stack)) {
                // Subtract this piece's defense value because it is broken/at-threshold
                brokenDefense += ArmorGuardCommon.getArmorDefense(stack);
            }
        }

        if (brokenDefense > 0) {
            // A total of 20 with an 8-point chestplate at the threshold becomes 12; deductions of
            // 25 against 20 clamp to 0.
            cir.setReturnValue(Math.max(0, current - brokenDefense));
        }
    }
}
