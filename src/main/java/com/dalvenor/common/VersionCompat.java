/*
 * Wraps player feedback calls that differ between Minecraft versions. Action-bar messages go
 * through whichever of two Player methods reflection finds, falling back to a system chat message.
 * Slow falling is applied by looking up the effect class, field and constructor by name. The two
 * method handles and their flag are static state, filled once and lazily by the first
 * sendActionBar call. Any reflective failure is swallowed, so a missing member only drops that
 * piece of feedback.
 */
package com.dalvenor.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * 跨版本 Minecraft 反射兼容封装。
 * 通过反射在 displayClientMessage 与 sendOverlayMessage 之间选择可用的 ActionBar 接口。
 */
public class VersionCompat {

    private static Method DISPLAY_CLIENT_MESSAGE = null;
    private static Method SEND_OVERLAY_MESSAGE = null;
    private static boolean RESOLVED_METHODS = false;

    private static synchronized void resolveMethods() {
        if (RESOLVED_METHODS) return;
        // The flag is set before the lookups, so a failed lookup is never retried and its field
        // stays null for the life of the process.
        RESOLVED_METHODS = true;

        // 1. 尝试查找 displayClientMessage(Component, boolean)
        try {
            // getMethod only sees public methods, inherited ones included.
            DISPLAY_CLIENT_MESSAGE = Player.class.getMethod("displayClientMessage", Component.class, boolean.class);
            DISPLAY_CLIENT_MESSAGE.setAccessible(true);
        } catch (Throwable ignored) {
        }

        // 2. 尝试查找 sendOverlayMessage(Component)
        try {
            SEND_OVERLAY_MESSAGE = Player.class.getMethod("sendOverlayMessage", Component.class);
            SEND_OVERLAY_MESSAGE.setAccessible(true);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 统一安全的发送 ActionBar 状态条/覆盖信息。
     */
    public static void sendActionBar(Player player, Component message) {
        if (player == null || message == null) return;
        resolveMethods();

        // 优先尝试 displayClientMessage
        if (DISPLAY_CLIENT_MESSAGE != null) {
            try {
                // Returning here keeps the later fallbacks from delivering the same message twice.
                DISPLAY_CLIENT_MESSAGE.invoke(player, message, true);
                return;
            } catch (Throwable ignored) {
            }
        }

        // 其次尝试 sendOverlayMessage
        if (SEND_OVERLAY_MESSAGE != null) {
            try {
                SEND_OVERLAY_MESSAGE.invoke(player, message);
                return;
            } catch (Throwable ignored) {
            }
        }

        // 最后退回为系统聊天消息
        try {
            // This is the last resort; an exception here is dropped, and the player sees nothing.
            player.sendSystemMessage(message);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 在玩家位置播放音效；服务端玩家以 null 作为来源，使其本人也能听到。
     */
    public static void playSound(Player player, SoundEvent sound, float volume, float pitch) {
        if (player == null || sound == null) return;
        Level level = player.level();
        if (level != null) {
            level.playSound(player instanceof ServerPlayer ? null : player,
                    player.getX(), player.getY(), player.getZ(),
                    sound, SoundSource.PLAYERS, volume, pitch);
        }
    }

    public static SoundEvent getToolSavedSound() {
        return SoundEvents.ANVIL_USE;
    }

    public static SoundEvent getArmorSavedSound() {
        return SoundEvents.ANVIL_LAND;
    }

    public static SoundEvent getDenySound() {
        return SoundEvents.VILLAGER_NO;
    }

    public static SoundEvent getAlertSound() {
        return SoundEvents.EXPERIENCE_ORB_PICKUP;
    }

    public static void applySlowFalling(Player player, int durationTicks) {
        if (player == null) return;
        try {
            // 通过反射获取缓降效果，避免直接依赖各版本的 MobEffect 类型
            Class<?> mobEffectsClass = Class.forName("net.minecraft.world.effect.MobEffects");
            Field slowFallingField = mobEffectsClass.getField("SLOW_FALLING");
            Object slowFallingEffect = slowFallingField.get(null);

            Class<?> mobEffectInstanceClass = Class.forName("net.minecraft.world.effect.MobEffectInstance");
            
            // 按参数签名动态查找可用的 MobEffectInstance 构造器
            Object instance = null;
            Constructor<?>[] constructors = mobEffectInstanceClass.getConstructors();
            // getConstructors has no defined order, so the first constructor whose first parameter
            // accepts the effect and whose second is int wins.
            for (Constructor<?> ctor : constructors) {
                Class<?>[] params = ctor.getParameterTypes();
                if (params.length >= 2 && params[1] == int.class && params[0].isInstance(slowFallingEffect)) {
                    if (params.length == 2) {
                        instance = ctor.newInstance(slowFallingEffect, durationTicks);
                    } else {
                        // A constructor with three or more parameters gets 0 as the third
                        // argument. One needing more arguments throws, the outer catch absorbs it,
                        // and no effect is added.
                        instance = ctor.newInstance(slowFallingEffect, durationTicks, 0);
                    }
                    break;
                }
            }

            if (instance != null) {
                // Looked up by the resolved instance class, so the call binds without a
                // compile-time MobEffectInstance reference.
                Method addEffect = LivingEntity.class.getMethod("addEffect", mobEffectInstanceClass);
                addEffect.invoke(player, instance);
            }
        } catch (Throwable ignored) {
            // 避免因效果加载错误引起崩溃
        }
    }
}
