// Stand-in for Minecraft's InteractionResult: the answer to a player's action.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL, PASS
}
