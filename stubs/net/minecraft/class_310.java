package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's MinecraftClient: a scaled window, its screen, the player, ticks and keys. */
public class class_310 {
    private static class_310 instance;

    public final int width;
    public final int height;
    public class_437 field_1755;
    public final class_757 field_1773 = new class_757();
    /** Null until the player enters the world. */
    public class_1297 player;
    private final class_327 textRenderer = new class_327();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_1144 soundManager = new class_1144();

    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1297 method_1560() {
        return player;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22793 = textRenderer;
            screen.field_22789 = width;
            screen.field_22790 = height;
            screen.method_25426();
        }
        System.out.println("screen: " + (screen == null ? "none" : screen.field_22785.getString()));
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    public void keyPress(int key) {
        // Escape closes any open screen here without consulting its method_25421. In Minecraft,
        // the open screen receives the key and closes only when that check returns true.
        if (key == GLFW.GLFW_KEY_ESCAPE && field_1755 != null) field_1755.method_25419();
        for (class_304 binding : KeyBindingHelper.KEY_BINDINGS) {
            if (binding.keyCode == key) binding.press();
        }
    }
}
