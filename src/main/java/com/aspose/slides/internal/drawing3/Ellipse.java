package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.Segment;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;

/**
 * Record that holds a predefined path made of segments, with separate horizontal and vertical
 * scale factors and interpretation flags.
 */
public class Ellipse extends ArrayRecordBase
{
    /** 
     Bounding rectangle corresponding to the predefined path.
    */
    private IntRectangle bounds;

    /** 
     The number of segment elements in the predefined path.
    */
    private long count;

    /** 
     The horizontal scaling factor for the predefined path. Coordinates of the predefined path are multiplied by this horizontal value.
    */
    private float scaleX;

    /** 
     The vertical scaling factor for the predefined path. Coordinates of the predefined path are multiplied by this vertical value.
    */
    private float scaleY;

    /** 
     Flags that direct interpretation of the object of the predefined path.
    */
    private long flags;

    /** 
     A variable-length sequence of path segments.
    */
    private Segment[] segments;

    /** 
     Bounding rectangle corresponding to the predefined path.
    
     Bounding rectangle corresponding to the predefined path.
    */
    public final IntRectangle getBounds()
    {
        return bounds;
    }

    public final void setBounds(IntRectangle value)
    {
        bounds = value;
    }

    /** 
     The number of segment elements in the predefined path.
    
     The number of segment elements in the predefined path.
    */
    public final long getCount()
    {
        return count;
    }

    public final void setCount(long value)
    {
        count = value;
    }

    /** 
     The horizontal scaling factor for the predefined path. Coordinates of the predefined path are multiplied by this horizontal value.
    
     The horizontal scaling factor for the predefined path. Coordinates of the predefined path are multiplied by this horizontal value.
    */
    public final float getScaleX()
    {
        return scaleX;
    }

    public final void setScaleX(float value)
    {
        scaleX = value;
    }

    /** 
     The vertical scaling factor for the predefined path. Coordinates of the predefined path are multiplied by this vertical value.
    
     The vertical scaling factor for the predefined path. Coordinates of the predefined path are multiplied by this vertical value.
    */
    public final float getScaleY()
    {
        return scaleY;
    }

    public final void setScaleY(float value)
    {
        scaleY = value;
    }

    /** 
     Flags that direct interpretation of the object of the predefined path.
    
     Flags that direct interpretation of the object of the predefined path.
    */
    public final long getFlags()
    {
        return flags;
    }

    public final void setFlags(long value)
    {
        flags = value;
    }

    /** 
     A variable-length sequence of path segments.
    
     A variable-length sequence of path segments.
    */
    public final Segment[] getSegments()
    {
        return segments;
    }

    public final void setSegments(Segment[] value)
    {
        segments = value;
    }

    /** 
     Initializes a new instance of the {@link Ellipse} class from a {@link RecordContext} 
     structure that contains the state of the current metafile.
     
     @param context 
     Structure that contains the state of the current metafile.
    */
    public Ellipse(RecordContext context)
    {
        super(context);
    }

    protected final boolean fieldsEqual(Ellipse other)
    {
        // The scale factors go through SingleHelper.equals rather than ==, so float comparison
        // follows that helper's rules, for example for NaN. The segments are compared element by
        // element.
        return super.equalsState(other) && ObjectHelper.equals(this.bounds, other.bounds) && this.count == other.count && SingleHelper.equals(this.scaleX, other.scaleX) && SingleHelper.equals(this.scaleY, other.scaleY) && this.flags == other.flags && DrawingHelper.equalsObjects(this.segments, other.segments);
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null argument is never equal.
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        // The same instance is equal without comparing fields.
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        // An exact runtime type check keeps the cast safe and stops EllipseArc or other types from
        // ever being equal to an Ellipse.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }

        return fieldsEqual((Ellipse) obj);
    }

    @Override
    public int hashCode()
    {
        // The floats are hashed through SingleHelper so the hash stays consistent with the
        // helper-based equality. Count and flags keep only their low 32 bits, and a null segments
        // array adds 0.
        return ((((((super.hashCode() * 397 ^ (this.bounds != null ? this.bounds.hashCode() : 0)) * 397 ^ (int)this.count) * 397 ^ SingleHelper.hashCodeOf(this.scaleX)) * 397 ^ SingleHelper.hashCodeOf(this.scaleY)) * 397 ^ (int)this.flags) * 397 ^ (this.segments != null ? ArrayHolder.wrap(this.segments).hashCode() : 0));
    }
}
