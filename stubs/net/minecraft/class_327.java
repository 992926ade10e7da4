package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/** Stand-in for Minecraft's TextRenderer: measures text in the font that class_332 draws with. */
public class class_327 {
    /** Capitals about 8 pixels high. */
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
    private static final FontMetrics METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

    public int method_1727(String text) {
        return METRICS.stringWidth(text);
    }
}
