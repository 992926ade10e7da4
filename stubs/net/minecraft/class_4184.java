package net.minecraft;

/** Stand-in for Minecraft's Camera: where it is and where it looks, in degrees. */
public class class_4184 {
    public class_243 position = new class_243(0, 0, 0);
    public float pitch;
    public float yaw;

    public float method_19329() {
        return pitch;
    }

    public float method_19330() {
        return yaw;
    }

    public class_243 method_71156() {
        return position;
    }
}
