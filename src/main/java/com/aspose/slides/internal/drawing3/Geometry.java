/*
 * Holds a metafile record with an integer bounding rectangle, a count and an array of ShortPoint
 * values, built on ArrayRecordBase from a RecordContext. It adds a readable string form that lists
 * every point, and value-based equality and hashing over the base state and these three fields.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.ShortPoint;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class Geometry extends ArrayRecordBase
{
    private IntRectangle bounds;

    private long count;

    private ShortPoint[] points;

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

    public final ShortPoint[] getPoints()
    {
        return points;
    }

    public final void setPoints(ShortPoint[] value)
    {
        points = value;
    }

    /** 
     Initializes a new instance of the {@link Geometry} class from a {@link RecordContext} 
     structure that contains the state of the current metafile.
     
     @param context
     Structure that contains the state of the current metafile.
    */
    public Geometry(RecordContext context)
    {
        super(context);
    }

    @Override
    public String toString()
    {
        StringAccumulator points = new StringAccumulator();
        // Each point is followed by ", ", so two points give "p1, p2, " with a trailing separator.
        for (ShortPoint point : getPoints())
        {
            points.append(point.toString());
            points.append(", ");
        }

        // Combines the base description with bounds, count and the accumulated point list; count
        // is printed as stored and is not checked against the number of points.
        return StringUtil.format("{0}, Bounds: {1}, Count: {2}, APoints: {3}", super.toString(), this.bounds, this.count, points.toString());
    }

    protected final boolean fieldsEqual(Geometry other)
    {
        // Points are compared element by element through DrawingHelper, so two separate arrays
        // holding matching points count as equal.
        return super.equalsState(other) && ObjectHelper.equals(this.bounds, other.bounds) && this.count == other.count && DrawingHelper.equalsObjects(this.points, other.points);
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

        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }

        return fieldsEqual((Geometry) obj);
    }

    @Override
    public int hashCode()
    {
        // Uses the same multiply-by-397 and XOR chain as the other records; count is truncated to
        // int, and a null bounds or points contributes 0.
        return (((super.hashCode() * 397 ^ (this.bounds != null ? this.bounds.hashCode() : 0)) * 397 ^ (int)this.count) * 397 ^ (this.points != null ? ArrayHolder.wrap(this.points).hashCode() : 0));
    }
}
