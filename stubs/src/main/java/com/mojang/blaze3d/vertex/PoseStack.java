// Stand-in for Minecraft's PoseStack: a stack of translations.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class PoseStack {
    private final Deque<double[]> stack = new ArrayDeque<>(List.of(new double[3]));

    public void pushPose() { stack.push(last().clone()); }

    public void popPose() { stack.pop(); }

    public void translate(double x, double y, double z) {
        double[] t = last();
        t[0] += x;
        t[1] += y;
        t[2] += z;
    }

    /**
     * Returns the translation only, unlike Minecraft's Pose of matrices.
     */
    public double[] last() { return stack.peek(); }
}
