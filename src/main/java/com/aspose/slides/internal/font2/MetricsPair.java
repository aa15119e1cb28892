/*
 * Small copyable value pairing an int value with a short flags field, readable from a
 * BinaryReader. copy, clone and Clone each return a new, independent MetricsPair, and equals
 * compares both fields.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.ms.System.ObjectHelper;

public class MetricsPair extends com.aspose.slides.internal.values.CloneableValue
{
    public int value;
    public short flags;

    public MetricsPair()
    {
    }

    public MetricsPair(final int value, final short flags)
    {
        this.value = value;
        this.flags = flags;
    }

    public MetricsPair(final com.aspose.slides.internal.bytes2.BinaryReader reader)
    {
        // The value is read unsigned (0 to 65535), which fits the int, while flags is read as a
        // signed short.
        this.value = reader.readUnsignedShort();
        this.flags = reader.readShort();
    }

    public void copyTo(final MetricsPair pair)
    {
        // A null target gets a new local instance that is not returned, so the copied values are
        // not visible to the caller.
        final MetricsPair result = pair == null
                ? new MetricsPair()
                : pair;
        result.value = this.value;
        result.flags = this.flags;
    }

    public MetricsPair copy()
    {
        final MetricsPair result = new MetricsPair();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean sameAs(final MetricsPair other)
    {
        return other.value == this.value && other.flags == this.flags;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof MetricsPair))
            return false;
        return this.sameAs((MetricsPair)obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object instance)
    {
            // Any instance that is not a MetricsPair fails the cast with ClassCastException.
            copyTo((MetricsPair) instance);
    }

}
