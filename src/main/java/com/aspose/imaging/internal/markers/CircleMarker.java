/*
 * Draws a full circle of fixed radius centred on the cap position, ignoring the margin offsets.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.stroke.PathConsumer;

public class CircleMarker extends SingleMarkerBase {
    /**
     * The usual factor for approximating a quarter circle with one cubic Bézier curve.
     */
    private static final float kappa = 0.5522848f;
    private final float radius;

    public CircleMarker(float radius) {
        this.radius = radius;
    }


    @Override
	protected void drawShape(PathConsumer outputPath, float ox, float oy, float ux1, float uy1, float ux2, float uy2) {
        float r = radius;
        float c = r * kappa;

        float x = ox;
        float y = oy - radius;

        // Starts at (ox, oy - r) and traces four quarter arcs. With radius 2 at (0,0), it passes
        // (2,0), (0,2) and (-2,0), then returns to (0,-2).
        outputPath.moveTo(x, y);
        outputPath.cubicTo(x + c, y, x + r, y + r - c, x + r, y + r);
        outputPath.cubicTo(x + r, y + r + c, x + c, y + 2 * r, x, y + 2 * r);
        outputPath.cubicTo(x - c, y + 2 * r, x - r, y + r + c, x - r, y + r);
        outputPath.cubicTo(x - r, y + r - c, x - c, y, x, y);
        outputPath.close();
    }
}
