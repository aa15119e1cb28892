/*
 * Draws a closed round cap from two cubic quarter arcs: from the first offset point, through that
 * offset turned a quarter turn, to the second offset point.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.stroke.PathConsumer;

public class HalfCircleMarker extends SingleMarkerBase {
    private static final float kappa = 0.5522848f;

    @Override
	protected void drawShape(PathConsumer outputPath, float ox, float oy, float ux1, float uy1, float ux2, float uy2) {
        // With offsets (1,0) and (-1,0) at (0,0), the curve runs (1,0), (0,1), (-1,0), and close
        // joins the last point back to the first.
        outputPath.moveTo(ox + ux1, oy + uy1);
        outputPath.cubicTo(
                ox + ux1 - kappa * uy1, oy + uy1 + kappa * ux1,
                ox - uy1 + kappa * ux1, oy + ux1 + kappa * uy1,
                ox - uy1, oy + ux1);
        outputPath.cubicTo(
                ox + uy2 + kappa * ux2, oy - ux2 + kappa * uy2,
                ox + ux2 + kappa * uy2, oy + uy2 - kappa * ux2,
                ox + ux2, oy + uy2);
        outputPath.close();
    }
}
