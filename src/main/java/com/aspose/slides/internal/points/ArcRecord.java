package com.aspose.slides.internal.points;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.wmf.base.RectangleRecord;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

/**
 * The record defines a arc or pie shape. The center of the shape is the center
 * of the rectangle, and the starting and ending points of the curves are the
 * points where the lines from the center of the rectangle intersect the
 * rectangle.
 */
public abstract class ArcRecord extends RectangleRecord {

    Point startPoint;
    Point endPoint;

    /**
     * Construct a new instance of the ArcRecord.
     *
     * @param bounds     Bounds of arc
     * @param startPoint Arc's start point
     * @param endPoint   Arc's end point
     */
    protected ArcRecord(Rectangle bounds, Point startPoint, Point endPoint) {
        super(bounds);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    /**
     * Parse Windows Metafile record data and construct the ArcRecord instance.
     *
     * @param buffer Windows Metafile record raw data
     * @param offset Windows Metafile record offset
     * @param length Windows Metafile record length
     */
    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        // The end point is stored before the start point, each as y then x. The bounding rectangle
        // follows in the next 8 bytes.
        endPoint = new Point(BinaryReader.readShort(buffer, offset + 2), // X
                BinaryReader.readShort(buffer, offset)); // Y
        offset += 4;
        startPoint = new Point(BinaryReader.readShort(buffer, offset + 2), // X
                BinaryReader.readShort(buffer, offset)); // Y
        offset += 4;
        super.parse(buffer, offset, length);
    }

    protected final Arc2D.Float createArc(int arcDirection, int arcType) {
        float start = angleOf(startPoint), end = angleOf(endPoint);
        // With direction value 2 the sweep runs to smaller angles and the extent is negative.
        // Otherwise it runs to larger angles. For example start 350, end 10 gives end 370 and
        // extent 20. Start 10, end 350 with value 2 gives end -10 and extent -20.
        if (arcDirection == 2) {
            if (end > start) {
                end -= 360.0f;
            }
        } else if (end < start) {
            end += 360.0f;
        }
        float extent = end - start;
        // Start and end at the same angle mean a full ellipse. For example start = end = 45 gives
        // extent 360.
        if (Math.abs(extent) < 1e-05) {
            extent = 360;
        }
        // Arc2D measures degrees counter-clockwise from the positive x axis as seen on screen,
        // which matches the angles from angleOf.
        return new Arc2D.Float(bounds, start, extent, arcType);
    }

    private float angleOf(Point p) {
        double cx = bounds.getCenterX();
        double cy = bounds.getCenterY();
        double x = p.x - cx;
        double y = p.y - cy;
        double r = Math.sqrt(x * x + y * y);
        // The angle is negated because +y points downwards; the result is in degrees within [0, 360).
        float angle = (float) (-Math.atan2(y / r, x / r) * 180.0 / Math.PI);
        if (angle < 0)
            angle += 360;
        return angle;
    }

    public ArcRecord() {
    }
}
