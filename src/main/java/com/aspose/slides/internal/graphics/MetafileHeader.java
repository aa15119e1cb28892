package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.metafile.GraphicsVersion;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 Represents the metafile header of the EMF+ image.
*/
public class MetafileHeader extends MetafileRecordBase
{
    /** 
     Initializes a new instance of the class.
    
    */
    public MetafileHeader()
    {
        // Type 16385 is the value isValid requires, so headers built here pass that check on type.
        setType((short)16385);
    }

    /** 
     Initializes a new instance of the  class.
     @param header The base header.
    */
    public MetafileHeader(RecordHeader header)
    {
        super(header);
    }

    /** 
     Gets or sets a value indicating whether dual mode is supported
    
    */
    public final boolean isDualMode()
    {
        return isFlagSet(0);
    }
    public final void setDualMode(boolean value)
    {
        setFlag(0, value);
    }

    /** 
     Gets or sets the video display bit of the EMF+ flags.
    */
    public final boolean isVideoDisplay()
    {
        // Masks to the low 32 bits and tests bit 0 only; higher flag bits are ignored.
        return ((getEmfPlusFlags() & 0xFFFFFFFFL & 0x00000001 & 0xFFFFFFFFL) > 0);
    }
    public final void setVideoDisplay(boolean value)
    {
        // Clears bit 0 first so that passing false leaves it unset; the next step sets it again
        // only for true.
        setEmfPlusFlags(getEmfPlusFlags() & 0xFFFFFFFEL & 0xFFFFFFFFL);

        if (value)
        {
            setEmfPlusFlags((getEmfPlusFlags() & 0xFFFFFFFFL | 0x00000001) & 0xFFFFFFFFL);
        }
    }


    /** 
     Gets or sets the flags of this record used for EMF+ processing.
    
    */
    public final long getEmfPlusFlags()
    {
        return emfPlusFlags;
    }
    private long emfPlusFlags;
    public final void setEmfPlusFlags(long value)
    {
        emfPlusFlags = value;
    }

    /** 
     Gets or sets the horizontal resolution, in dots per inch, of the reference device.
    
    */
    public final int getLogicalDpiX()
    {
        return logicalDpiX;
    }
    private int logicalDpiX;
    public final void setLogicalDpiX(int value)
    {
        logicalDpiX = value;
    }

    /** 
     Gets or sets the value indicate the vertical resolution, in dots per inch, of the reference device.
    
    */
    public final int getLogicalDpiY()
    {
        return logicalDpiY;
    }
    private int logicalDpiY;
    public final void setLogicalDpiY(int value)
    {
        logicalDpiY = value;
    }

    public final GraphicsVersion getVersion()
    {
        return graphicsVersion;
    }
    private GraphicsVersion graphicsVersion;
    public final void setVersion(GraphicsVersion value)
    {
        graphicsVersion = value;
    }
    /** 
     Gets a value indicating whether the record is valid.
    
    */
    public final boolean isValid()
    {
        // 16385 is the header record type set by the default constructor
        return getType() == 16385 && getSize() == 28 && getDataSize() == 16 && getVersion() != null && getVersion().getMetafileSignature() == 900097;
    }

    /** 
     Returns a string that represents the current object.
     @return A string that represents this instance.
    */
    @Override
    public String toString()
    {
        return StringExtensions.format("[{0}, DualMode: {1}, VideoDisplay: {2}, EmfPlusFlags: {3}, LogicalDpiX: {4}, LogicalDpiY: {5}, Version: {6}, IsValid: {7}]", super.toString(), isDualMode(), isVideoDisplay(), getEmfPlusFlags(), getLogicalDpiX(), getLogicalDpiY(), getVersion(), isValid());
    }


    protected final boolean isMetafileHeaderEqual(MetafileHeader other)
    {
        // Dual mode and base header fields are not part of equality.
        return getEmfPlusFlags() == other.getEmfPlusFlags() && getLogicalDpiX() == other.getLogicalDpiX() && getLogicalDpiY() == other.getLogicalDpiY() && ObjectHelper.equals(getVersion(), other.getVersion());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (ObjectHelper.getClass(obj) != ObjectHelper.getClass(this)) return false;
        return isMetafileHeaderEqual((MetafileHeader)obj);
    }

    @Override
    public int hashCode()
    {
        // Flags are narrowed to int for hashing; a null version contributes zero.
        return (((int)getEmfPlusFlags() * 397 ^ getLogicalDpiX()) * 397 ^ getLogicalDpiY()) * 397 ^ (getVersion() != null ? getVersion().hashCode() : 0);
    }
}
