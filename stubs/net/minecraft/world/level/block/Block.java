// Stand-in for Minecraft's Block: a kind of block and the properties its states carry.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import java.util.List;

public class Block {
    private final List<Property<?>> properties;

    public Block(Property<?>... properties) {
        this.properties = List.of(properties);
    }

    /** Every property at its lowest value. */
    public BlockState defaultBlockState() {
        return new BlockState(this, properties);
    }
}
