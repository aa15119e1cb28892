package com.aspose.imaging.internal.cdrshape;

import com.aspose.imaging.fileformats.cdr.objects.CdrGraphicObject;
import com.aspose.imaging.fileformats.cdr.types.PointD;

/**
 * Graphic object with a start point, an end point, a point list and raw data.
 */
public class CdrPolygonObject extends CdrGraphicObject {
    /**
     * Kind of the object.
     */
    private int kind;

    /**
     * Start point.
     */
    private PointD startPoint = new PointD();

    /**
     * End point.
     */
    private PointD endPoint = new PointD();

    /**
     * Points.
     */
    private PointD[] points;

    /**
     * Raw data.
     */
    private byte[] data;

    /**
     * Gets the Kind.
     *
     * @return The Kind.
     */
    public final int getKind() {
        return kind;
    }

    /**
     * Sets the Kind.
     *
     * @param value The Kind.
     */
    public final void setKind(int value) {
        kind = value;
    }

    /**
     * Gets the Start Point.
     *
     * @return The Start Point.
     */
    public final PointD getStartPoint() {
        // Returns a clone; changing the result leaves the stored start point unchanged.
        return this.startPoint.Clone();
    }

    /**
     * Sets the Start Point.
     *
     * @param value The Start Point.
     */
    public final void setStartPoint(PointD value) {
        // Stores a clone, so later changes to the caller's point do not reach this object; a null
        // value throws NullPointerException.
        this.startPoint = value.Clone();
    }

    /**
     * Gets the End point.
     *
     * @return The End point.
     */
    public final PointD getEndPoint() {
        return this.endPoint.Clone();
    }

    /**
     * Sets the End point.
     *
     * @param value The End point.
     */
    public final void setEndPoint(PointD value) {
        this.endPoint = value.Clone();
    }

    /**
     * Gets the Points.
     *
     * @return The Points.
     */
    public final PointD[] getPoints() {
        return points;
    }

    /**
     * Sets the Points.
     *
     * @param value The Points.
     */
    public final void setPoints(PointD[] value) {
        // Keeps the caller's array itself, unlike the cloned start and end points, so later edits
        // to it show here.
        points = value;
    }

    /**
     * Gets the Raw data.
     *
     * @return The Data.
     */
    public final byte[] getData() {
        return this.data;
    }

    /**
     * Sets the Raw data.
     *
     * @param value The Data.
     */
    public final void setData(byte[] value) {
        // The raw data array is kept by reference, not copied.
        this.data = value;
    }

}
