/*
 * Holds the mod's border settings as static fields, which the settings screen and ConfigManager
 * read and write, and starts the client side. At start-up it registers the key binding, loads the
 * saved config over the field defaults, and hooks a per-tick handler that opens
 * ChunkBordersConfigScreen when the binding fires. There is no instance state, so every caller
 * shares the same values. toggleChunkBorders saves straight away; the other setters leave saving
 * to a later ConfigManager.save, such as the one in the screen's method_25419.
 */
package cinnamon.bcb;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

public class BetterChunkBordersClient implements ClientModInitializer {
    
    /**
     * Defaults to off; ConfigManager.load overwrites it only when the file has the
     * chunkBordersEnabled key.
     */
    private static boolean chunkBordersEnabled = false;
    
    // rgb inputs
    private static float borderColorR = 0.0f;  // red
    private static float borderColorG = 1.0f;  // green
    private static float borderColorB = 1.0f;  // blue
    
    // opacity aka alpha
    private static float borderOpacity = 0.9f;
    
    // grid spacing in blocks
    private static int lineSpacing = 16;
    
    // for alternate colors
    private static boolean alternateColors = false;
    
    // alternate colors along the vertical axis
    private static boolean alternateColorsY = false;
    
    // line thickness
    private static float lineThickness = 2.0f;
    
    /**
     * Runs once: registers the binding, loads the settings (or writes defaults on first run), then
     * attaches handleKeybindPress to the end of every client tick.
     */
    @Override
    public void onInitializeClient() {
        // register keybinds
        ModKeybindings.register();

        // load config
        ConfigManager.load();
        
        // keybind tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            handleKeybindPress(client);
        });
    }
    
    private void handleKeybindPress(class_310 client) {
       
        // Loops until method_1436 returns false, handling each true result in this tick; a screen
        // with a null parent is created only while client.field_1755 is null.
        while (ModKeybindings.TOGGLE_CHUNK_BORDERS.method_1436()) {
            // only open if nothing is otherwise open 
            if (client.field_1755 == null) {
                client.method_1507(new ChunkBordersConfigScreen(null));
            }
        }
    }
    
    public static boolean isChunkBordersEnabled() {
        return chunkBordersEnabled;
    }
    
    /**
     * Flips the flag and writes the whole config at once, so the file also picks up any unsaved
     * changes to other settings.
     */
    public static void toggleChunkBorders() {
        chunkBordersEnabled = !chunkBordersEnabled;
        ConfigManager.save();
    }
    
    /**
     * Sets without saving; ConfigManager.load calls this while it is reading the file.
     */
    public static void setChunkBordersEnabled(boolean enabled) {
        chunkBordersEnabled = enabled;
    }
    
    // set border color
    public static void setBorderColor(float r, float g, float b) {
        // Stored as given. The screen's sliders supply values already clamped to 0..1 and label
        // them as 0..255, so 0.5 shows as 127.
        borderColorR = r;
        borderColorG = g;
        borderColorB = b;
    }
    
   
    public static float getBorderColorR() {
        return borderColorR;
    }
    
    public static float getBorderColorG() {
        return borderColorG;
    }
    
    public static float getBorderColorB() {
        return borderColorB;
    }
    
    public static float getBorderOpacity() {
        return borderOpacity;
    }
    
    public static void setBorderOpacity(float opacity) {
        // Clamped to 0..1, so a loaded 1.7 becomes 1.0 and -0.2 becomes 0.0.
        borderOpacity = Math.max(0.0f, Math.min(1.0f, opacity));
    }
    
    public static float getLineThickness() {
        return lineThickness;
    }
    
    /**
     * Stored as given; the thickness slider maps its 0..1 position onto 1.0..10.0.
     */
    public static void setLineThickness(float thickness) {
        lineThickness = thickness;
    }
    
    public static int getLineSpacing() {
        return lineSpacing;
    }
    
    public static void setLineSpacing(int spacing) {
        // Accepts only 1, 2, 4, 8 and 16. Any other value, such as 3 from a hand-edited file, is
        // ignored and the current spacing stays.
        if (spacing == 1 || spacing == 2 || spacing == 4 || spacing == 8 || spacing == 16) {
            lineSpacing = spacing;
        }
    }
    
    public static void cycleLineSpacing() {
        // Steps 16 to 8 to 4 to 2 to 1, then back to 16; any value outside that chain also resets
        // to 16.
        if (lineSpacing == 16) {
            lineSpacing = 8;
        } else if (lineSpacing == 8) {
            lineSpacing = 4;
        } else if (lineSpacing == 4) {
            lineSpacing = 2;
        } else if (lineSpacing == 2) {
            lineSpacing = 1;
        } else {
            lineSpacing = 16;
        }
    }
    
    public static boolean isAlternateColorsEnabled() {
        return alternateColors;
    }
    
    /**
     * Flips without saving; the change reaches the file only when ConfigManager.save runs later.
     */
    public static void toggleAlternateColors() {
        alternateColors = !alternateColors;
    }
    
    public static void setAlternateColors(boolean enabled) {
        alternateColors = enabled;
    }
    
    public static boolean isAlternateColorsYEnabled() {
        return alternateColorsY;
    }
    
    public static void toggleAlternateColorsY() {
        alternateColorsY = !alternateColorsY;
    }
    
    public static void setAlternateColorsY(boolean enabled) {
        alternateColorsY = enabled;
    }
}
