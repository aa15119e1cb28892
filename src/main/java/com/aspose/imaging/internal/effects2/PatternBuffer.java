/*
 * Holds a pattern as an int array with its width and height; deepClone copies the array, so the
 * clone does not share pixels with the original.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.internal.conversion.DeepCloneable;

public class PatternBuffer implements DeepCloneable {
    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private int[] values;
    private int width;
    private int height;

    @Override public Object deepClone() {
        PatternBuffer res = new PatternBuffer();
        res.width = width;
        res.height = height;
        // values.clone() throws NullPointerException if no array has been set yet.
        res.values = values.clone();
        return res;
    }
}
