package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.internal.metafile.PathRecordBase;
import com.aspose.slides.internal.textutil.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleExtensions;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 Represents curve (spline) path data.
*/
public class CurveRecord2 extends BrushRecord
{
    /** 
     Initializes a new instance of the class.
    
    */
    public CurveRecord2()
    {
        // Type is set only for new records; parsed records keep the header's type.
        setType((short)16406);
    }

    /** 
     Initializes a new instance of the  class.
     @param header The base header.
    */
    public CurveRecord2(RecordHeader header)
    {
        super(header);
    }

    /** 
     Gets a value indicating whether the curve is closed (flag).
    
    */
    public final boolean isClosed()
    {
        // Bit 14 here means closed, while on the draw records the same bit means compressed.
        return isFlagSet(14);
    }

    /** 
     Gets a value indicating whether the curve is smooth (flag).
    
    */
    public final boolean isSmooth()
    {
        return isFlagSet(13);
    }

    /** 
     Gets a value indicating whether the curve is filled (flag).
    
    */
    public final boolean isFilled()
    {
        return isFlagSet(11);
    }

    /** 
     Gets or sets the tension.
    
    */
    public final float getTension()
    {
        return tension;
    }
    private float tension;
    public final void setTension(float value)
    {
        tension = value;
    }

    /** 
     Gets or sets the amount of points for path data.
    
    */
    public final int getCount()
    {
        return pointCount;
    }
    private int pointCount;
    public final void setCount(int value)
    {
        pointCount = value;
    }

    /** 
     Gets or sets the point data of the curve (spline) path.
    
    */
    public final PathRecordBase[] getPointData()
    {
        return pointData;
    }
    private PathRecordBase[] pointData;
    public final void setPointData(PathRecordBase[] value)
    {
        pointData = value;
    }

    /** 
     Returns a string that represents the current object.
     @return A string that represents this instance.
    */
    @Override
    public String toString()
    {
        StringAccumulator stringAccumulator = new StringAccumulator();
        stringAccumulator.append("[");
        // Throws if point data was never set, although getPayloadSize tolerates null.
        for (PathRecordBase pathRecordBase : getPointData())
        {
            stringAccumulator.appendObject(pathRecordBase);
            stringAccumulator.append(", ");
        }
        stringAccumulator.append("]");
        return StringExtensions.format("{0}, Tension: {1}, Count: {2}, PointData: {3}", super.toString(), tension, pointCount, stringAccumulator);
    }


    /** 
     Determines whether specified curve record is equal with current curve record.
     @param other The other object to compare.
     @return True if values are equal; otherwise, false.
    */
    protected final boolean isCurveEqual(CurveRecord2 other)
    {
        // The brush record state, tension, count and each point are compared; tension uses
        // SingleExtensions for float equality.
        return super.isBrushRecordEqual(other) && SingleExtensions.equals(tension, other.tension) && pointCount == other.pointCount && DrawingHelper.equalsObjects(pointData, other.pointData);
    }

    /** 
     Determines whether the specified object is equal to the current object.
     @param obj The object to compare with the current object.
     @return True if the specified object is equal to the current object; otherwise, false.
    */
    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (ObjectHelper.getClass(obj) != ObjectHelper.getClass(this)) return false;
        return isCurveEqual((CurveRecord2)obj);
    }

    /** 
     Returns the hash code for this instance.
     @return A hash code for the current object.
    */
    @Override
    public int hashCode()
    {
        // A null point array contributes zero; the array is wrapped so its hash reflects contents
        // rather than identity.
        return (((getBrushId() * 397 ^ SingleExtensions.hashCode(tension)) * 397 ^ pointCount) * 397 ^ (pointData != null ? ArrayHolder.wrap(pointData).hashCode() : 0));
    }

    /** 
     Gets the size of the curve record payload.
     @return The size of the curve record payload.
    */
    @Override
    public int getPayloadSize()
    {
        // Twelve fixed bytes come before the points, then each point adds its own size; for
        // example two 8 byte points give 12 + 16 = 28.
        int i = 12;
        if (getPointData() != null)
        {
            for (PathRecordBase p : getPointData())
            {
                i += p.getSize();
            }
        }
        return i;
    }
}
