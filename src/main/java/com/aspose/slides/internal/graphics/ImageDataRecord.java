package com.aspose.slides.internal.graphics;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.internal.metafile.DataBase;
import com.aspose.slides.internal.graphicstypes.HatchStyleValidator;
import com.aspose.slides.internal.textbuffers.TextBuffer;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

/** 
 Represents raw image data record.
*/
public class ImageDataRecord extends ObjectBase
{
    /** 
     Initializes a new instance of the  class.
     @param header The base header.
    */
    public ImageDataRecord(RecordHeader header)
    {
        // Type comes only from the header; no default constructor assigns one.
        super(header);
    }
    /** 
     Gets or sets the image data object record flags.
    
    */
    @Override
    public short getFlags()
    {
        return super.getFlags();
    }
    @Override
    public void setFlags(short value)
    {
        // Only zero flags are accepted; any other value throws before base state changes.
        if (value != 0)
        {
            throw new ArgumentOutOfRangeException("value");
        }
        super.setFlags(value);
    }

    /** 
     Gets or sets the type of the image data.
    
    */
    public final TextBuffer getName()
    {
        return name;
    }
    private TextBuffer name = new TextBuffer();
    public final void setName(TextBuffer value)
    {
        // Validation runs before copying, so an invalid value leaves the current name unchanged; a
        // null value throws when it is converted to a string.
        if (!HatchStyleValidator.isValid(value.toString()))
        {
            throw new ArgumentOutOfRangeException("value");
        }
        // Contents are copied into the owned buffer, so later changes to the argument do not reach
        // this record.
        value.copyTo(name);
    }

    /** 
     Gets or sets the length of the image data.
    
    */
    public final long getLength()
    {
        return length;
    }
    private long length;
    public final void setLength(long value)
    {
        length = value;
    }

    /** 
     Gets or sets the image data.
    
    */
    public final byte[] getData()
    {
        return data;
    }
    private byte[] data;
    public final void setData(byte[] value)
    {
        data = value;
    }

    /** 
     Gets or sets the image data stream.
    
    */
    public final DataBase getStream()
    {
        return stream;
    }
    private DataBase stream;
    public final void setStream(DataBase value)
    {
        stream = value;
    }


    protected final boolean isImageDataEqual(ImageDataRecord other)
    {
        // Compares a copy of the other name, leaving the other record's buffer unchanged.
        return super.isEqualTo(other) && getName().equalsValue(other.getName().copy()) && getLength() == other.getLength() && DrawingHelper.equalsBytes(getData(), other.getData()) && ObjectHelper.equals(getStream(), other.getStream());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (ObjectHelper.getClass(obj) != ObjectHelper.getClass(this)) return false;
        return isImageDataEqual((ImageDataRecord)obj);
    }

    @Override
    public int hashCode()
    {
        // Length is narrowed to int for the hash; null data or stream contributes zero.
        return ((((super.hashCode() * 397 ^ getName().hashCode()) * 397 ^ (int)getLength()) * 397 ^ (getData() != null ? ArrayHolder.wrap(getData()).hashCode() : 0)) * 397 ^ (getStream() != null ? getStream().hashCode() : 0));
    }
}
