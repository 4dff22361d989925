// Stand-in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();

    public BlockState(Block block, List<Property<?>> properties) {
        this.block = block;
        for (Property<?> property : properties) {
            values.put(property, property.getPossibleValues().get(0));
        }
    }

    private BlockState(BlockState from) {
        this.block = from.block;
        this.values.putAll(from.values);
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public Collection<Property<?>> getProperties() {
        return values.keySet();
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
        }
        return property.getValueClass().cast(values.get(property));
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value);
        }
        // Builds a new object on each call, while Minecraft returns one shared instance per set of
        // values, so equal states here are not the same object and == between them is false.
        BlockState changed = new BlockState(this);
        changed.values.put(property, value);
        return changed;
    }
}
