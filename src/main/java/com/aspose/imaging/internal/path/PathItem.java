/*
 * Represents one path command as a type code and a float array. The factory methods fix the array
 * length per type: two for moveTo and lineTo, four for quadTo, six for cubicTo, none for close.
 * The last coordinate pair is the item's end point, and accept replays the item to a PathConsumer
 * with the matching call.
 */
package com.aspose.imaging.internal.path;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.stroke.PathConsumer;

import java.util.Arrays;

public class PathItem {
    public static final int TYPE_MOVE_TO = 2;
    public static final int TYPE_LINE_TO = 4;
    public static final int TYPE_QUAD_TO = 6;
    public static final int TYPE_CUBIC_TO = 8;
    public static final int TYPE_CLOSE = 10;

    public static PathItem moveTo(float x, float y) {
        return new PathItem(TYPE_MOVE_TO, new float[] { x, y });
    }

    public static PathItem lineTo(float x, float y) {
        return new PathItem(TYPE_LINE_TO, new float[] { x, y });
    }

    public static PathItem quadTo(float x1, float y1, float x2, float y2) {
        return new PathItem(TYPE_QUAD_TO, new float[] { x1, y1, x2, y2 });
    }

    public static PathItem cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        return new PathItem(TYPE_CUBIC_TO, new float[] { x1, y1, x2, y2, x3, y3 });
    }

    public static PathItem close() {
        return new PathItem(TYPE_CLOSE, new float[] { });
    }

    /**
     * Copies the coordinate array, so editing the copy leaves the source unchanged.
     */
    public PathItem(final PathItem source) {
        this(source.getType(), Arrays.copyOf(source.values, source.values.length));
    }

    private int type;
    private float[] values;

    /**
     * Only the five type codes above are accepted; values is kept without a length check, so only
     * the factories guarantee a matching array.
     */
    private PathItem(int type, float[] values) {
        if ((type != TYPE_MOVE_TO) &&
            (type != TYPE_LINE_TO) &&
            (type != TYPE_QUAD_TO) &&
            (type != TYPE_CUBIC_TO) &&
            (type != TYPE_CLOSE)) {
            throw new IllegalArgumentException("Illegal type " + type + " for PathItem");
        }

        this.type = type;
        this.values = values;
    }

    public int getType() {
        return type;
    }

    /**
     * Unlike the constructor, this neither checks the code nor resizes values, so the new type
     * must fit the existing array or later reads index past it.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the live array, so writes through it change this item.
     */
    public float[] getValues() {
        return values;
    }

    /**
     * Writes the first coordinate pair whatever the type, which for quadTo and cubicTo is the
     * first control point. A close item has no slot and throws ArrayIndexOutOfBoundsException.
     */
    public void setStartPoint(PathPoint startPoint) {
        this.values[0] = startPoint.getX();
        this.values[1] = startPoint.getY();
    }

    public void setEndPoint(PathPoint endPoint) {
        switch( this.type) {
        case TYPE_MOVE_TO:
            values[0] = endPoint.getX();
            values[1] = endPoint.getY();
            break;
        case TYPE_LINE_TO:
            values[0] = endPoint.getX();
            values[1] = endPoint.getY();
            break;
        case TYPE_QUAD_TO:
            values[2] = endPoint.getX();
            values[3] = endPoint.getY();
            break;
        case TYPE_CUBIC_TO:
            values[4] = endPoint.getX();
            values[5] = endPoint.getY();
            break;
        case TYPE_CLOSE:
            break;
        default:
            throw new IllegalArgumentException("Illegal type " + this.type + " for PathItem ");
        }
    }

    /**
     * Returns a new PathPoint on each call, and null for close items.
     */
    public PathPoint getEndPoint() {
        switch( this.type) {
        case TYPE_MOVE_TO:
            return new PathPoint(values[0], values[1]);
        case TYPE_LINE_TO:
            return new PathPoint(values[0], values[1]);
        case TYPE_QUAD_TO:
            return new PathPoint(values[2], values[3]);
        case TYPE_CUBIC_TO:
            return new PathPoint(values[4], values[5]);
        case TYPE_CLOSE:
            return null;
        default:
            throw new IllegalArgumentException("Illegal type " + this.type + " for PathItem ");
        }
    }
    
    /**
     * An unknown type code falls through every case and nothing is called.
     */
    public void accept(PathConsumer consumer) {
        switch(type) {
        case TYPE_MOVE_TO:
            consumer.moveTo(values[0], values[1]);
            break;
        case TYPE_LINE_TO:
            consumer.lineTo2(values[0], values[1]);
            break;
        case TYPE_QUAD_TO:
            consumer.quadTo2(values[0], values[1], values[2], values[3]);
            break;
        case TYPE_CUBIC_TO:
            consumer.cubicTo(values[0], values[1], values[2], values[3], values[4], values[5]);
            break;
        case TYPE_CLOSE:
            consumer.close();
            break;
        }
    }
}
