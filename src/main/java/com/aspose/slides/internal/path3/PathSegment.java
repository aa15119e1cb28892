/*
 * A path segment is a type code plus a coordinate array: one x,y pair for a move or line, two
 * pairs for a quadratic and three for a cubic. The factory methods size the array for each type.
 * emitTo replays the segment onto a PathSink, and getEndPoint reads its last pair.
 */
package com.aspose.slides.internal.path3;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.geometry6.PathSink;

import java.util.Arrays;

/**
 * One path segment (move, line, quadratic, cubic or close) with its coordinates.
 */
public class PathSegment {

    private int type;
    private float[] values;

    public static PathSegment moveTo(float x, float y) {
        return new PathSegment(2, new float[]{x, y});
    }

    public static PathSegment lineTo(float x, float y) {
        return new PathSegment(4, new float[]{x, y});
    }

    public static PathSegment quadTo(float cx, float cy, float x1, float y1) {
        return new PathSegment(6, new float[]{cx, cy, x1, y1});
    }

    public static PathSegment cubicTo(float cx0, float cy0, float cx1, float cy1, float x1, float y1) {
        return new PathSegment(8, new float[]{cx0, cy0, cx1, cy1, x1, y1});
    }

    /**
     * Copies the coordinate array, so the new segment does not share values with other.
     */
    public PathSegment(PathSegment other) {
        this(other.getType(), Arrays.copyOf(other.values, other.values.length));
    }

    /**
     * Rejects any code other than 2, 4, 6, 8 or 10. The values array is stored as given, not
     * copied.
     */
    private PathSegment(int type, float[] values) {
        if (type != 2
                && type != 4
                && type != 6
                && type != 8
                && type != 10) {
            throw new IllegalArgumentException(
                    String.format("Illegal type %s for StrokeItem", type)
            );
        }
        this.type = type;
        this.values = values;
    }

    /**
     * Segment type: 2 move, 4 line, 6 quadratic, 8 cubic, 10 close.
     */
    public int getType() {
        return type;
    }

    /**
     * No validation here. An unknown code later makes emitTo do nothing, while getEndPoint throws.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the last coordinate pair; a close segment has none, so it returns null.
     */
    public PointF2 getEndPoint() {
        switch (type) {
            case 2:
                return new PointF2(values[0], values[1]);
            case 4:
                return new PointF2(values[0], values[1]);
            case 6:
                return new PointF2(values[2], values[3]);
            case 8:
                return new PointF2(values[4], values[5]);
            case 10:
                return null;
            default:
                throw new IllegalArgumentException(String.format("Illegal type %s for StrokeItem ", type));
        }
    }

    public void emitTo(PathSink sink) {
        switch (type) {
            case 2:
                sink.moveTo(values[0], values[1]);
                break;
            case 4:
                sink.lineTo(values[0], values[1]);
                break;
            case 6:
                sink.quadTo(values[0], values[1], values[2], values[3]);
                break;
            case 8:
                sink.cubicTo(values[0], values[1], values[2], values[3], values[4], values[5]);
                break;
            case 10:
                sink.close();
                break;
            default:
                // ignore
        }
    }
}
