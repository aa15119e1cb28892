/*
 * Draws one closed quadrilateral per part, using the margin offset turned a quarter turn as one
 * side.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.stroke.PathConsumer;

public class QuadMarker extends PairMarkerBase {


    @Override
	protected void drawSegment(PathConsumer outputPath,
                               float ox, float oy, float ux1, float uy1, float ux2, float uy2,
                               float px2, float py2) {
        // (x1, y1) is the part position plus (-oy, ox). With position (0,0), margin offset (0,1)
        // and offsets (0,1) and (0,-1), the corners are (0,1), (-1,1), (-1,-1) and (0,-1).
        float x1 = ux1 - oy;
        float y1 = uy1 + ox;

        outputPath.moveTo(ux1 + ux2, uy1 + uy2);
        outputPath.lineTo2(x1 + ux2, y1 + uy2);
        outputPath.lineTo2(x1 + px2, y1 + py2);
        outputPath.lineTo2(ux1 + px2, uy1 + py2);
        outputPath.close();
    }
}
