/*
 * Draws a closed four-vertex arrow cap around the cap position, scaling every margin offset by one
 * factor computed on each draw.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.no.ScaleFactorCalculator;
import com.aspose.imaging.internal.stroke.StrokeStyle;
import com.aspose.imaging.internal.stroke.PathConsumer;

import java.awt.geom.AffineTransform;

public class ArrowMarker extends SingleMarkerBase {
    private final ScaleFactorCalculator pathFlattener;


    public ArrowMarker(AffineTransform globalTransform, StrokeStyle lineStyle) {
        pathFlattener = new ScaleFactorCalculator(globalTransform,
                lineStyle, false);
    }


    @Override
	protected void drawShape(PathConsumer outputPath,
                             float ox, float oy, float ux1, float uy1, float ux2, float uy2) {
        float scale = pathFlattener.calculate(1f);

        // The vertices are the first offset turned a quarter turn one way, the first offset, the
        // same offset turned the other way, and then the second offset. With offsets (1,0) and
        // (-1,0), scale 2 and the origin at (0,0), this gives (0,2), (2,0), (0,-2) and (-2,0).
        outputPath.moveTo(ox - scale * uy1, oy + scale * ux1);
        outputPath.lineTo2(ox + scale * ux1, oy + scale * uy1);
        outputPath.lineTo2(ox + scale * uy1, oy - scale * ux1);
        outputPath.lineTo2(ox + scale * ux2, oy + scale * uy2);
        outputPath.close();
    }
}
