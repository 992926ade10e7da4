/*
 * Drives the settings screen, opened with key B, through TestGame command lines (key, click,
 * release, drag, frame). It checks the values, the saved file, the sound and the drawn pixels that
 * result. Each test starts from DEFAULTS, so the button and slider arithmetic below begins from a
 * known state.
 */
package cinnamon.bcb;

import static cinnamon.bcb.BetterChunkBordersClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** In the 640x360 window the rows start at y 55, 24 apart (79, 103, ...), with Done at 272. */
class ConfigScreenTest {
    private static final String DEFAULTS = "{\"chunkBordersEnabled\": false, \"alternateColors\": false, \"lineSpacing\": 16,"
            + " \"borderOpacity\": 0.9, \"lineThickness\": 2.0, \"borderColorR\": 0, \"borderColorG\": 1, \"borderColorB\": 1}";

    private static Main openScreen() throws Exception {
        Main game = TestGame.start(DEFAULTS);
        TestGame.run(game, "key B");
        return game;
    }

    @Test
    void drawsEveryControlWithThumbsByValueAndTheHoveredOneLit() throws Exception {
        Main game = openScreen();
        List<String> texts = new ArrayList<>();
        // This context's fill does nothing and its text drawing only records strings, so the list
        // gets each label in draw order without a picture being made.
        game.client.field_1755.method_25394(new class_332(null) {
            @Override
            public void method_25294(int x1, int y1, int x2, int y2, int color) {
            }

            @Override
            public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
                texts.add(text);
            }
        }, 0, 0, 0);
        // Opacity 0.9 shows as 90%, and colours 0..1 show as 0..255.
        assertEquals(List.of("Chunk Borders Settings", "Borders: OFF", "Alternate Colors: OFF", "Grid Spacing: 16 Blocks",
                "Opacity: 90%", "Thickness: 2.0", "Red: 0", "Green: 255", "Blue: 255", "Done"), texts);

        // Releasing at 320, 280 puts the mouse over Done without pressing it, so the frame shows
        // Done in its hover colour.
        TestGame.run(game, "release 320 280", "frame screen.png");
        BufferedImage image = ImageIO.read(new File("screen.png"));
        // Each sample lies inside a control: the hovered Done reads D8D8D8, an idle control BBBBBB
        // and a slider thumb 888888, so a thumb is found at the x its value gives.
        assertEquals(0xFFD8D8D8, image.getRGB(225, 285), "Done under the mouse");
        assertEquals(0xFFBBBBBB, image.getRGB(225, 60), "Borders");
        assertEquals(0xFF888888, image.getRGB(395, 130), "opacity thumb at 0.9");
        assertEquals(0xFF888888, image.getRGB(244, 154), "thickness thumb at 2.0");
        assertEquals(0xFF888888, image.getRGB(223, 188), "red thumb at 0");
        assertEquals(0xFFBBBBBB, image.getRGB(244, 188), "red track");
    }

    @Test
    void bordersButtonTogglesAndSavesAtOnce() throws Exception {
        Main game = openScreen();
        // With the file deleted first, its contents afterwards can only come from a save made
        // during this test.
        Files.delete(TestGame.CONFIG);
        TestGame.run(game, "click 320 67");
        assertTrue(isChunkBordersEnabled());
        assertTrue(TestGame.config().contains("\"chunkBordersEnabled\":true"));
        assertTrue(TestGame.output().contains("sound: ui.button.click pitch 1.0"));
    }

    @Test
    void alternateColorsIsSavedWhenDoneClosesTheScreen() throws Exception {
        Main game = openScreen();
        Files.delete(TestGame.CONFIG);
        // Unlike the borders button, this toggle writes nothing until Done closes the screen.
        TestGame.run(game, "click 320 91");
        assertTrue(isAlternateColorsEnabled());
        assertFalse(Files.exists(TestGame.CONFIG));
        TestGame.run(game, "click 320 280");
        assertNull(game.client.field_1755);
        assertTrue(TestGame.config().contains("\"alternateColors\":true"));
    }

    @Test
    void gridSpacingCyclesDownToOneAndBack() throws Exception {
        Main game = openScreen();
        List<Integer> spacings = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            TestGame.run(game, "click 320 115");
            spacings.add(getLineSpacing());
        }
        // Each click halves the spacing, and 1 wraps back round to 16.
        assertEquals(List.of(8, 4, 2, 1, 16), spacings);
    }

    @Test
    void slidersFollowALeftPressAndItsDragOnly() throws Exception {
        Main game = openScreen();
        // The trailing 1 is the right button, and its press and release leave opacity at 0.9.
        TestGame.run(game, "click 320 139 1", "release 320 139 1");
        assertEquals(0.9f, getBorderOpacity(), 1e-6f);
        // By these numbers a slider maps x 224..416 onto its range: 320 is the midpoint, giving
        // 0.5 here, and a drag to 400 gives (400 - 224) / 192 = 176/192.
        TestGame.run(game, "click 320 139");
        assertEquals(0.5f, getBorderOpacity(), 1e-6f);
        TestGame.run(game, "drag 400 300");
        assertEquals(176 / 192f, getBorderOpacity(), 1e-6f);
        // The drag to 1000 is clamped to 1.0. The drag to 224, which would mean 0, comes after the
        // release and changes nothing.
        TestGame.run(game, "drag 1000 300", "release 1000 300", "drag 224 139");
        assertEquals(1.0f, getBorderOpacity(), 1e-6f);

        TestGame.run(game, "click 320 163");
        // Thickness runs 1..10: the midpoint gives 5.5, and a drag far to the left is clamped to
        // 1.0.
        assertEquals(5.5f, getLineThickness(), 1e-6f);
        TestGame.run(game, "drag 0 163", "release 0 163");
        assertEquals(1.0f, getLineThickness(), 1e-6f);
        // This click lands on the green slider and sets green to 0.5, while red and blue keep
        // their defaults.
        TestGame.run(game, "click 320 219", "release 320 219");
        assertArrayEquals(new float[] {0, 0.5f, 1}, new float[] {getBorderColorR(), getBorderColorG(), getBorderColorB()}, 1e-6f);
    }
}
