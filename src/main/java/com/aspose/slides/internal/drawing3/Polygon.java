package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.ControlPoint;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

/** 
 Description of an EMF record containing one or more polygons that are not connected.
*/
public class Polygon extends ArrayRecordBase
{
    /** 
     The bounding rectangle enclosing the polygon record.
    */
    private IntRectangle bounds;

    /** 
     The number of points to draw this polygon.
    */
    private long count;

    /** 
     The index of the first point to draw on an incremental Emf.
    */
    private long offset;

    /** An array of indices that specify which points shall be used in defining closed area.
    */
    private long[] indices;

    /** An array of points specifying this polygon during the transformation from page space to the device space.
    */
    private ControlPoint[] controlPoints;

    /** 
     Bounding rectangle enclosing the polygon record.
    
     Bounding rectangle enclosing the polygon record.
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
     The number of points to draw this polygon.
    
     The number of points to draw this polygon.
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
     Index of the first point to draw on an incremental Emf.
    
     Index of the first point to draw on an incremental Emf.
    */
    public final long getOffset()
    {
        return offset;
    }

    public final void setOffset(long value)
    {
        offset = value;
    }

    /** An array of indices that specify which points shall be used in defining closed area. The number of elements in this array MUST be equal to the value in Count. 
     Each array element MUST be treated as an ordered pair of segment values of 16 bits each, with the first 16 bits being the low parts of the values, 
     and the second 16 bits being the high parts. The low parts MUST be ignored.
    
     An array of indices that specify which points shall be used in defining closed area. The number of elements in this array MUST be equal to the value in Count. Each array element MUST be treated as an ordered pair of segment values of 16 bits each, with the first 16 bits being the low parts of the values, and the second 16 bits being the high parts. The low parts MUST be ignored.
    */
    public final long[] getIndices()
    {
        return indices;
    }

    public final void setIndices(long[] value)
    {
        indices = value;
    }

    /** An array of points specifying a polygon during the transformation from page space to the device space.
     Each point is specified as a signed 16-bit value pair. Points are specified in alternating x-coordinate and y-coordinate pairs.
    
     An array of points specifying a polygon during the transformation from page space to the device space. Each point is specified as a signed 16-bit value pair. Points are specified in alternating x-coordinate and y-coordinate pairs.
    */
    public final ControlPoint[] getControlPoints()
    {
        return controlPoints;
    }

    public final void setControlPoints(ControlPoint[] value)
    {
        controlPoints = value;
    }

    /** 
     Initializes a new instance of the {@link Polygon} class from a {@link RecordContext} 
     structure that contains the state of the current metafile.
     
     @param context 
     Structure that contains the state of the current metafile.
    */
    public Polygon(RecordContext context)
    {
        super(context);
    }

    protected final boolean fieldsEqual(Polygon other)
    {
        // Control points are compared element by element together with indices and offset, so a
        // change to any single index makes the polygons unequal.
        return super.equalsState(other) && ObjectHelper.equals(this.bounds, other.bounds) && this.count == other.count && this.offset == other.offset && DrawingHelper.equalsLongs(this.indices, other.indices) && DrawingHelper.equalsObjects(this.controlPoints, other.controlPoints);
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

        // Only an object of exactly this runtime type can be equal, which keeps the cast below
        // valid.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }

        return fieldsEqual((Polygon) obj);
    }

    @Override
    public int hashCode()
    {
        // The fields are combined in the order that equals uses. The long fields are cast to int,
        // keeping their low 32 bits, and a null indices or control point array adds 0.
        return (((((super.hashCode() * 397 ^ (this.bounds != null ? this.bounds.hashCode() : 0)) * 397 ^ (int)this.count) * 397 ^ (int)this.offset) * 397 ^ (this.indices != null ? ArrayHolder.wrap(this.indices).hashCode() : 0)) * 397 ^ (this.controlPoints != null ? ArrayHolder.wrap(this.controlPoints).hashCode() : 0));
    }
}
