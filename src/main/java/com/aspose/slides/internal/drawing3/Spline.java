package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.ShortPoint;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

/** 
 Description of an EMF record that contains one or more curved segments that are not connected. 
 Each point is specified as a signed 16-bit value pair.
*/
public class Spline extends ArrayRecordBase
{
    /** 
     The bounding rectangle enclosing the spline record.
    */
    private IntRectangle bounds;

    /** 
     The number of points used to draw the curves.
    */
    private long count;

    /** 
     The index of the first point to draw on an incremental Emf.
    */
    private long offset;

    /** An array of indices that specify which points shall be visible during playback.
    */
    private long[] indices;

    /** An array of points specifying a spline record during the transformation from page space to the device space.
    */
    private ShortPoint[] points;

    /** 
     The bounding rectangle enclosing the spline record.
    
     The bounding rectangle enclosing the spline record.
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
     The number of points used to draw the curves.
    
     The number of points used to draw the curves.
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
     The index of the first point to draw on an incremental Emf.
    
     The index of the first point to draw on an incremental Emf.
    */
    public final long getOffset()
    {
        return offset;
    }

    public final void setOffset(long value)
    {
        offset = value;
    }

    /** An array of indices that specify which points shall be visible during playback.
     The number of elements in this array MUST be equal to the value in Count.
    
     An array of indices that specify which points shall be visible during playback. The number of elements in this array MUST be equal to the value in Count.
    */
    public final long[] getIndices()
    {
        return indices;
    }

    public final void setIndices(long[] value)
    {
        indices = value;
    }

    /** An array of points specifying a spline record during the transformation from page space to the device space.
     Each point is specified as a signed 16-bit value pair. Points are specified in alternating x-coordinate and y-coordinate pairs.
    
     An array of points specifying a spline record during the transformation from page space to the device space. Each point is specified as a signed 16-bit value pair. Points are specified in alternating x-coordinate and y-coordinate pairs.
    */
    public final ShortPoint[] getPoints()
    {
        return points;
    }

    public final void setPoints(ShortPoint[] value)
    {
        points = value;
    }

    /** 
     Initializes a new instance of the {@link Spline} class from a {@link RecordContext}.
     
     @param context The structure that contains the state of the current metafile.
    */
    public Spline(RecordContext context)
    {
        super(context);
    }

    protected final boolean fieldsEqual(Spline other)
    {
        // Equality also covers offset and the indices array, so two splines with the same points
        // but a different first drawn point or visible set differ.
        return super.equalsState(other) && ObjectHelper.equals(this.bounds, other.bounds) && this.count == other.count && this.offset == other.offset && DrawingHelper.equalsLongs(this.indices, other.indices) && DrawingHelper.equalsObjects(this.points, other.points);
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null argument is never equal.
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        // The same instance is equal without checking fields.
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        // An exact runtime type check keeps subclasses from comparing equal to a Spline and makes
        // the cast safe.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }

        return fieldsEqual((Spline) obj);
    }

    @Override
    public int hashCode()
    {
        // The hash mixes the same fields that equals compares, in the same order, so equal splines
        // hash alike. The count and offset casts drop the upper 32 bits, and null arrays add 0.
        return (((((super.hashCode() * 397 ^ (this.bounds != null ? this.bounds.hashCode() : 0)) * 397 ^ (int)this.count) * 397 ^ (int)this.offset) * 397 ^ (this.indices != null ? ArrayHolder.wrap(this.indices).hashCode() : 0)) * 397 ^ (this.points != null ? ArrayHolder.wrap(this.points).hashCode() : 0));
    }
}
