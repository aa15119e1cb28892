/*
 * Holds six layout values (offset, length, stride, bitOffset, flag, count) that the pixel packers
 * read through getStride and getBitOffset. It also provides value equality and copying. The copy
 * constructor, copyTo, copy and the Clone/CloneTo overrides each copy the same six fields, so a
 * new field must be added to each of them and to sameValuesAs.
 */
package com.aspose.imaging.internal.bitmapdecode;

import com.aspose.imaging.internal.enums.CloneableBase;

public class Vector2 extends CloneableBase
{
    long offset;
    long length;
    int stride;
    int bitOffset;
    boolean flag;
    int count;

    /**
     * Ctor
     */
    public Vector2()
    {
    }

    /**
     * Ctor
     */
    public Vector2(Vector2 v2)
    {
        this.offset = v2.offset;
        this.length = v2.length;
        this.stride = v2.stride;
        this.bitOffset = v2.bitOffset;
        this.flag = v2.flag;
        this.count = v2.count;
    }

    public int getStride()
    {
        return this.stride;
    }

    public int getBitOffset()
    {
        return this.bitOffset;
    }


    public void copyTo(Vector2 v2)
    {
        v2.offset = this.offset;
        v2.length = this.length;
        v2.stride = this.stride;
        v2.bitOffset = this.bitOffset;
        v2.flag = this.flag;
        v2.count = this.count;
    }

    public Vector2 copy()
    {
        return new Vector2(this);
    }

    private boolean sameValuesAs(Vector2 v2)
    {
        return v2.offset == this.offset &&
            v2.length == this.length &&
            v2.stride == this.stride &&
            v2.bitOffset == this.bitOffset &&
            v2.flag == this.flag &&
            v2.count == this.count;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof Vector2))
        {
            return false;
        }

        return sameValuesAs((Vector2)obj);
    }

    @Override
    public int hashCode() {
        // Hashes only offset, length and flag. Since equals compares those fields too, equal
        // instances always get equal hashes.
        return (int) (this.offset ^ (flag ? 1 : 0) ^ this.length);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object o)
    {
        // The cast throws ClassCastException when o is not a Vector2.
        copyTo((Vector2)o);
    }
}
