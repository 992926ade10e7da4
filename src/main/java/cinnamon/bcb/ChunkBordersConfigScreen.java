/*
 * Draws a settings panel entirely by hand and turns mouse input on it into changes to the static
 * settings in BetterChunkBordersClient. Each control has an index from 0 to 8, and getButtonY
 * gives its row. The drawing code and the click handling both rebuild the same rectangles from the
 * screen size, so the two must stay in step. Indices 0 to 2 are buttons, 3 to 7 are sliders and 8
 * closes the screen. Pressing a slider stores its index in draggingSlider, drags keep updating it
 * and release clears it; method_25419 saves before switching to the parent.
 */
package cinnamon.bcb;

import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

public class ChunkBordersConfigScreen extends class_437 {
    
    private final class_437 parent;
    /**
     * Index 3..7 of the slider being dragged, or -1 for none. It lets a drag go on after the
     * pointer leaves the track, and it keeps that thumb in the hover color.
     */
    private int draggingSlider = -1; 
    
    // argb colors
    private static final int C_CANVAS = 0xF5CCCCCC; 
    /**
     * Colors are 0xAARRGGBB; the canvas above has alpha 0xF5, so it lets a little show through,
     * while these are fully opaque.
     */
    private static final int C_BLACK = 0xFF111111;
    private static final int C_BORDER_MID = 0xFF888888;
    private static final int C_BORDER_LT = 0xFFEEEEEE;
    
    private static final int C_BTN = 0xFFBBBBBB;
    private static final int C_BTN_HOV = 0xFFD8D8D8;
    private static final int C_BTN_BORDER = 0xFF555555;
    private static final int C_BTN_TEXT = 0xFF111111;
    
    private static final int C_TXT_PRIMARY = 0xFF111111;
    private static final int C_SB_TRACK = 0xFFBBBBBB;
    private static final int C_SB_THUMB = 0xFF888888;
    private static final int C_SB_THUMB_HOV = 0xFF666666;
    private static final int C_SB_BORDER = 0xFF555555;

