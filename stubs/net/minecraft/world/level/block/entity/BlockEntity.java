// Stand-in for Minecraft's BlockEntity: the extra data of a block; no crop has one.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
