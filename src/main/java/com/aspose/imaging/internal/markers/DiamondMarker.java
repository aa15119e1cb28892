/*
 * Draws a closed triangle with one vertex at the cap position and its opposite edge lying 2√3
 * along the perpendicular of the first offset.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.stroke.PathConsumer;

public class DiamondMarker extends SingleMarkerBase {
    private static final float sqrt3Scale = (float) (2 * Math.sqrt(3));


    @Override
	protected void drawShape(PathConsumer outputPath, float ox, float oy, float ux1, float uy1, float ux2, float uy2) {
        float vx = uy1;
        float vy = -ux1;

        // With offsets (1,0) and (-1,0) at (0,0), v is (0,-1) and the vertices are (0,0),
        // (2,-3.464) and (-2,-3.464), an equilateral triangle of side 4.
        float x4 = ox + sqrt3Scale * vx;
        float y4 = oy + sqrt3Scale * vy;

        outputPath.moveTo(ox, oy);
        outputPath.lineTo2(x4 + 2 * ux1, y4 + 2 * uy1);
        outputPath.lineTo2(x4 + 2 * ux2, y4 + 2 * uy2);
        outputPath.close();
    }
}
