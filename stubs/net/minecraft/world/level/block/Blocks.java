// Stand-in for Minecraft's Blocks: the vanilla blocks a run uses.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
    public static final Block FARMLAND = new Block();
    public static final Block WHEAT = new CropBlock();
    public static final Block NETHER_WART = new NetherWartBlock();
    public static final Block COCOA = new CocoaBlock();
    public static final Block SWEET_BERRY_BUSH = new SweetBerryBushBlock();
    public static final Block MELON_STEM = new StemBlock();
}
