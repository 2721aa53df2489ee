// Stand-in for Minecraft's BufferBuilder: records each vertex as x, y, z, red, green, blue and the normal's x, y, z.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();
    private float[] vertex;

    public VertexConsumer addVertex(float x, float y, float z) {
        vertices.add(vertex = new float[] {x, y, z, 0, 0, 0, 0, 0, 0});
        return this;
    }

    public VertexConsumer setColor(int r, int g, int b, int a) {
        vertex[3] = r;
        vertex[4] = g;
        vertex[5] = b;
        return this;
    }

    public VertexConsumer setUv(float u, float v) { return this; }

    public VertexConsumer setUv1(int u, int v) { return this; }

    public VertexConsumer setUv2(int u, int v) { return this; }

    public VertexConsumer setNormal(float x, float y, float z) {
        vertex[6] = x;
        vertex[7] = y;
        vertex[8] = z;
        return this;
    }
}
