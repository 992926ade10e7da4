/*
 * Defines the one key binding, bound to B by default, whose presses open the settings screen.
 * BetterChunkBordersClient calls register at start-up, before it polls the binding each tick.
 */
package cinnamon.bcb;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class ModKeybindings {
    
    public static final class_304 TOGGLE_CHUNK_BORDERS = new class_304(
        "key.betterchunkborders.toggle",
        class_3675.class_307.field_1668,
        GLFW.GLFW_KEY_B,
        class_304.class_11900.field_62556
    );
    
    public static void register() {
        KeyBindingHelper.registerKeyBinding(TOGGLE_CHUNK_BORDERS);
    }
}
