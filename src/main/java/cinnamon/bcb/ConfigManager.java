/*
 * Persists the settings held in BetterChunkBordersClient to config/betterchunkborders.json as
 * pretty-printed JSON, one property per setting. save takes a snapshot through the getters and
 * overwrites the whole file. load reads the file back through the setters, so their checks apply:
 * opacity is clamped and unsupported spacings are dropped. When load finds no file, it calls save,
 * which writes the current in-memory defaults. A failure in either direction is printed to
 * standard error and swallowed; on load, settings read before the failure stay applied and the
 * rest keep their values.
 */
package cinnamon.bcb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ConfigManager {
    
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A relative path, so it resolves against the process's working directory.
     */
    private static final File CONFIG_FILE = new File("config", "betterchunkborders.json");
    
    public static void save() {
        // creates the config dir if it doesn't exist
        if (!CONFIG_FILE.getParentFile().exists()) {
            // If the directory cannot be made, the FileWriter below throws IOException, which is
            // caught and logged.
            CONFIG_FILE.getParentFile().mkdirs();
        }
        
        // build the json 
        JsonObject json = new JsonObject();
        // Each key written here has a matching read in load, so a new setting needs both.
        json.addProperty("chunkBordersEnabled", BetterChunkBordersClient.isChunkBordersEnabled());
        json.addProperty("borderColorR", BetterChunkBordersClient.getBorderColorR());
        json.addProperty("borderColorG", BetterChunkBordersClient.getBorderColorG());
        json.addProperty("borderColorB", BetterChunkBordersClient.getBorderColorB());
        json.addProperty("borderOpacity", BetterChunkBordersClient.getBorderOpacity());
        json.addProperty("lineThickness", BetterChunkBordersClient.getLineThickness());
        json.addProperty("alternateColors", BetterChunkBordersClient.isAlternateColorsEnabled());
        json.addProperty("alternateColorsY", BetterChunkBordersClient.isAlternateColorsYEnabled());
        json.addProperty("lineSpacing", BetterChunkBordersClient.getLineSpacing());
        
        // write it 
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(json, writer);
        } catch (IOException e) {
            System.err.println("[BetterChunkBorders] Failed to save config!");
            e.printStackTrace();
        }
    }
    
    public static void load() {
        // no file yet, write defaults
        if (!CONFIG_FILE.exists()) {
            // First run: writes the defaults and skips parsing.
            save();
            return;
        }
        
        // this reads the config
        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            // An empty file parses to null, which leaves every current value in place.
            if (json == null) return;
            
            // load settings with default if missing
            if (json.has("chunkBordersEnabled")) {
                BetterChunkBordersClient.setChunkBordersEnabled(json.get("chunkBordersEnabled").getAsBoolean());
            }
            
            // The color is set as a whole, so a missing channel falls back to 0, 1 or 1, matching
            // the field defaults, instead of keeping the current value.
            float r = json.has("borderColorR") ? json.get("borderColorR").getAsFloat() : 0.0f;
            float g = json.has("borderColorG") ? json.get("borderColorG").getAsFloat() : 1.0f;
            float b = json.has("borderColorB") ? json.get("borderColorB").getAsFloat() : 1.0f;
            BetterChunkBordersClient.setBorderColor(r, g, b);
            
            if (json.has("borderOpacity")) {
                BetterChunkBordersClient.setBorderOpacity(json.get("borderOpacity").getAsFloat());
            }
            
            if (json.has("lineThickness")) {
                BetterChunkBordersClient.setLineThickness(json.get("lineThickness").getAsFloat());
            }
            
            if (json.has("alternateColors")) {
                BetterChunkBordersClient.setAlternateColors(json.get("alternateColors").getAsBoolean());
            }
            
            if (json.has("alternateColorsY")) {
                BetterChunkBordersClient.setAlternateColorsY(json.get("alternateColorsY").getAsBoolean());
            }
            
            if (json.has("lineSpacing")) {
                BetterChunkBordersClient.setLineSpacing(json.get("lineSpacing").getAsInt());
            }
            
        } catch (IOException | RuntimeException e) {
            // RuntimeException also covers malformed JSON and values of the wrong type, such as a
            // non-numeric string for lineSpacing.
            System.err.println("[BetterChunkBorders] Failed to load config!");
            e.printStackTrace();
        }
    }
}
