package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.metafile.RectangleF2;
import com.aspose.slides.internal.graphicstypes.CompoundMode;
import com.aspose.slides.ms.System.Enum;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 Represents a clip record that stores a clipping rectangle.
*/
public class ClipRegionRecord extends PropertyBase
{
    /** 
     Initializes a new instance of the class.
    
    */
    public ClipRegionRecord()
    {
        // Type is applied only when no header is given.
        setType((short)16434);
    }

    /** 
     Initializes a new instance of the  class.
     @param header The base header.
    */
    public ClipRegionRecord(RecordHeader header)
    {
        super(header);
    }

    /**
     * The Cm value is stored in the inherited property byte, so setting it changes base state
     * compared by isEqualTo.
     */
    public final byte getCm()
    {
        return getPropertyByte();
    }
    public final void setCm(byte value)
    {
        setPropertyByte(value);
    }
    /** 
     Gets or sets the location and size of the clipping region.
    
    */
    public final RectangleF2 getClipRect()
    {
        return clipRect;
    }
    private RectangleF2 clipRect;
    public final void setClipRect(RectangleF2 value)
    {
        clipRect = value;
    }


    protected final boolean isClipRegionEqual(ClipRegionRecord other)
    {
        // Null clip rectangles compare equal to each other through ObjectHelper.equals.
        return super.isEqualTo(other) && ObjectHelper.equals(clipRect, other.clipRect);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (ObjectHelper.getClass(obj) != ObjectHelper.getClass(this)) return false;
        return isClipRegionEqual((ClipRegionRecord)obj);
    }

    @Override
    public int hashCode()
    {
        return super.hashCode() * 397 ^ (clipRect != null ? clipRect.hashCode() : 0);
    }

    @Override
    public String toString()
    {
        // Cm is rendered by its CompoundMode name for readability.
        return StringExtensions.format("{0}, ClipRect: {1}, Cm: {2}", super.toString(), clipRect, Enum.toEnumString(CompoundMode.class, getCm()));
    }

    @Override
    public int getPayloadSize()
    {
        // Payload size depends on the rectangle; this throws if no clip rectangle has been set.
        return clipRect.getSize();
    }
}
