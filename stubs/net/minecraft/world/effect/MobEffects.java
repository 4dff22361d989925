// Stand-in for Minecraft's MobEffects: the effect the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect SLOW_FALLING = new MobEffect("slow_falling");
}
