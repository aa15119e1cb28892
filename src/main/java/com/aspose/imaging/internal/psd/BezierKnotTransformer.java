/*
 * Rewrites, in place, the knots of the Bezier knot records in a vector path resource, acting as a
 * graphics sink whose index and bounds callbacks trigger the rewrites. setIndex runs each knot
 * through a PointTransform for that index and adds an offset that depends only on the index.
 * setBounds rescales knots so they are expressed relative to the destination rectangle instead of
 * the whole canvas. Both methods read hasChanged before editing and call refreshData afterwards
 * only when it was false. The color and pen callbacks do nothing.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Color;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.BezierKnotRecord;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.GraphicsSink;
import com.aspose.imaging.internal.psdresources.VectorPathResource;

public class BezierKnotTransformer implements GraphicsSink {
    private static final int MAX_24BIT = 8388607;
    private final VectorPathResource source;
    /**
     * Canvas size in pixels, used by setBounds as the numerators of the scale factors.
     */
    private final int canvasWidth;
    private final int canvasHeight;

    public BezierKnotTransformer(VectorPathResource source, int canvasWidth, int canvasHeight)
    {
        this.source = source;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    @Override
    public final void setIndex(int index)
    {
        // Read before any knot is touched, so the result reflects the resource's state before this
        // edit.
        boolean needsRefresh = source.hasChanged();
        VectorPathRecord[] records = source.getRecords();

        PointTransform transform = new PointTransform(0f, 0f);
        // Depends only on the index, so it is computed once and added to every knot below.
        Point offset = PointTransform.getOffset(16777214, 16777214, index);

        for (VectorPathRecord rec : records)
        {
            // Records of other types carry no knots and are skipped unchanged.
            if (ValueConverter.isInstance2(rec, BezierKnotRecord.class))
            {
                BezierKnotRecord knotRec = (BezierKnotRecord) rec;
                Point[] input = knotRec.getKnots();
                // The loop reads exactly indices 0–2 of each record's knot array and replaces it
                // with a new three-point array.
                Point[] output = new Point[3];

                // Knot coordinates are stored as (y, x) pairs.
                for (int i = 0; i < 3; ++i)
                {
                    // The stored (y, x) order is swapped into (x, y) for the transform, and the
                    // output line swaps it back while adding the offset.
                    transform.setPoint(Point.to_PointF(new Point(input[i].getY(), input[i].getX())));
                    transform.apply(index);
                    // Rounding turns the transformed floating-point point back into integer knot
                    // coordinates.
                    Point point = Point.round(transform.getPoint());
                    output[i] = new Point(point.getY() + offset.getY(), point.getX() + offset.getX());
                }

                knotRec.setKnots(output);
            }
        }

        // A resource already marked changed is left as it is; otherwise refreshData is called so
        // the edited records take effect.
        if (!needsRefresh)
        {
            source.refreshData();
        }
    }

    @Override
    public final void setRgb(int red, int green, int blue)
    {
    }

    @Override
    public final void setPenStyle(float width, boolean antialias, Color rgb)
    {
    }

    @Override
    public final void setBounds(Rectangle destinationBounds)
    {
        boolean needsRefresh = source.hasChanged();
        VectorPathRecord[] records = source.getRecords();

        int maxDimensionSize = 16777214;
        // Example: canvas width 200 and destination width 100 with left 50 give xScale 2 and
        // xOffset 16777214 × (50 / 200 × 2) = 8388607, so a knot x of 8388607 becomes 8388607 × 2
        // − 8388607 = 8388607.
        double xScale = this.canvasWidth / (double) destinationBounds.getWidth();
        double yScale = this.canvasHeight / (double) destinationBounds.getHeight();
        double xOffset = maxDimensionSize * (destinationBounds.getLeft() / (double) this.canvasWidth * xScale);
        double yOffset = maxDimensionSize * (destinationBounds.getTop() / (double) this.canvasHeight * yScale);

        for (VectorPathRecord rec : records)
        {
            if (ValueConverter.isInstance2(rec, BezierKnotRecord.class))
            {
                BezierKnotRecord knotRec = (BezierKnotRecord) rec;
                Point[] input = knotRec.getKnots();
                Point[] output = new Point[3];

                // Knot coordinates are stored as (y, x) pairs.
                for (int i = 0; i < 3; ++i)
                {
                    Point point = new Point(input[i].getY(), input[i].getX());
                    // Both axes use the same formula, new = old × scale − offset, converted to int
                    // by ValueConverter.toInt and written back in (y, x) order.
                    output[i] = new Point(ValueConverter.toInt(point.getY() * yScale - yOffset),
                            ValueConverter.toInt(point.getX() * xScale - xOffset));
                }

                knotRec.setKnots(output);
            }
        }

        if (!needsRefresh)
        {
            source.refreshData();
        }
    }

}
