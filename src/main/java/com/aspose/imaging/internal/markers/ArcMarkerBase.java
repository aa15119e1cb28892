package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.arrowcaps.ArrowCapRenderer;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.geometry.ArcTransformer;
import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.LineEnd;
import com.aspose.imaging.internal.geometry.Ray;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.stroke.PathConsumer;

import java.awt.geom.AffineTransform;

/**
 * Base class for figures which accept arc transformer
 */
abstract public class ArcMarkerBase implements ArrowCapRenderer {

    /**
     * Transformer producing the candidate arc points
     */
    private final ArcTransformer transformer;

    /**
     * Create a new {@link ArcMarkerBase}
     *
     * @param md        size passed to the arc transformer
     * @param transform affine transform
     */
    protected ArcMarkerBase(float md, AffineTransform transform) {
        transformer = ArcTransformer.create(md, transform);
    }


    /**
     * Parts are drawn only in arc mode; otherwise the whole margin is drawn once, even if it has
     * parts.
     */
    @Override
    public void drawStartCap(PathConsumer outputPath, MarginData origin, LineEnd.CapContext context) {
        if (!isArcMode() || !origin.hasParts()) {
            drawSegment(outputPath, origin);
        } else {
            for (MarginData box : origin.getParts()) {
                drawSegment(outputPath, box);
            }
        }
    }

    @Override
    public void drawEndCap(PathConsumer outputPath, MarginData origin, LineEnd.CapContext context) {
        if (!isArcMode() || !origin.hasParts()) {
            drawSegmentReversed(outputPath, origin);
        } else {
            for (MarginData box : origin.getParts()) {
                drawSegmentReversed(outputPath, box);
            }
        }
    }

    /**
     * Get if figure is composed by many parts using arc mode
     */
    protected boolean isArcMode() {
        return false;
    }

    /**
     * Passes the margin's direction as (px, py), which arcOffset uses to pick an arc point.
     */
    private void drawSegment(PathConsumer outputPath, MarginData origin) {
        drawSegment(outputPath,
                origin.position.getX(), origin.position.getY(),
                origin.offsets.x1, origin.offsets.y1,
                origin.offsets.x2, origin.offsets.y2,
                origin.direction.getX(), origin.direction.getY(),
                false);
    }

    /**
     * Same arguments as the start cap, with only the end-cap flag set to true.
     */
    private void drawSegmentReversed(PathConsumer outputPath, MarginData origin) {
        drawSegment(outputPath,
                origin.position.getX(), origin.position.getY(),
                origin.offsets.x1, origin.offsets.y1,
                origin.offsets.x2, origin.offsets.y2,
                origin.direction.getX(), origin.direction.getY(),
                true);
    }


    protected abstract void drawSegment(PathConsumer outputPath,
                         float ox, float oy,
                         float sx1, float sy1,
                         float sx2, float sy2,
                         float px, float py,
                         boolean fromEndMargin);

    /**
     * Picks the arc point used as the marker offset
     *
     * @param px2          x offset
     * @param py2          y offset
     * @param fromEndStart whether the end cap is drawn
     */
    protected PathPoint arcOffset(float px2, float py2, boolean fromEndStart) {
        // The ray starts at the origin, so the chosen arc point is relative and callers add their
        // own position.
        Ray ray = new Ray(new PathPoint(0f, 0f), new PathPoint(px2, py2));
        PathPoint[] arc = transformer.transform(ray);

        // angle between the first arc point and (px2, py2)
        float angle = (float) Math.toDegrees(AngleUtil.angleBetween(
                arc[0].getX(), arc[0].getY(),
                px2, py2));

        boolean inverse;
        if (fromEndStart) {
            // For the end cap the second arc point is taken when the first lies 90 degrees or more
            // from (px2, py2); exactly 90 or -90 counts as inverse.
            inverse = (-90f >= angle || angle >= 90f);
        } else {
            // The start cap is the opposite test, so at the same angle the two caps pick different
            // points; for example an angle of 30 gives arc[1] at the start and arc[0] at the end.
            inverse = (-90f < angle && angle < 90f);
        }

        if (inverse) {
            return arc[1];
        }
        return arc[0];
    }
}
