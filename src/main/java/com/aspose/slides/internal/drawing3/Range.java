package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectHelper;

/**
 * Record holding a minimum and maximum value.
 */
public class Range extends AbstractRecord
{
    private long minimum;

    private long maximum;

    public final long getMinimum()
    {
        return minimum;
    }

    public final void setMinimum(long value)
    {
        minimum = value;
    }

    public final long getMaximum()
    {
        return maximum;
    }

    public final void setMaximum(long value)
    {
        maximum = value;
    }

    /** 
     Initializes a new instance of the {@link Range} class from a {@link RecordContext} 
     structure that contains the state of the current metafile.
     
     @param context 
     Structure that contains the state of the current metafile.
    */
    public Range(RecordContext context)
    {
        super(context);
    }

    protected final boolean fieldsEqual(Range other)
    {
        // Equality checks the base state, minimum and maximum.
        return super.equalsState(other) && this.minimum == other.minimum && this.maximum == other.maximum;
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null argument is never equal.
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        // The runtime types must match exactly.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }

        return fieldsEqual((Range) obj);
    }

    @Override
    public int hashCode()
    {
        // The hash mixes only the fields that equals compares, so equal ranges hash alike.
        return super.hashCode() * 397 ^ (int)this.minimum;
    }
}
