/*
 * Brush of type 2 that carries raw gradient bytes, a color array, a float limit and a mapping
 * rectangle, on top of the transform and wrap mode it gets from TransformableBrush.
 */
package com.aspose.imaging.internal.drawing4;

import com.aspose.imaging.internal.graphics.RectangleD;

public class GradientBrush2 extends TransformableBrush {
    private Color2[] colors;
    private byte[] data;
    /**
     * Starts at the most negative finite float.
     */
    private float limit = -Float.MAX_VALUE;
    private final RectangleD mapper;

    public GradientBrush2(byte[] data) {
        this(data, 0);
    }

    public GradientBrush2(byte[] data, int wrapMode) {
        super(2);
        // This is a private copy because setMapper writes into this object with copyTo, and it
        // must not change the shared EMPTY rectangle.
        this.mapper = RectangleD.EMPTY.copy();
        this.data = data;
        setTransform(new Matrix2());
        setMode(wrapMode);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    public float getLimit() {
        return limit;
    }

    public void setLimit(float value) {
        limit = value;
    }

    public Color2[] getColors() {
        return colors;
    }

    public void setColors(Color2[] value) {
        colors = value;
    }

    public RectangleD getMapper() {
        return mapper;
    }

    public void setMapper(RectangleD value) {
        value.copyTo(mapper);
    }
}
