package net.minecraft;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's VertexConsumerProvider. */
public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    /**
     * Stand-in for VertexConsumerProvider.Immediate: draws each batch as line segments, a vertex pair
     * each, onto the frame's picture through a perspective camera with a 70 degree field of view that
     * looks down -Z.
     */
    class class_4598 implements class_4597 {
        /** The frame being rendered. */
        public BufferedImage target;
        /** The segments of the last batch drawn, in view space, those behind the camera too. */
        public final List<Segment> drawn = new ArrayList<>();
        private final Map<class_1921, class_4588> batches = new HashMap<>();

        public record Segment(float[] from, float[] to, float lineWidth) {
        }

        @Override
        public class_4588 method_73477(class_1921 layer) {
            return batches.computeIfAbsent(layer, l -> new class_4588());
        }

        public void method_22994(class_1921 layer) {
            class_4588 batch = batches.remove(layer);
            if (batch == null) return;
            drawn.clear();
            Graphics2D graphics = target.createGraphics();
            graphics.setStroke(new BasicStroke(layer.lineWidth));
            double focal = target.getHeight() / 2.0 / Math.tan(Math.toRadians(35));
            int inView = 0;
            for (int i = 0; i + 1 < batch.vertices.size(); i += 2) {
                float[] from = batch.vertices.get(i);
                float[] to = batch.vertices.get(i + 1);
                drawn.add(new Segment(from, to, layer.lineWidth));
                if (from[2] > -0.05f || to[2] > -0.05f) continue;
                inView++;
                graphics.setColor(new Color(unit(from[3]), unit(from[4]), unit(from[5]), unit(from[6])));
                graphics.draw(new Line2D.Double(
                        target.getWidth() / 2.0 - focal * from[0] / from[2], target.getHeight() / 2.0 + focal * from[1] / from[2],
                        target.getWidth() / 2.0 - focal * to[0] / to[2], target.getHeight() / 2.0 + focal * to[1] / to[2]));
            }
            graphics.dispose();
            System.out.println("layer " + layer.name + ", line width " + layer.lineWidth + ": " + drawn.size() + " segments, " + inView + " in view");
        }

        /** Colours beyond 0..1 are clamped, as the GPU does. */
        private static float unit(float channel) {
            return Math.max(0, Math.min(1, channel));
        }
    }
}
