/*
 * Renders frames with the camera placed at set positions and checks the line segments the mod's
 * border layer sends. Each segment is turned from view space back into world columns and heights.
 * The tests cover corner columns per chunk, colour, opacity and width taken from the config, the
 * lineSpacing grid, negative chunk coordinates, the world's height limits, alternating colours,
 * and the cases where nothing is drawn.
 */
package cinnamon.bcb;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import net.minecraft.class_243;
import net.minecraft.class_4597;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class WorldBordersTest {
    /**
     * ON leaves its JSON open, so each test appends its own lineSpacing and the closing brace.
     */
    private static final String ON = "{\"chunkBordersEnabled\": true, \"borderColorR\": 1, \"borderColorG\": 0.5, \"borderColorB\": 0,"
            + " \"borderOpacity\": 0.8, \"lineThickness\": 3, \"alternateColors\": false, ";

    /** Renders a frame at the given position, looking along +Z, and gives the segments drawn. */
    private static List<class_4597.class_4598.Segment> frame(Main game, String position) throws Exception {
        TestGame.run(game, "pos " + position, "look 0 0", "frame borders.png");
        return game.client.method_22940().method_23000().drawn;
    }

    /**
     * The segments' columns as "x,z" in world blocks, checking that each is one block high. Looking
     * along +Z, the view is the world turned half a circle about Y: the camera plus (-x, y, -z).
     */
    private static Set<String> columns(Main game, List<class_4597.class_4598.Segment> drawn) {
        class_243 camera = game.client.field_1773.method_19418().method_71156();
        Set<String> columns = new TreeSet<>();
        for (var segment : drawn) {
            assertEquals(1.0f, segment.to()[1] - segment.from()[1], 1e-4f);
            columns.add(Math.round(camera.field_1352 - segment.from()[0]) + "," + Math.round(camera.field_1350 - segment.from()[2]));
        }
        return columns;
    }

    private static long lowestY(Main game, List<class_4597.class_4598.Segment> drawn) {
        // Y is not turned by the view, so world height is camera y plus view y, and the first
        // segment is taken as the lowest.
        return Math.round(game.client.field_1773.method_19418().method_71156().field_1351 + drawn.get(0).from()[1]);
    }

    @Test
    void bordersOnDrawTheChunkCornersInTheBorderColour() throws Exception {
        Main game = TestGame.start(ON + "\"lineSpacing\": 16}");
        var drawn = frame(game, "8 70 8");
        // There are four chunk corners, each a stack of 128 one-block segments. From the player's
        // y of 70, each column runs 64 down to 6 and 64 up to 134.
        assertEquals(4 * 128, drawn.size());
        // The player at 8, 8 stands in the chunk spanning 0..16, so its corners are the columns at
        // 0 and 16.
        assertEquals(Set.of("0,0", "0,16", "16,0", "16,16"), columns(game, drawn));
        assertEquals(6, lowestY(game, drawn));
        for (var segment : drawn) {
            // The colour is taken straight from the config, and alpha is the opacity 0.8.
            assertArrayEquals(new float[] {1, 0.5f, 0, 0.8f}, new float[] {segment.from()[3], segment.from()[4], segment.from()[5], segment.from()[6]});
            assertEquals(3.0f, segment.lineWidth());
        }
        assertTrue(TestGame.output().contains("layer bcb_lines, line width 3.0: 512 segments"));
        BufferedImage image = ImageIO.read(new File("borders.png"));
        assertNotEquals(image.getRGB(5, 5), image.getRGB(320 + 257, 100), "the corner at x 0, z 16");
    }

    @Test
    void linesFollowTheSpacingNegativeChunksAndTheHeightLimits() throws Exception {
        Main game = TestGame.start(ON + "\"lineSpacing\": 4}");
        var drawn = frame(game, "-1 300 -1");
        // At y 300 the column would run 236..364 but stops at 320, giving 84 segments in each of
        // 16 columns.
        assertEquals(16 * (320 - 236), drawn.size());
        // The player at -1, -1 is in the chunk spanning -16..0. With spacing 4, its edges get a
        // column every 4 blocks, 5 per side and 16 in all, with none inside the chunk.
        assertEquals(Set.of("-16,-16", "-16,-12", "-16,-8", "-16,-4", "-16,0", "-12,-16", "-12,0", "-8,-16", "-8,0",
                "-4,-16", "-4,0", "0,-16", "0,-12", "0,-8", "0,-4", "0,0"), columns(game, drawn));
        drawn = frame(game, "8 -30 8");
        // At y -30 the column runs up to 34 and stops at -64 below, giving 98 segments.
        assertEquals(16 * (34 + 64), drawn.size());
        assertEquals(-64, lowestY(game, drawn));
    }

    @Test
    void alternateColorsInvertOddBlocks() throws Exception {
        Main game = TestGame.start("{\"chunkBordersEnabled\": true, \"borderColorR\": 0, \"borderColorG\": 1, \"borderColorB\": 1,"
                + " \"alternateColors\": true, \"lineSpacing\": 16}");
        var drawn = frame(game, "8 -40 8");
        for (var segment : drawn) {
            // Heights are relative to the camera at y -40. Odd world heights get 1, 0, 0, the
            // inverse of the cyan 0, 1, 1.
            long y = Math.round(-40 + segment.from()[1]);
            float red = (y & 1) == 1 ? 1 : 0;
            assertArrayEquals(new float[] {red, 1 - red, 1 - red}, new float[] {segment.from()[3], segment.from()[4], segment.from()[5]}, "y " + y);
        }
    }

    @Test
    void nothingIsDrawnWithBordersOffOrNoPlayer() throws Exception {
        Main game = TestGame.start("{\"chunkBordersEnabled\": false}");
        assertTrue(frame(game, "8 70 8").isEmpty());
        // This game gets no pos command, which is the case of no player, so the frame draws
        // nothing and no layer line is printed.
        game = TestGame.start("{\"chunkBordersEnabled\": true}");
        TestGame.run(game, "frame borders.png");
        assertTrue(game.client.method_22940().method_23000().drawn.isEmpty());
        assertFalse(TestGame.output().contains("layer"));
    }
}
