package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.ArgumentException;

/**
 * The boolean array.
 */
public class BooleanArray {
    private boolean[] values;

    /**
     * Instantiates a new boolean array.
     *
     * @param size
     *            the size.
     */
    public BooleanArray(int size){
        // Zero or negative sizes are rejected so the array always holds at least one element.
        if (size <= 0) {
            throw new ArgumentException("Must specify one or more parameters.");
        }
        this.values = new boolean[size];
    }

    /**
     * Gets boolean array element.
     *
     * @param index
     *            the index.
     * @return the value of the element.
     */
    public boolean get(int index){
        return this.values[index];
    }

    /**
     * Sets boolean array element.
     *
     * @param index
     *            the index.
     * @param value
     *            the value of the element.
     */
    public void set(int index, boolean value){
        this.values[index] = value;
    }

    /**
     * Copies array elements to the new array.
     *
     * @param array
     *            the array.
     */
    public void copyTo(BooleanArray array)
    {
        // The target's array is replaced by a copy, so the target takes this array's length and
        // later writes do not affect the source.
        array.values = this.values.clone();
    }
}
