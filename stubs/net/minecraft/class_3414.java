package net.minecraft;

/** Stand-in for Minecraft's SoundEvent: its id. */
public record class_3414(String id) {
}
