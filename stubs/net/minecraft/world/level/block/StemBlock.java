// Stand-in for Minecraft's StemBlock: a plant whose age runs from 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class StemBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public StemBlock() {
        super(AGE);
    }
}
