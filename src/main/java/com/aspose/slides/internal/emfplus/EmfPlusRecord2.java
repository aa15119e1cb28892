/*
 * Record holding integer index, count, depth and length, an int array, a size point, a kind, and a
 * child info object. setValues keeps length equal to the array's length, but setLength can still
 * set length on its own. The size point is created once in the constructor and is never replaced.
 */
package com.aspose.slides.internal.emfplus;

import com.aspose.slides.internal.buffering.PointF2;

public class EmfPlusRecord2 extends EmfPlusRecordBase
{
    private int index;

    private int count;

    private int depth;

    private PointF2 size;

    private int length;

    private int[] values;

    private EmfPlusRecordKind type;

    private EmfPlusRecordInfo child;

    /**
     * Allocates size here, so getSize never returns null.
     */
    public EmfPlusRecord2()
    {
        size = new PointF2();
    }

    public final int getIndex()
    {
        return this.index;
    }

    public final void setIndex(int value)
    {
        this.index = value;
    }

    public final int getCount()
    {
        return this.count;
    }

    public final void setCount(int value)
    {
        this.count = value;
    }

    public final int getDepth()
    {
        return this.depth;
    }

    public final void setDepth(int value)
    {
        this.depth = value;
    }

    /**
     * Returns the held PointF2 itself, so a caller that changes it changes this record.
     */
    public final PointF2 getSize()
    {
        return this.size;
    }

    /**
     * Calls copyTo on the argument, passing the held size point. A null argument throws
     * NullPointerException.
     */
    public final void copySizeTo(PointF2 value)
    {
        value.copyTo(this.size);
    }

    public final int getLength()
    {
        return this.length;
    }

    /**
     * Sets length without touching values, so the two can then disagree.
     */
    public final void setLength(int value)
    {
        this.length = value;
    }

    public final int[] getValues()
    {
        return this.values;
    }

    /**
     * Stores the array first and then reads its length. A null argument is therefore stored, and
     * the length read then throws NullPointerException, leaving length unchanged.
     */
    public final void setValues(int value[])
    {
        this.values = value;
        this.length = value.length;
    }

    public final EmfPlusRecordKind getType()
    {
        return this.type;
    }

    public final void setType(EmfPlusRecordKind value)
    {
        this.type = value;
    }

    public final EmfPlusRecordInfo getChild()
    {
        return this.child;
    }

    public final void setChild(EmfPlusRecordInfo value)
    {
        this.child = value;
    }
}
