package com.aspose.slides.internal.records5;

/**
 Represents a color table entry.
*/
public class ColorEntry extends RecordBase
{
    /**
     The color value or code.
    */
    private long unsignedValue;

	public ColorEntry(int instance, long unsignedValue)
	{
		super(instance, false);
		this.unsignedValue = unsignedValue;
	}

	public ColorEntry(int instance, boolean container, long unsignedValue)
	{
		super(instance, container);
		this.unsignedValue = unsignedValue;
	}

	public ColorEntry(ColorEntry other)
	{
		super(other.getInstance(), other.isContainer());
		unsignedValue = other.getValue();
	}

    /**
     Writes color entry to stream.
     
     @param writer The output stream.
    */
    @Override
    void writeContent(com.aspose.slides.internal.io.EscherOutputStream writer)
    {
        // Instance fills the low bits and 0x4000 marks a container; for example, instance 5 as a
        // container is written as 0x4005.
        writer.writeShort((short)(getInstance() | (isContainer() ? 0x4000 : 0)));
        // Only the low 32 bits of the stored long are written, so higher bits set through setValue
        // are dropped.
        writer.writeUInt(unsignedValue & 0xffffffffL);
    }

    /**
     Record type code.
    */
    @Override
    int getRecordType()
    {
        return 0x0006;
    }

    public final long getValue()
    {
		return this.unsignedValue;
	}

	public final void setValue(long value)
	{
		this.unsignedValue = value;
	}
}
