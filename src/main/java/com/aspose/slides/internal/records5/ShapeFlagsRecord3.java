package com.aspose.slides.internal.records5;

/**
 Represents line style record.
*/
public class ShapeFlagsRecord3 extends BaseRecord2
{
    /**
     Line style code.
    */
	private short code;
    /**
     The flags.
    */
	private int flags;
    
    /**
     Initializes a new instance of the ShapeFlagsRecord3 class.
    */
    public ShapeFlagsRecord3()
    {
        getHeader().setType(0xFDA);
		// Starts with bit 1 set and bit 2 clear, the same state setBit2ClearBit1(false) produces.
		flags = 2;
    }
    
    /**
     Reads line style from stream.
     
     @param reader The input stream.
    */
    @Override
    protected void readContent(com.aspose.slides.internal.io.StreamReader2 reader)
    {
        code = reader.readShort();
		// Flags are read unsigned, 0 to 65535; the write casts back to short, so all 16 bits
		// round-trip, including bits no accessor touches.
		flags = reader.readUnsignedShort() & 0xffff;
    }
    
    /**
     Writes line style to stream.
     
     @param writer The output stream.
    */
    @Override
    public void writeTo(com.aspose.slides.internal.io.EscherOutputStream writer)
    {
        writer.writeShort(code);
		writer.writeShort((short)flags);
    }

    /**
     Length of atom record.
    */
    @Override
    public int getLength()
    {
        return 4;
    }
    
    /**
     Line style code.
    */
    public final short getCode()
    {
        return code;
    }

	public final void setCode(short v)
	{
		this.code = v;
	}
	public final boolean isBit0Set()
	{
		return (flags & 1) != 0;
	}
	public final void setBit0(boolean v)
	{
		if (v) flags |= 1;
		else flags &= ~1;
	}
	public final boolean isBit3Set()
	{
		return (flags & 8) != 0;
	}
	public final void setBit3(boolean v)
	{
		if (v) flags |= 8;
		else flags &= ~8;
	}
	public final boolean isBit4Set()
	{
		return (flags & 16) != 0;
	}
	public final void setBit4(boolean v)
	{
		if (v) flags |= 16;
		else flags &= ~16;
	}
	public final boolean isBit5Set()
	{
		return (flags & 32) != 0;
	}
	public final void setBit5(boolean v)
	{
		if (v) flags |= 32;
		else flags &= ~32;
	}
	public final boolean isBit2Set()
	{
		return (flags & 4) != 0;
	}
	public final void setBit2ClearBit1(boolean v)
	{
		// Keeps bits 1 and 2 exclusive: true sets bit 2 and clears bit 1, false does the opposite.
		if (v) { flags &= ~2; flags |= 4; } else { flags &= ~4; flags |= 2; } 
	}
}
