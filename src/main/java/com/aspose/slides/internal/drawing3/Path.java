package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.ShortPoint;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

/** 
 Description of an EMF record that renders an array of points. To render the path, the points are rendered in either a set of connected Bezier splines or a sequence of line segments. 
 Each point is specified as a signed 16-bit value pair.
*/
public class Path extends ArrayRecordBase
{
    /** 
     The bounding rectangle enclosing the path record.
    */
    private IntRectangle bounds;

    /** 
     The number of points in the path.
    */
    private long count;

    /** 
     The index of the first point to draw on an incremental Emf.
    */
    private long offset;

    /** An array of indices that specify which points shall be used in identifying closed areas. 
     The array elements MUST correspond to those in the Points field. This array element consists of bitwise identifiers
    */
    private long[] indices;

    /** An array of points specifying this path.
    */
    private ShortPoint[] points;

    /** 
     The bounding rectangle enclosing the path record.
    
     The bounding rectangle enclosing the path record.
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
     The number of points in the path.
    
     The number of points in the path.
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

    /** An array of indices that specify which points shall be used in identifying closed areas. The array elements MUST correspond to those in the Points field. This array element consists of bitwise identifiers.
    
     An array of indices that specify which points shall be used in identifying closed areas. The array elements MUST correspond to those in the Points field. This array element consists of bitwise identifiers.
    */
    public final long[] getIndices()
    {
        return indices;
    }

    public final void setIndices(long[] value)
    {
        indices = value;
    }

    /** An array of points specifying a path during the transformation from page space to the device space.
     Each point is specified as a signed 16-bit value pair. Points are specified in alternating x-coordinate and y-coordinate pairs.
    
     An array of points specifying a path during the transformation from page space to the device space. Each point is specified as a signed 16-bit value pair. Points are specified in alternating x-coordinate and y-coordinate pairs.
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
     Initializes a new instance of the {@link Path} class from a {@link RecordContext} 
     structure that contains the state of the current metafile.
     
     @param context 
     Structure that contains the state of the current metafile.
    */
    public Path(RecordContext context)
    {
        super(context);
    }

    protected final boolean fieldsEqual(Path other)
    {
        // Equality takes in the base state, bounds, count, offset, the per-point indices and the
        // points themselves; indices correspond one to one with points, so both arrays must match.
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

        // The same instance is equal without comparing fields.
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        // The runtime types must be identical, so a subclass of Path is never equal to a Path.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }

        return fieldsEqual((Path) obj);
    }

    @Override
    public int hashCode()
    {
        // Follows the same multiply-by-397 and XOR pattern over the fields compared in equals. The
        // long casts keep their low 32 bits, and null arrays add 0.
        return (((((super.hashCode() * 397 ^ (this.bounds != null ? this.bounds.hashCode() : 0)) * 397 ^ (int)this.count) * 397 ^ (int)this.offset) * 397 ^ (this.indices != null ? ArrayHolder.wrap(this.indices).hashCode() : 0)) * 397 ^ (this.points != null ? ArrayHolder.wrap(this.points).hashCode() : 0));
    }
}
