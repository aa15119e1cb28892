/*
 * Crops the vector paths of a TIFF frame. A pixel rectangle is turned into fractions of the
 * frame's width and height. Each path point of each Bezier knot in the frame's path resources is
 * then re-expressed relative to that rectangle. forEachKnot reads the frame's path resource list,
 * applies the per-knot update, and writes the list back to the frame.
 */
package com.aspose.imaging.internal.pathtransform;

import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.BezierKnotRecord;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Crop transformer for the vector paths of a TIFF frame.
 */
public class CropPathTransform extends PathTransformBase {
    /**
     * Result for a coordinate below the rectangle's near edge.
     */
    private static final float MIN_RATIO = 0;
    /**
     * Result for a coordinate beyond the rectangle's far edge.
     */
    private static final float MAX_RATIO = 1f;

    /**
     * Initializes a new instance of the {@link CropPathTransform} class.
     *
     * @param frame Transformation target.
     */
    public CropPathTransform(final TiffFrame frame) {
        super(frame);
    }

    /**
     * Normalizes the path points of the frame to the given crop rectangle.
     *
     * @param value Crop rectangle in pixels.
     */
    public final void crop(final Rectangle value) {
        cropPaths(value);
    }

    private void cropPaths(final Rectangle value) {
        // The normalized rectangle is computed once, before iterating, and is captured by every
        // knot action.
        final RectangleF normalizedRect = toNormalizedRect(value);
        forEachKnot(new Action<BezierKnotRecord>() {
            @Override
            public void invoke(BezierKnotRecord knot) {
                scaleRecord(knot, normalizedRect);
            }
        });
    }

    private static void scaleRecord(BezierKnotRecord knot, final RectangleF rect) {
        knot.setPathPoints(normalizePoints(knot.getPathPoints(), rect));
    }

    /**
     * Returns a new array of the same length, with points in the same order as the input.
     */
    private static PointF[] normalizePoints(PointF[] points, RectangleF rect) {
        List<PointF> normalizedKnots = new List<PointF>();
        for (PointF point : points) {
            normalizedKnots.addItem(normalizePoint(point.Clone(), rect.Clone()).Clone());
        }
        return normalizedKnots.toArray(new PointF[]{});
    }

    private static PointF normalizePoint(PointF point, RectangleF rect) {
        return new PointF(
                normalizeCoordinate(point.getX(), rect.getX(), rect.getRight(), rect.getWidth()),
                normalizeCoordinate(point.getY(), rect.getY(), rect.getBottom(), rect.getHeight()));
    }

    /**
     * Example: min 0.25, size 0.5 (max 0.75). A point at 0.5 gives (0.5 - 0.25) / 0.5 = 0.5. A
     * point at 0.1 gives 0, and a point at 0.9 gives 1. With size 0, a point equal to min reaches
     * the division and gives NaN.
     */
    private static float normalizeCoordinate(float point, float min, float max, float size) {
        if (point < min) {
            return MIN_RATIO;
        } else if (point > max) {
            return MAX_RATIO;
        }
        return (point - min) / size;
    }

    /**
     * Example: for a 200x100 frame, the rectangle (50, 25, 100, 50) becomes (0.25, 0.25, 0.5,
     * 0.5). The result is in the same fraction units that the path points are compared against.
     */
    private RectangleF toNormalizedRect(Rectangle value) {
        float widthInv = 1f / this.getFrame().getWidth();
        float heightInv = 1f / this.getFrame().getHeight();
        return new RectangleF(
                value.getX() * widthInv,
                value.getY() * heightInv,
                value.getWidth() * widthInv,
                value.getHeight() * heightInv);
    }
}
