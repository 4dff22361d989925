// Stand-in for Minecraft's Entity: a thing in a level, at a position, that may sneak.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private boolean shiftKeyDown;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return 0.5;
    }

    public double getY() {
        return 64.0;
    }

    public double getZ() {
        return 0.5;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /** The crouching pose follows the sneak key. */
    public boolean isCrouching() {
        return shiftKeyDown;
    }
}
