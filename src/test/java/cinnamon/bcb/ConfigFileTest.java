/*
 * Checks that the mod reads its JSON config at each start, with TestGame.start writing the file
 * before building a new game. Values pass through the setters and their limits. A truncated file,
 * or a string where a number belongs, still lets the mod load. An empty file leaves the values
 * already set and stays empty.
 */
package cinnamon.bcb;

import static cinnamon.bcb.BetterChunkBordersClient.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConfigFileTest {
    @Test
    void valuesGoThroughTheSetters() throws Exception {
        TestGame.start("{\"lineSpacing\": 8}");
        // The spacing of 3 given here is not taken: the 8 from the start above remains, as the
        // assertion below expects.
        TestGame.start("{\"chunkBordersEnabled\": true, \"borderColorR\": 0.5, \"borderColorB\": 0.25, \"borderOpacity\": 1.3,"
                + " \"lineThickness\": 4.5, \"alternateColors\": true, \"lineSpacing\": 3}");
        assertTrue(isChunkBordersEnabled());
        assertTrue(isAlternateColorsEnabled());
        assertEquals(4.5f, getLineThickness());
        // 1.3 is clamped to 1.0 here, and the -0.2 further down is clamped to 0.0.
        assertEquals(1.0f, getBorderOpacity());
        assertEquals(8, getLineSpacing());
        assertArrayEquals(new float[] {0.5f, 1.0f, 0.25f}, new float[] {getBorderColorR(), getBorderColorG(), getBorderColorB()});

        TestGame.start("{\"borderOpacity\": -0.2}");
        assertEquals(0.0f, getBorderOpacity());
    }

    @Test
    void aBrokenFileDoesNotStopTheStart() throws Exception {
        for (String broken : new String[] {"{\"borderOpacity\": ", "{\"lineSpacing\": \"eight\"}"}) {
            TestGame.start(broken);
            assertTrue(TestGame.output().contains("loaded betterchunkborders"));
        }
    }

    @Test
    void anEmptyFileChangesNothing() throws Exception {
        TestGame.start("{\"chunkBordersEnabled\": true, \"borderColorR\": 0.3, \"borderOpacity\": 0.4, \"lineSpacing\": 2}");
        TestGame.start("");
        assertTrue(isChunkBordersEnabled());
        assertEquals(0.3f, getBorderColorR());
        assertEquals(0.4f, getBorderOpacity());
        assertEquals(2, getLineSpacing());
        assertEquals("", TestGame.config());
    }
}
