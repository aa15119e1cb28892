package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.internal.metafile.PathRecordBase;
import com.aspose.slides.internal.metafile.RectangleF2;
import com.aspose.slides.internal.hatch.PenUnit;
import com.aspose.slides.internal.textutil.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enum;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 Represents a draw path data.
*/
public class DrawPathRecord extends BaseRecord
{
    /** 
     Initializes a new instance of the class.
    
    */
    public DrawPathRecord()
    {
        // Type is assigned only for new records built without a header.
        setType((short)16411);
    }

    /** 
     Initializes a new instance of the  class.
     @param header The base header.
    */
    public DrawPathRecord(RecordHeader header)
    {
        super(header);
    }

    /** 
     Gets or sets a value indicating whether the data is compressed.
    
    */
    public final boolean isCompressed()
    {
        return isFlagSet(14);
    }
    public final void setCompressed(boolean value)
    {
        // Bit 14 holds compression, bit 13 the effect flag and bit 11 the relative flag; these
        // must not overlap with the object id byte.
        setFlag(14, value);
    }
    /** 
     Gets or sets the object id of the record.
    
    */
    public final byte getObjectId()
    {
        return getFlagsByte();
    }
    public final void setObjectId(byte value)
    {
        // The object id occupies the flags byte, so writing it can change bits read by the flag
        // getters.
        setFlagsByteValue(value);
    }
    /** 
     Gets or sets a value indicating whether an effect is being applied.
    
    */
    public final boolean isApplyingEffect()
    {
        return isFlagSet(13);
    }
    public final void setApplyingEffect(boolean value)
    {
        setFlag(13, value);
    }
    /** 
     Gets or sets a value indicating whether the relative flag is set.
    
    */
    public final boolean isRelative()
    {
        return isFlagSet(11);
    }
    public final void setRelative(boolean value)
    {
        setFlag(11, value);
    }
    /** 
     Gets or sets the image attributes graphics object id.
    
    */
    public final long getImageAttributesId()
    {
        return pathFlags;
    }
    private long pathFlags;
    public final void setImageAttributesId(long value)
    {
        pathFlags = value;
    }
    /** 
     Gets or sets the type of the source rectangle unit.
    
    */
    public final int getPathType()
    {
        return pathType;
    }
    private int pathType;
    public final void setPathType(int value)
    {
        pathType = value;
    }
    /** 
     Gets or sets the source rectangle.
    
    */
    public final RectangleF2 getBrush()
    {
        return brush;
    }
    private RectangleF2 brush;
    public final void setBrush(RectangleF2 value)
    {
        brush = value;
    }
    /** 
     Gets or sets the count of path data points.
    
    */
    public final long getPathId()
    {
        return pathId;
    }
    private long pathId;
    public final void setPathId(long value)
    {
        pathId = value;
    }
    /** 
     Gets or sets the path data points.
    
    */
    public final PathRecordBase[] getPoints()
    {
        return points;
    }
    private PathRecordBase[] points;
    public final void setPoints(PathRecordBase[] value)
    {
        points = value;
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
        // Throws if no points were set, although getPayloadSize allows null points.
        for (PathRecordBase p : getPoints())
        {
            stringAccumulator.appendObject(p);
            stringAccumulator.append(", ");
        }
        stringAccumulator.append("]");
        return StringExtensions.format("{0}, Compressed: {1}, ObjectId: {2}, ApplyingAnEffect: {3}, Relative: {4}, " + "ImageAttributesId: {5}, SrcUnit: {6}, SrcRect: {7}, Count: {8}, PointData: {9}", super.toString(), isCompressed(), getObjectId(), isApplyingEffect(), isRelative(), getImageAttributesId(), Enum.toEnumString(PenUnit.class, getPathType()), getBrush(), getPathId(), stringAccumulator);
    }


    protected final boolean isDrawPathEqual(DrawPathRecord other)
    {
        // Flags, object id and compression do not take part in equality; only the payload fields
        // and points do.
        return getImageAttributesId() == other.getImageAttributesId() && getPathType() == other.getPathType() && ObjectHelper.equals(getBrush(), other.getBrush()) && getPathId() == other.getPathId() && DrawingHelper.equalsObjects(getPoints(), other.getPoints());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (ObjectHelper.getClass(obj) != ObjectHelper.getClass(this)) return false;
        return isDrawPathEqual((DrawPathRecord)obj);
    }

    @Override
    public int hashCode()
    {
        // Long fields are narrowed to int for the hash, and null members add zero.
        return ((((int)getImageAttributesId() * 397 ^ getPathType()) * 397 ^ (getBrush() != null ? getBrush().hashCode() : 0)) * 397 ^ (int)getPathId()) * 397 ^ (getPoints() != null ? ArrayHolder.wrap(getPoints()).hashCode() : 0);
    }

    /** 
     Gets the size of the draw path record payload.
     @return The size of the draw path record payload.
    */
    @Override
    public int getPayloadSize()
    {
        // Eight fixed bytes, the rectangle size, then four more bytes before the points; a null
        // rectangle throws here. With a 16 byte rectangle and no points the result is 28.
        int i = 8 + getBrush().getSize() + 4;
        if (getPoints() != null)
        {
            for (PathRecordBase p : getPoints())
            {
                i += p.getSize();
            }
        }
        return i;
    }
}
