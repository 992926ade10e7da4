package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for Minecraft's VertexConsumer: collects view-space vertices with their colours. */
public class class_4588 {
    /** x, y, z, red, green, blue, alpha. */
    final List<float[]> vertices = new ArrayList<>();

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f position = matrix.transformPosition(new Vector3f(x, y, z));
        vertices.add(new float[] {position.x, position.y, position.z, 1, 1, 1, 1});
        return this;
    }

    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        float[] vertex = vertices.get(vertices.size() - 1);
        vertex[3] = red;
        vertex[4] = green;
        vertex[5] = blue;
        vertex[6] = alpha;
        return this;
    }

    /** Minecraft's line shader widens lines along the normal; Java2D strokes need none. */
    public class_4588 method_22914(float x, float y, float z) {
        return this;
    }
}
