package com.aspose.slides.internal.records5;

/**
 Represents the shape anchor data.
*/
public class ShapeAnchorRecord extends BaseRecord2
{
    /**
     The X position.
    */
	private long xPosition;
    /**
     The Y position.
    */
	private long yPosition;
    /**
     The horizontal align.
    */
	private byte horizontalAlign;
    /**
     The vertical align.
    */
	private byte verticalAlign;
    /**
     The rotation code.
    */
	private byte rotationCode;
    /**
     The flag locked.
    */
	private boolean locked;
    /**
     The z order.
    */
	private byte zOrder;

	private boolean hidden;

	private boolean selected;
    
    /**
     Initializes a new instance of the ShapeAnchorRecord class.
    */
    public ShapeAnchorRecord()
    {
        getHeader().setType(0xff3);
    }
    
    /**
     Reads shape anchor data from stream.
     
     @param reader The input stream.
    */
    @Override
    protected void readContent(com.aspose.slides.internal.io.StreamReader2 reader)
    {
        // Both positions are kept as unsigned 32-bit values, 0 to 4294967295.
        xPosition = reader.readUInt() & 0xffffffffL;
        yPosition = reader.readUInt() & 0xffffffffL;
        horizontalAlign = reader.readByte();
        verticalAlign = reader.readByte();
        rotationCode = reader.readByte();

        // Bit 0x01 is hidden, 0x02 locked and 0x04 selected; other bits are not kept and are
        // written back as zero.
        byte flags = reader.readByte();
        hidden = (((flags) & 0xff) & (0x01)) > 0;
        locked = (((flags) & 0xff) & (0x02)) > 0;
        selected = (((flags) & 0xff) & (0x04)) > 0;

        zOrder = reader.readByte();

        // Three padding bytes make 4+4+1+1+1+1+1+3 = 16 bytes, matching getLength.
        reader.readByte();
        reader.readByte();
        reader.readByte();
    }
    
    /**
     Writes shape anchor data to stream.
     
     @param writer The output stream.
    */
    @Override
    public void writeTo(com.aspose.slides.internal.io.EscherOutputStream writer)
    {
        writer.writeUInt(xPosition & 0xffffffffL);
        writer.writeUInt(yPosition & 0xffffffffL);
        writer.writeByte(horizontalAlign);
        writer.writeByte(verticalAlign);
        writer.writeByte(rotationCode);

        // The flags byte is rebuilt from the three booleans on every write.
        byte flags = 0;
        if (hidden)
        {
            flags |= ((byte)0x01);
        }
        if (locked)
        {
            flags |= ((byte)0x02);
        }
        if (selected)
        {
            flags |= ((byte)0x04);
        }

        writer.writeByte(flags);
        writer.writeByte(zOrder);
        writer.writeByte((byte)0);
        writer.writeByte((byte)0);
        writer.writeByte((byte)0);
    }

    /**
     Length of atom record.
    */
    @Override
    public int getLength()
    {
        return 16;
    }

    /**
     The Y position.
    */
    public final long getYPosition()
    {
        return yPosition;
    }
	public final void setYPosition(long y)
	{
		yPosition = y;
	}

    /**
     The horizontal align.
    */
    public final byte getHorizontalAlign()
    {
        return horizontalAlign;
    }
	public final void setHorizontalAlign(byte v)
	{
		horizontalAlign = v;
	}

    /**
     The rotation code.
    */
    public final int getRotationCode()
    {
        // Returned unsigned, 0 to 255; the setter keeps only the low 8 bits, so 300 is stored as
        // 44.
        return rotationCode & 0xff;
    }

	public final void setRotationCode(int code)
	{
		rotationCode = (byte)code;
	}

    /**
     The flag locked.
    */
    public final boolean isLocked()
    {
        return locked;
    }

	public final void setLocked(boolean locked)
	{
		this.locked = locked;
	}

    /**
     The z order.
    */
    public final byte getZOrder()
    {
        return zOrder;
    }

	public final void setZOrder(byte order)
	{
		zOrder = order;
	}
}
