/*
 * Checks the first start without a config file, and the settings screen's key cycle: B opens it
 * once, and Escape closes it and saves.
 */
package cinnamon.bcb;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void firstRunLoadsTheModAndWritesTheDefaults() throws Exception {
        TestGame.start(null);
        assertTrue(TestGame.output().contains("loaded betterchunkborders: client entry point cinnamon.bcb.BetterChunkBordersClient"));
        // config() strips whitespace, so the defaults are compared as compact JSON in the order
        // they are written.
        assertEquals("{\"chunkBordersEnabled\":false,\"borderColorR\":0.0,\"borderColorG\":1.0,\"borderColorB\":1.0,"
                + "\"borderOpacity\":0.9,\"lineThickness\":2.0,\"alternateColors\":false,\"alternateColorsY\":false,\"lineSpacing\":16}",
                TestGame.config());
    }

    @Test
    void keyBOpensTheSettingsOnceAndEscapeClosesAndSaves() throws Exception {
        Main game = TestGame.start(null);
        TestGame.run(game, "key B");
        var screen = game.client.field_1755;
        assertTrue(screen instanceof ChunkBordersConfigScreen);
        // A second B while the screen is open keeps the same screen object and prints no second
        // screen line.
        TestGame.run(game, "key B");
        assertSame(screen, game.client.field_1755);
        assertEquals(1, TestGame.output().split("screen: Chunk Borders Settings", -1).length - 1);

        // With the file deleted, its existence after Escape shows that closing the screen saved
        // it.
        Files.delete(TestGame.CONFIG);
        TestGame.run(game, "key ESCAPE");
        assertNull(game.client.field_1755);
        assertTrue(TestGame.output().endsWith("screen: none\n"));
        assertTrue(Files.exists(TestGame.CONFIG));
    }
}
