package net.minecraft;

/** Stand-in for Minecraft's MouseInput: the button, 0 for the left one. */
public record class_11910(int comp_4801) {
}
