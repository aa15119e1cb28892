/*
 * Holds an offset, a rotation and a sweep and uses them to move points relative to a PathBounds in
 * transform. copy and cloneT both return a new instance carrying the current four values, so later
 * setter calls on one do not reach the other.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.fs.PointF2;

final class ByteBuffer2 extends KerningMap {
    private double offsetY;
    private double offsetX;
    private double rotation;
    private double sweep;

    public final void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public final void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    public final void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public final void setSweep(double sweep) {
        this.sweep = sweep;
    }

    /**
     * Setter order does not matter here, since each one writes only its own field.
     */
    public ByteBuffer2(double offsetX, double offsetY, double rotation, double sweep) {
        this.setRotation(rotation);
        this.setOffsetY(offsetY);
        this.setOffsetX(offsetX);
        this.setSweep(sweep);
    }

    @Override
	public KerningMap copy() {
        return new ByteBuffer2(this.offsetX, this.offsetY, this.rotation, this.sweep);
    }

    /**
     * When both offsets are zero, rotation and sweep are ignored. Otherwise both are divided by
     * 60000 before reaching bounds.rotate, so a rotation of 5400000 arrives as 90.0. Either way a
     * new Point2D2 is returned, and only the input's coordinates are read.
     */
    @Override
	Point2D2 transform(PathBounds bounds, Point2D2 point) {
        // without an offset the point is returned as an unchanged copy
        if (this.offsetX == 0.0D && this.offsetY == 0.0D) {
            return new Point2D2(point.getX(), point.getY());
        } else {
            PointF2 rotated = bounds.rotate(point.getX(), point.getY(), this.offsetX, this.offsetY, this.rotation / 60000.0D, this.sweep / 60000.0D).copy();
            return new Point2D2(rotated.getX(), rotated.getY());
        }
    }

    @Override
	public Object cloneT() {
        return this.copy();
    }
}
