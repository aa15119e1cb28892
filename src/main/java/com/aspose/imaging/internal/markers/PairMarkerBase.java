/*
 * Draws caps that need the whole margin and one of its parts at once. Each part, or the margin
 * itself when it has no parts, is sent to the subclass together with the whole margin's offset.
 * The end cap swaps which offset of the margin and of the part comes first.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.arrowcaps.ArrowCapRenderer;
import com.aspose.imaging.internal.geometry.LineEnd;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.stroke.PathConsumer;

abstract class PairMarkerBase implements ArrowCapRenderer {


    @Override
    public void drawStartCap(PathConsumer outputPath, MarginData origin, LineEnd.CapContext context) {
        // Unlike ArcMarkerBase, parts are used whenever they are present, with no arc-mode switch.
        if (origin.hasParts()) {
            for (MarginData segment : origin.getParts()) {
                drawSegment(outputPath, origin, segment);
            }
        } else {
            drawSegment(outputPath, origin, origin);
        }
    }

    @Override
    public void drawEndCap(PathConsumer outputPath, MarginData origin, LineEnd.CapContext context) {
        if (origin.hasParts()) {
            for (MarginData segment : origin.getParts()) {
                drawSegmentReversed(outputPath, origin, segment);
            }
        } else {
            drawSegmentReversed(outputPath, origin, origin);
        }
    }

    /**
     * The first argument pair carries the whole margin's second offset rather than a position. The
     * second pair carries the part's position, followed by the part's second and first offsets.
     */
    private void drawSegment(PathConsumer outputPath, MarginData origin, MarginData segment) {
        drawSegment(outputPath,
                origin.offsets.x2, origin.offsets.y2,
                segment.position.getX(), segment.position.getY(),
                segment.offsets.x2, segment.offsets.y2,
                segment.offsets.x1, segment.offsets.y1);
    }

    /**
     * Mirror of drawSegment: passes the margin's first offset, then the part's offsets in x1, x2
     * order.
     */
    private void drawSegmentReversed(PathConsumer outputPath, MarginData origin, MarginData segment) {
        drawSegment(outputPath,
                origin.offsets.x1, origin.offsets.y1,
                segment.position.getX(), segment.position.getY(),
                segment.offsets.x1, segment.offsets.y1,
                segment.offsets.x2, segment.offsets.y2);
    }

    protected abstract void drawSegment(PathConsumer outputPath,
                                        float ox, float oy, float ux1, float uy1, float ux2, float uy2,
                                        float px2, float py2);
}
