package net.minecraft;

/** Stand-in for Minecraft's PositionedSoundInstance: a sound event at a pitch. */
public record class_1109(class_3414 event, float pitch) {
    public static class_1109 method_47978(class_3414 event, float pitch) {
        return new class_1109(event, pitch);
    }
}
