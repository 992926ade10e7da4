package net.minecraft;

/** Stand-in for Minecraft's Entity: the player, with a position only. */
public class class_1297 {
    private final class_243 position;

    public class_1297(class_243 position) {
        this.position = position;
    }

    public class_2338 method_24515() {
        return new class_2338(position);
    }
}