    public ChunkBordersConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Chunk Borders Settings"));
        this.parent = parent;
    }

    /**
     * With no widgets, hit-testing lives in handleMouseClicked and must match the rectangles drawn
     * in drawCustomScreen.
     */
    @Override
    protected void method_25426() {
        // no widgets, everything is drawn by hand
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        // The superclass render runs first, so the panel is drawn over whatever it produces.
        super.method_25394(guiGraphics, mouseX, mouseY, delta);
        drawCustomScreen(guiGraphics, mouseX, mouseY);
    }

    private void drawCustomScreen(class_332 graphics, int mouseX, int mouseY) {
        // The panel is a fixed 240x310 box centered on the screen; on a 640x480 screen it spans x
        // 200..440 and y 85..395.
        int panelWidth = 240;
        int panelHeight = 310;
        int panelX = this.field_22789 / 2 - panelWidth / 2;
        int panelY = this.field_22790 / 2 - panelHeight / 2;
        int panelRight = panelX + panelWidth;
        int panelBottom = panelY + panelHeight;

        // panel draw
        graphics.method_25294(panelX, panelY, panelRight, panelBottom, C_BLACK);
        // Over the black fill, 1-pixel light lines run along the top and left and mid-grey lines
        // along the bottom and right. The canvas is then inset by 2, leaving a 1-pixel black
        // outline around a raised bevel.
        graphics.method_25294(panelX + 1, panelY + 1, panelRight - 1, panelY + 2, C_BORDER_LT);
        graphics.method_25294(panelX + 1, panelY + 1, panelX + 2, panelBottom - 1, C_BORDER_LT);
        graphics.method_25294(panelX + 1, panelBottom - 2, panelRight - 1, panelBottom - 1, C_BORDER_MID);
        graphics.method_25294(panelRight - 2, panelY + 1, panelRight - 1, panelBottom - 1, C_BORDER_MID);
        graphics.method_25294(panelX + 2, panelY + 2, panelRight - 2, panelBottom - 2, C_CANVAS);

        // title
        String titleStr = this.field_22785.getString();
        // Centers the title by taking half its measured width off the screen's horizontal center.
        int titleX = this.field_22789 / 2 - this.field_22793.method_1727(titleStr) / 2;
        drawText(graphics, titleStr, titleX, panelY + 8, C_TXT_PRIMARY, false);

        // draw items
        int startX = this.field_22789 / 2 - 100;
        
        // Every control is 200 wide at startX and placed by its index; handleMouseClicked tests
        // the same index and rectangle, so any change here must be made there too.
        drawCustomButton(graphics, mouseX, mouseY, startX, getButtonY(0), 200, 20, "Borders: " + (BetterChunkBordersClient.isChunkBordersEnabled() ? "ON" : "OFF"));
        drawCustomButton(graphics, mouseX, mouseY, startX, getButtonY(1), 200, 20, "Alternate Colors: " + (BetterChunkBordersClient.isAlternateColorsEnabled() ? "ON" : "OFF"));
        drawCustomButton(graphics, mouseX, mouseY, startX, getButtonY(2), 200, 20, "Grid Spacing: " + BetterChunkBordersClient.getLineSpacing() + " Blocks");
        
        // The percentage is truncated, so an opacity of 0.456 shows as 45%.
        drawCustomSlider(graphics, mouseX, mouseY, startX, getButtonY(3), 200, 20, "Opacity: " + (int)(BetterChunkBordersClient.getBorderOpacity() * 100) + "%", BetterChunkBordersClient.getBorderOpacity(), 3);
        
        float thickness = BetterChunkBordersClient.getLineThickness();
        // The thickness range 1.0..10.0 maps onto the slider's 0..1 through (t - 1) / 9, the
        // inverse of updateSlider's 1 + 9v; 5.5 gives 0.5.
        drawCustomSlider(graphics, mouseX, mouseY, startX, getButtonY(4), 200, 20, "Thickness: " + String.format("%.1f", thickness), (thickness - 1.0f) / 9.0f, 4);
        
        drawCustomSlider(graphics, mouseX, mouseY, startX, getButtonY(5), 200, 20, "Red: " + (int)(BetterChunkBordersClient.getBorderColorR() * 255), BetterChunkBordersClient.getBorderColorR(), 5);
        drawCustomSlider(graphics, mouseX, mouseY, startX, getButtonY(6), 200, 20, "Green: " + (int)(BetterChunkBordersClient.getBorderColorG() * 255), BetterChunkBordersClient.getBorderColorG(), 6);
        drawCustomSlider(graphics, mouseX, mouseY, startX, getButtonY(7), 200, 20, "Blue: " + (int)(BetterChunkBordersClient.getBorderColorB() * 255), BetterChunkBordersClient.getBorderColorB(), 7);
        
        drawCustomButton(graphics, mouseX, mouseY, startX, getButtonY(8), 200, 20, "Done");
    }

    private int getButtonY(int index) {
        // Rows are 24 pixels apart, starting 125 above the vertical center. Color sliders 5..7 get
        // 10 extra pixels and Done gets 25, so at height 480 index 4 sits at 211, index 5 at 245
        // and index 8 at 332.
        int baseY = this.field_22790 / 2 - 125;
        int y = baseY + (index * 24);
        if (index >= 5) y += 10; // handles group separation
        if (index >= 8) y += 15; 
        return y;
    }

    private boolean hover(int mouseX, int mouseY, int x, int y, int w, int h) {
        // Half-open test: the left and top edges count as inside, while x + w and y + h do not.
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    private void drawCustomButton(class_332 graphics, int mouseX, int mouseY, int x, int y, int w, int h, String text) {
        boolean hov = hover(mouseX, mouseY, x, y, w, h);
        // The border comes from filling a rectangle one pixel larger on every side before the
        // face. The text is centered using 8 as its height.
        graphics.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, C_BTN_BORDER);
        graphics.method_25294(x, y, x + w, y + h, hov ? C_BTN_HOV : C_BTN);
        drawText(graphics, text, x + (w - this.field_22793.method_1727(text)) / 2, y + (h - 8) / 2, C_BTN_TEXT, false);
    }

    private void drawCustomSlider(class_332 graphics, int mouseX, int mouseY, int x, int y, int w, int h, String text, float value, int index) {
        // A slider stays highlighted while it is being dragged, even after the pointer has left
        // it.
        boolean hov = hover(mouseX, mouseY, x, y, w, h) || draggingSlider == index;
        graphics.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, C_SB_BORDER);
        graphics.method_25294(x, y, x + w, y + h, C_SB_TRACK);
        
        int thumbWidth = 8;
        // The thumb travels w - 8 pixels so it stays inside the track; for w = 200, value 0 puts
        // it at x and value 1 at x + 192.
        int thumbX = x + (int)(value * (w - thumbWidth));
        graphics.method_25294(thumbX, y, thumbX + thumbWidth, y + h, C_SB_BORDER);
        graphics.method_25294(thumbX + 1, y + 1, thumbX + thumbWidth - 1, y + h - 1, hov ? C_SB_THUMB_HOV : C_SB_THUMB);
        
        drawText(graphics, text, x + (w - this.field_22793.method_1727(text)) / 2, y + (h - 8) / 2, C_BTN_TEXT, false);
    }

    private void drawText(class_332 graphics, String s, int x, int y, int color, boolean dropShadow) {
        graphics.method_51433(this.field_22793, s, x, y, color, dropShadow);
    }

    private void playClickSound() {
        if (this.field_22787 != null) {
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
        }
    }

    // clicks
    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // The three click values are passed as handleMouseClicked's x, y and button; the
        // superclass gets the click only if that method does not consume it.
        if (handleMouseClicked(click.comp_4798(), click.comp_4799(), click.comp_4800().comp_4801())) {
            return true;
        }
        return super.method_25402(click, doubleClick);
    }

    // released
    @Override
    public boolean method_25406(class_11909 click) {
        // Any release ends a drag, whatever the button or position; with no drag in progress the
        // superclass handles it.
        if (handleMouseReleased()) {
            return true;
        }
        return super.method_25406(click);
    }

    // dragged
    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // Only x is needed, because draggingSlider already fixes which slider moves.
        if (handleMouseDragged(click.comp_4798())) {
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    // mouseclicked on button 
    private boolean handleMouseClicked(double mouseX, double mouseY, int button) {
        // Only button 0 is handled. The rectangles repeat those drawn in drawCustomScreen, and the
        // first match wins.
        if (button == 0) { 
            int startX = this.field_22789 / 2 - 100;
            
            if (hover((int)mouseX, (int)mouseY, startX, getButtonY(0), 200, 20)) { 
                BetterChunkBordersClient.toggleChunkBorders(); 
                playClickSound(); 
                return true; 
            }
            if (hover((int)mouseX, (int)mouseY, startX, getButtonY(1), 200, 20)) { 
                BetterChunkBordersClient.toggleAlternateColors(); 
                playClickSound(); 
                return true; 
            }
            if (hover((int)mouseX, (int)mouseY, startX, getButtonY(2), 200, 20)) { 
                BetterChunkBordersClient.cycleLineSpacing(); 
                playClickSound(); 
                return true; 
            }
            
            // sliders
            for (int i = 3; i <= 7; i++) {
                if (hover((int)mouseX, (int)mouseY, startX, getButtonY(i), 200, 20)) {
                    this.draggingSlider = i;
                    updateSlider(i, mouseX, startX, 200);
                    playClickSound();
                    return true;
                }
            }
            if (hover((int)mouseX, (int)mouseY, startX, getButtonY(8), 200, 20)) { 
                playClickSound(); 
                // method_25419 saves the config and then switches to parent.
                method_25419(); 
                return true; 
            }
        }
        return false;
    }

    private boolean handleMouseReleased() {
        if (this.draggingSlider != -1) {
            this.draggingSlider = -1;
            return true;
        }
        return false;
    }

    private boolean handleMouseDragged(double mouseX) {
        if (this.draggingSlider != -1) {
            int startX = this.field_22789 / 2 - 100;
            updateSlider(this.draggingSlider, mouseX, startX, 200);
            return true;
        }
        return false;
    }

    private void updateSlider(int sliderIndex, double mouseX, int startX, int width) {
        int thumbWidth = 8;
        // Maps the pointer to 0..1 with the thumb's center under it; with startX 220 and width
        // 200, x 224 gives 0 and x 416 gives 1, and points beyond are clamped.
        double value = (mouseX - startX - (thumbWidth / 2.0)) / (width - thumbWidth);
        value = Math.max(0.0, Math.min(1.0, value)); // clamp to 0..1

        // Indices with no case, such as 0..2 or 8, change nothing.
        switch (sliderIndex) {
            case 3: BetterChunkBordersClient.setBorderOpacity((float) value); break;
            // Spreads thickness over 1.0..10.0, so the slider's midpoint gives 5.5.
            case 4: BetterChunkBordersClient.setLineThickness(1.0f + (float) (value * 9.0f)); break;
            // Each color slider replaces one channel and passes the other two through unchanged.
            case 5: BetterChunkBordersClient.setBorderColor((float) value, BetterChunkBordersClient.getBorderColorG(), BetterChunkBordersClient.getBorderColorB()); break;
            case 6: BetterChunkBordersClient.setBorderColor(BetterChunkBordersClient.getBorderColorR(), (float) value, BetterChunkBordersClient.getBorderColorB()); break;
            case 7: BetterChunkBordersClient.setBorderColor(BetterChunkBordersClient.getBorderColorR(), BetterChunkBordersClient.getBorderColorG(), (float) value); break;
        }
    }

    @Override
    public void method_25419() {

        // Saves every setting; this is how slider and toggle changes other than the border switch
        // reach the file.
        ConfigManager.save();

        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
    
    @Override
    public boolean method_25421() {
        return false;
    }
}
