/*
 * Holds the fields of one metafile record built on ArrayRecordBase: an integer bounding rectangle,
 * a count, horizontal and vertical float scale factors, a flags word and an array of Segment
 * values. Fields are set through plain setters after construction and compared by value, so two
 * instances are equal only when the base state and each of these fields match.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.Segment;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;

public class EllipseArc extends ArrayRecordBase
{
    private IntRectangle bounds;

    /**
     * Kept separately from segments; nothing in this class ties this value to the length of the
     * segment array.
     */
    private long count;

    private float scaleX;

    private float scaleY;

    private long flags;

    private Segment[] segments;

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

    public final float getScaleX()
    {
        return scaleX;
    }

    public final void setScaleX(float value)
    {
        scaleX = value;
    }

    public final float getScaleY()
    {
        return scaleY;
    }

    public final void setScaleY(float value)
    {
        scaleY = value;
    }

    public final long getFlags()
    {
        return flags;
    }

    public final void setFlags(long value)
    {
        flags = value;
    }

    public final Segment[] getSegments()
    {
        return segments;
    }

    public final void setSegments(Segment[] value)
    {
        segments = value;
    }

    /** 
     Initializes a new instance of the {@link EllipseArc} class from a {@link RecordContext} 
     structure that contains the state of the current metafile.
     
     @param context 
     Structure that contains the state of the current metafile.
    */
    public EllipseArc(RecordContext context)
    {
        super(context);
    }

    protected final boolean fieldsEqual(EllipseArc other)
    {
        // Checks the base state first, then each field in turn; the floats go through SingleHelper
        // and the segment arrays through DrawingHelper element comparison rather than reference
        // equality.
        return super.equalsState(other) && ObjectHelper.equals(this.bounds, other.bounds) && this.count == other.count && SingleHelper.equals(this.scaleX, other.scaleX) && SingleHelper.equals(this.scaleY, other.scaleY) && this.flags == other.flags && DrawingHelper.equalsObjects(this.segments, other.segments);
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

        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // EllipseArc.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }

        return fieldsEqual((EllipseArc) obj);
    }

    @Override
    public int hashCode()
    {
        // Folds each field in by multiplying by 397 and XORing; count and flags are cast to int,
        // dropping their upper 32 bits, and a null bounds or segments contributes 0.
        return ((((((super.hashCode() * 397 ^ (this.bounds != null ? this.bounds.hashCode() : 0)) * 397 ^ (int)this.count) * 397 ^ SingleHelper.hashCodeOf(this.scaleX)) * 397 ^ SingleHelper.hashCodeOf(this.scaleY)) * 397 ^ (int)this.flags) * 397 ^ (this.segments != null ? ArrayHolder.wrap(this.segments).hashCode() : 0));
    }
}
