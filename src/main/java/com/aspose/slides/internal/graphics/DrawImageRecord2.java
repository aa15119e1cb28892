package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.metafile.RectangleF2;
import com.aspose.slides.internal.metafile.RectangleF3;
import com.aspose.slides.internal.hatch.PenUnit;
import com.aspose.slides.ms.System.Enum;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 Represents a draw image record.
*/
public class DrawImageRecord2 extends BaseRecord
{
    /** 
     Initializes a new instance of the record.
     @param header The base header.
    */
    public DrawImageRecord2(RecordHeader header)
    {
        // Only a header constructor exists, so the record type always comes from the header.
        super(header);
    }
    /** 
     Gets a value which indicates whether the image is compressed.
    
    */
    public final boolean isCompressed()
    {
        // Flag bit 14 marks compression; the same bit means closed on CurveRecord2.
        return isFlagSet(14);
    }
    /** 
     Gets the object id of the record.
    
    */
    public final byte getObjectId()
    {
        // The object id shares storage with the flags byte rather than a separate field.
        return getFlagsByte();
    }
    /** 
     Gets the image attributes id.
    
    */
    public final long getImageAttributesId()
    {
        return imageAttributesId;
    }
    private long imageAttributesId;
    public final void setImageAttributesId(long value)
    {
        imageAttributesId = value;
    }
    /** 
     Gets the location and size of the image.
    
    */
    public final RectangleF3 getRectData()
    {
        return rectData;
    }
    private RectangleF3 rectData;
    public final void setRectData(RectangleF3 value)
    {
        rectData = value;
    }
    /** 
     Gets the portion of the image to be drawn.
    
    */
    public final RectangleF2 getSrcRect()
    {
        return srcRect;
    }
    private RectangleF2 srcRect;
    public final void setSrcRect(RectangleF2 value)
    {
        srcRect = value;
    }
    /** 
     Gets the unit of measurement for the source rectangle.
    
    */
    public final int getSrcUnit()
    {
        return srcUnit;
    }
    private int srcUnit;
    public final void setSrcUnit(int value)
    {
        srcUnit = value;
    }

    /** 
     Returns a string that represents the current object.
     @return A string that represents this instance.
    */
    @Override
    public String toString()
    {
        return StringExtensions.format("{0}, Compressed: {1}, ObjectId: {2}, ImageAttributesId: {3}, RectData: {4}, " + "SrcRect: {5}, SrcUnit: {6}", super.toString(), isCompressed(), getObjectId(), getImageAttributesId(), getRectData(), getSrcRect(), Enum.toEnumString(PenUnit.class, getSrcUnit()));
    }


    protected final boolean isDrawImageEqual(DrawImageRecord2 other)
    {
        // Flags, compression and object id are not compared; only the four payload fields decide
        // equality, and header state is ignored.
        return imageAttributesId == other.imageAttributesId && ObjectHelper.equals(rectData, other.rectData) && ObjectHelper.equals(srcRect, other.srcRect) && srcUnit == other.srcUnit;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (ObjectHelper.getClass(obj) != ObjectHelper.getClass(this)) return false;
        return isDrawImageEqual((DrawImageRecord2)obj);
    }

    @Override
    public int hashCode()
    {
        // The long id is narrowed to int before mixing, so only its low 32 bits affect the hash;
        // null rectangles contribute zero.
        return ((((int)imageAttributesId * 397 ^ (rectData != null ? rectData.hashCode() : 0)) * 397 ^ (srcRect != null ? srcRect.hashCode() : 0)) * 397 ^ srcUnit);
    }
}
