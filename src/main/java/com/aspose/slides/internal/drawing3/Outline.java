/*
 * Holds a metafile record made of an integer bounding rectangle, a count and an array of
 * ControlPoint values, built on ArrayRecordBase from a RecordContext. Equality and hashing are by
 * value over the base state and these fields, with the control point array compared element by
 * element.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.ControlPoint;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

public class Outline extends ArrayRecordBase
{
    private IntRectangle bounds;

    private long count;

    private ControlPoint[] controlPoints;

    public final IntRectangle getBounds()
    {
        return bounds;
    }

    public final void setBounds(IntRectangle value)
    {
        bounds = value;
    }

    public final long getCount()
    {
        return count;
    }

    public final void setCount(long value)
    {
        count = value;
    }

    public final ControlPoint[] getControlPoints()
    {
        return controlPoints;
    }

    public final void setControlPoints(ControlPoint[] value)
    {
        controlPoints = value;
    }

    /** 
     Initializes a new instance of the {@link Outline} class from a {@link RecordContext} 
     structure that contains the state of the current metafile.
     
     @param context 
     Structure that contains the state of the current metafile.
    */
    public Outline(RecordContext context)
    {
        super(context);
    }

    protected final boolean fieldsEqual(Outline other)
    {
        // Count is compared here as a full long, while hashCode keeps only its low 32 bits; the
        // two stay consistent because equal longs give equal truncated ints.
        return super.equalsState(other) && ObjectHelper.equals(this.bounds, other.bounds) && this.count == other.count && DrawingHelper.equalsObjects(this.controlPoints, other.controlPoints);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        // An exact runtime class match is required before the cast below, so that cast cannot
        // fail.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }

        return fieldsEqual((Outline) obj);
    }

    @Override
    public int hashCode()
    {
        // A null bounds or controlPoints contributes 0 to the hash.
        return (((super.hashCode() * 397 ^ (this.bounds != null ? this.bounds.hashCode() : 0)) * 397 ^ (int)this.count) * 397 ^ (this.controlPoints != null ? ArrayHolder.wrap(this.controlPoints).hashCode() : 0));
    }
}
