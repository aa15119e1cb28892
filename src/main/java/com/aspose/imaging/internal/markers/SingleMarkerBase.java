/*
 * Draws one shape per cap from the margin's position and its two offsets, ignoring any parts and
 * the cap context. Start caps pass the offsets swapped and end caps pass them in stored order, so
 * a subclass's shape has its offsets in opposite roles at the two ends.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.arrowcaps.ArrowCapRenderer;
import com.aspose.imaging.internal.geometry.LineEnd;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.stroke.PathConsumer;

abstract class SingleMarkerBase implements ArrowCapRenderer {

    @Override
    public void drawStartCap(PathConsumer outputPath, MarginData origin, LineEnd.CapContext context) {
        // The second stored offset is passed first here.
        drawShape(outputPath,
                origin.position.getX(), origin.position.getY(),
                origin.offsets.x2, origin.offsets.y2,
                origin.offsets.x1, origin.offsets.y1);
    }

    @Override
    public void drawEndCap(PathConsumer outputPath, MarginData origin, LineEnd.CapContext context) {
        drawShape(outputPath,
                origin.position.getX(), origin.position.getY(),
                origin.offsets.x1, origin.offsets.y1,
                origin.offsets.x2, origin.offsets.y2);
    }

    protected abstract void drawShape(PathConsumer outputPath,
                                      float ox, float oy, float ux1, float uy1, float ux2, float uy2);
}
