package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.ShortPoint;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

/** 
 Description of an EMF record containing one or more line segments that are not connected.
 Each point is specified as a signed 16-bit value pair.
*/
public class Polyline extends ArrayRecordBase
{
    /** 
     The bounding rectangle enclosing the polyline record.
    */
    private IntRectangle bounds;

    /** 
     The number of points to draw this polyline.
    */
    private long count;

    /** An array of points specifying this polyline.
    */
    private ShortPoint[] points;

    /** 
     The bounding rectangle enclosing the polyline record.
    
     The bounding rectangle enclosing the polyline record.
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
     The number of points to draw this polyline.
    
     The number of points to draw this polyline.
    */
    public final long getCount()
    {
        return count;
    }

    public final void setCount(long value)
    {
        count = value;
    }

    /** An array of points specifying this polyline during the transformation from page space to the device space.
     Each point is specified as a signed 16-bit value pair.
     Points are specified in alternating x-coordinate and y-coordinate pairs.
    
     An array of points specifying this polyline during the transformation from page space to the device space. Each point is specified as a signed 16-bit value pair. Points are specified in alternating x-coordinate and y-coordinate pairs.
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
     Initializes a new instance of the {@link Polyline} class from a {@link RecordContext} 
     structure that contains the state of the current metafile.
     
     @param context 
     Structure that contains the state of the current metafile.
    */
    public Polyline(RecordContext context)
    {
        super(context);
    }

    protected final boolean fieldsEqual(Polyline other)
    {
        // Two polylines are equal only when the base record state, bounds, count and every point
        // match; count is compared on its own, so it must agree even if the point arrays do.
        return super.equalsState(other) && ObjectHelper.equals(this.bounds, other.bounds) && this.count == other.count && DrawingHelper.equalsObjects(this.points, other.points);
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null argument is never equal, as the equals contract requires.
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        // The same instance is equal without comparing fields.
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        // The runtime types must match exactly, so a subclass instance never equals a plain
        // Polyline and the cast below cannot fail.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }

        return fieldsEqual((Polyline) obj);
    }

    @Override
    public int hashCode()
    {
        // Each field is folded in with multiply-by-397 and XOR, so field order changes the result;
        // a null bounds or points adds 0. The cast keeps only the low 32 bits of count.
        return (((super.hashCode() * 397 ^ (this.bounds != null ? this.bounds.hashCode() : 0)) * 397 ^ (int)this.count) * 397 ^ (this.points != null ? ArrayHolder.wrap(this.points).hashCode() : 0));
    }
}
