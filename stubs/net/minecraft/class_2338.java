/*
 * Floors each coordinate, so -0.5 gives block -1.
 */
package net.minecraft;

/** Stand-in for Minecraft's BlockPos: the block a point lies in. */
public class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    public class_2338(class_243 point) {
        x = (int) Math.floor(point.field_1352);
        y = (int) Math.floor(point.field_1351);
        z = (int) Math.floor(point.field_1350);
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }
}
