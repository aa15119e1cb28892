/*
 * Draws a closed square-like quadrilateral around the cap position, built from the first offset,
 * its perpendicular and the second offset.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.stroke.PathConsumer;

public class SquareMarker extends SingleMarkerBase {

    /**
     * Scale applied to every offset and perpendicular term, which sets the quadrilateral's
     * half-size relative to the offsets.
     */
    private static final float releastAlignScale = 1.45f;

    @Override
	protected void drawShape(PathConsumer outputPath, float ox, float oy, float ux1, float uy1, float ux2, float uy2) {
        float vx = uy1;
        float vy = -ux1;

        // With offsets (1,0) and (-1,0) at (0,0), v is (0,-1) and the corners are (1.45,1.45),
        // (1.45,-1.45), (-1.45,-1.45) and (-1.45,1.45), a square of side 2.9.
        float x1 = ox - releastAlignScale * vx + releastAlignScale * ux1;
        float y1 = oy - releastAlignScale * vy + releastAlignScale * uy1;
        float x2 = ox + releastAlignScale * vx + releastAlignScale * ux1;
        float y2 = oy + releastAlignScale * vy + releastAlignScale * uy1;
        float x3 = ox + releastAlignScale * vx + releastAlignScale * ux2;
        float y3 = oy + releastAlignScale * vy + releastAlignScale * uy2;
        float x4 = ox - releastAlignScale * vx + releastAlignScale * ux2;
        float y4 = oy - releastAlignScale * vy + releastAlignScale * uy2;

        outputPath.moveTo(x1, y1);
        outputPath.lineTo2(x2, y2);
        outputPath.lineTo2(x3, y3);
        outputPath.lineTo2(x4, y4);
        outputPath.close();
    }
}
