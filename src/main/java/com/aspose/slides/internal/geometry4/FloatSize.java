/*
 * A float-backed Dimension2D. The public width and height fields hold the values, the double
 * getters widen them, and setSize narrows its arguments to float.
 */
package com.aspose.slides.internal.geometry4;

import java.awt.geom.Dimension2D;
import java.io.Serializable;

public class FloatSize  extends Dimension2D implements Serializable {
    public float width, height;

    public FloatSize() {
        this(0.0F, 0.0F);
    }

    public FloatSize(final float width, final float height) {
        super();
        this.width = width;
        this.height = height;
    }    

    @Override
    public double getWidth() {
        return (double) this.width;
    }

    @Override
    public double getHeight() {
        return (double) this.height;
    }   

    @Override
    public void setSize(final double width, final double height) {
        this.width = (float) width;
        this.height = (float) height;
    }

    @Override
    public boolean equals(final Object obj) {
        // Only another FloatSize can be equal, not other Dimension2D types. Fields compare with
        // ==, so NaN sizes are never equal.
        if (obj instanceof FloatSize) {
            FloatSize other = (FloatSize) obj;
            return this.width == other.width && this.height == other.height;
        }
        return false;
    }

        @Override
    public int hashCode() {
        // Mixes the double bit patterns of width and of height times 31, then XORs the high and
        // low halves into an int.
        long bits = Double.doubleToLongBits(getWidth());
        bits ^= Double.doubleToLongBits(getHeight()) * 31;
        return (((int) bits) ^ ((int) (bits >> 32)));
    }

    @Override
    public String toString() {
        return (getClass().getName()
                + "[width=" + width
                + ",height=" + height
                + "]");
    }
}
