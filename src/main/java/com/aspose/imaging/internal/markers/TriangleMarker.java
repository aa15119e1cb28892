/*
 * Draws a closed triangle through the first offset point, that offset turned a quarter turn, and
 * the second offset point.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.stroke.PathConsumer;

public class TriangleMarker extends SingleMarkerBase {


    @Override
	protected void drawShape(PathConsumer outputPath, float ox, float oy, float ux1, float uy1, float ux2, float uy2) {
        // With offsets (1,0) and (-1,0) at (0,0), the vertices are (1,0), (0,1) and (-1,0).
        outputPath.moveTo(ox + ux1, oy + uy1);
        outputPath.lineTo2(ox - uy1, oy + ux1);
        outputPath.lineTo2(ox + ux2, oy + uy2);
        outputPath.close();
    }
}
