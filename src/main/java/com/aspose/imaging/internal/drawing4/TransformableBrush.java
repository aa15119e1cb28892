/*
 * Base brush that adds a Matrix2 transform and an int mode to Brush2.
 */
package com.aspose.imaging.internal.drawing4;

public abstract class TransformableBrush extends Brush2 {
    private Matrix2 transform;
    private int mode = 0;

    protected TransformableBrush(int type) {
        super(type);
    }

    /**
     * Here the mode comes before the brush type.
     */
    protected TransformableBrush(int mode, int type) {
        this(type);
        this.mode = mode;
    }

    /**
     * Creates a Matrix2 on first use, so this never returns null, even after setTransform(null).
     */
    public Matrix2 getTransform() {
        if (transform == null) {
            transform = new Matrix2();
        }
        return transform;
    }

    public void setTransform(Matrix2 value) {
        transform = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
