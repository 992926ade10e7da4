/*
 * Draws the current chunk's outline as vertical lines after method_22710 on class_761 returns,
 * when the client toggle is on. renderChunkBorders finds the player's chunk, builds a camera
 * rotation and a line render layer, then hands one vertex consumer to renderChunkBorder.
 * renderChunkBorder picks edge columns and passes camera-relative endpoints to addLine or
 * drawAlternatingLine. Those split each column into one-block segments of vertex pairs through
 * addVertex. Colour, opacity, thickness and spacing are read from BetterChunkBordersClient on
 * every call.
 */
package cinnamon.bcb.mixin;

import cinnamon.bcb.BetterChunkBordersClient;

import java.util.OptionalDouble;

import net.minecraft.class_10799;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4668;
import net.minecraft.class_761;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererMixin {
    @Inject(method = "method_22710", at = @At("RETURN"))
    private void renderChunkBorders(CallbackInfo ci) {
        if (!BetterChunkBordersClient.isChunkBordersEnabled()) return;

        class_310 client = class_310.method_1551();
        class_1297 player = client.method_1560();
        // With no entity there is no position to centre the border on, so nothing is drawn.
        if (player == null) return;

        class_2338 playerPos = player.method_24515();
        // An arithmetic shift floor-divides by 16, so negative blocks map correctly: block x -1
        // gives chunk -1, not 0.
        int playerChunkX = playerPos.method_10263() >> 4;
        int playerChunkZ = playerPos.method_10260() >> 4;

        class_4184 camera = client.field_1773.method_19418();
        float cameraPitch = camera.method_19329();
        float cameraYaw = camera.method_19330();

        // Camera rotation only; vertex positions are passed relative to the camera
        Matrix4f matrix4f = new Matrix4f().rotationX((float) Math.toRadians(cameraPitch)).rotateY((float) Math.toRadians(cameraYaw + 180.0F));
        // The 3x3 part holds the same rotation and is used only to turn vertex normals.
        Matrix3f matrix3f = new Matrix3f(matrix4f);

        // The layer takes its line width from the configured thickness, so a change applies on the
        // next frame.
        class_1921 renderLayer = class_1921.method_24048(
                "bcb_lines",
                1536,
                class_10799.field_56833,
                class_1921.class_4688.method_23598()
                        .method_23609(new class_4668.class_4677(OptionalDouble.of(BetterChunkBordersClient.getLineThickness())))
                        .method_23607(class_4668.field_22241)
                        .method_23610(class_4668.field_25643)
                        .method_23617(false)
        );

        class_4597.class_4598 consumerProvider = client.method_22940().method_23000();
        class_4588 consumer = consumerProvider.method_73477(renderLayer);

        // Vertical extent is centred on the player's block Y, not on the camera.
        renderChunkBorder(consumer, playerChunkX, playerChunkZ, playerPos.method_10264(), matrix4f, matrix3f);

        // Runs only after renderChunkBorder has written every vertex for this layer into the
        // consumer.
        consumerProvider.method_22994(renderLayer);
    }

    private void renderChunkBorder(class_4588 consumer, int chunkX, int chunkZ, int playerY, Matrix4f matrix4f, Matrix3f matrix3f) {
        // World coordinates (in blocks)
        int chunkStartX = chunkX * 16;
        int chunkStartZ = chunkZ * 16;
        // Limits the column to 64 blocks above and below the player within -64..320; a player at Y
        // 70 gets 6..134.
        int bottomY = Math.max(playerY - 64, -64);
        int topY = Math.min(playerY + 64, 320);

        float r = BetterChunkBordersClient.getBorderColorR();
        float g = BetterChunkBordersClient.getBorderColorG();
        float b = BetterChunkBordersClient.getBorderColorB();
        float alpha = BetterChunkBordersClient.getBorderOpacity();

        class_310 client = class_310.method_1551();
        class_243 cameraPos = client.field_1773.method_19418().method_71156();

        boolean alternateColors = BetterChunkBordersClient.isAlternateColorsEnabled();
        int spacing = BetterChunkBordersClient.getLineSpacing();
        // A zero or negative step would never advance the loops, so it falls back to 16.
        if (spacing < 1) spacing = 16;

        // Draw vertical lines along the chunk edges
        for (int x = 0; x <= 16; x += spacing) {
            for (int z = 0; z <= 16; z += spacing) {
                // Only render the border of the chunk
                if (x != 0 && x != 16 && z != 0 && z != 16) continue;

                // Endpoints are made camera-relative because the matrix only rotates and does not
                // translate.
                double wX = chunkStartX + x - cameraPos.field_1352;
                double wZ = chunkStartZ + z - cameraPos.field_1350;

                if (alternateColors) {
                    drawAlternatingLine(consumer, matrix4f, matrix3f, wX, bottomY - cameraPos.field_1351, wZ, wX, topY - cameraPos.field_1351, wZ, r, g, b, alpha);
                } else {
                    addLine(consumer, matrix4f, matrix3f, wX, bottomY - cameraPos.field_1351, wZ, wX, topY - cameraPos.field_1351, wZ, r, g, b, alpha);
                }
            }
        }
    }

    private void addVertex(class_4588 consumer, Matrix4f matrix4f, Matrix3f matrix3f, double x, double y, double z, float r, float g, float b, float a) {
        // Each vertex gets an upward normal rotated by the camera, matching the rotation applied
        // to positions.
        Vector3f normal = new Vector3f(0, 1, 0); 
        matrix3f.transform(normal);
        
        consumer.method_22918(matrix4f, (float) x, (float) y, (float) z).method_22915(r, g, b, a).method_22914(normal.x, normal.y, normal.z);
    }

    private void addLine(class_4588 consumer, Matrix4f matrix4f, Matrix3f matrix3f, double x1, double y1, double z1, double x2, double y2, double z2, float r, float g, float b, float a) {
        class_310 client = class_310.method_1551();
        if (client.method_1560() == null) return; // Safety check for player
        
        // Split into one-block segments
        double worldCameraY = client.field_1773.method_19418().method_71156().field_1351;
        
        int startBlockY = (int) Math.floor(y1 + worldCameraY);
        int endBlockY = (int) Math.floor(y2 + worldCameraY);
        
        if (startBlockY > endBlockY) {
            int temp = startBlockY;
            startBlockY = endBlockY;
            endBlockY = temp;
        }

        // Each iteration emits one vertex pair for one block, so 6..134 yields 128 segments; the
        // top block is excluded by the strict bound.
        for (int i = startBlockY; i < endBlockY; i++) {
            float segY1 = (float) (i - worldCameraY);
            float segY2 = (float) (i + 1 - worldCameraY);
            
            addVertex(consumer, matrix4f, matrix3f, x1, segY1, z1, r, g, b, a);
            addVertex(consumer, matrix4f, matrix3f, x2, segY2, z2, r, g, b, a);
        }
    }

    private void drawAlternatingLine(class_4588 consumer, Matrix4f matrix4f, Matrix3f matrix3f, double x1, double y1, double z1, double x2, double y2, double z2, float r, float g, float b, float a) {
        class_310 client = class_310.method_1551();
        if (client.method_1560() == null) return;
        
        double worldCameraY = client.field_1773.method_19418().method_71156().field_1351;
        
        int startBlockY = (int) Math.floor(y1 + worldCameraY);
        int endBlockY = (int) Math.floor(y2 + worldCameraY);
        
        if (startBlockY > endBlockY) {
            int temp = startBlockY;
            startBlockY = endBlockY;
            endBlockY = temp;
        }

        for (int i = startBlockY; i < endBlockY; i++) {
            float lineR = r;
            float lineG = g;
            float lineB = b;

            // Odd block indices get the inverted colour, so red (1,0,0) alternates with cyan
            // (0,1,1); the bit test also holds for negative Y, since -3 & 1 is 1.
            if ((i & 1) == 1) {
                // Alternating color: invert RGB
                lineR = 1.0f - r;
                lineG = 1.0f - g;
                lineB = 1.0f - b;
            }

            float segY1 = (float) (i - worldCameraY);
            float segY2 = (float) (i + 1 - worldCameraY);
            
            addVertex(consumer, matrix4f, matrix3f, x1, segY1, z1, lineR, lineG, lineB, a);
            addVertex(consumer, matrix4f, matrix3f, x2, segY2, z2, lineR, lineG, lineB, a);
        }
    }
}
