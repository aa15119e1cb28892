/*
 * Stores six 32-bit color values for record type 0xF112 with instance 0; readFrom and writeTo move
 * them in fixed order from color1 to color6, and the body is always 24 bytes.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class ColorRecord extends ColorBaseRecord
{
	public ColorRecord()
	{
		super(0xF112, (byte)1);
		this.getHeader().setInstance((short)0x0);
	}

	private long color1;
	private long color2;
	private long color3;
	private long color4;
	private long color5;
	private long color6;

	@Override
	protected void readFrom(StreamReader2 reader)
	{
		// Each value arrives as an unsigned 32-bit number held in a long.
		color1 = reader.readUInt32(); // unsigned
		color2 = reader.readUInt32();
		color3 = reader.readUInt32();
		color4 = reader.readUInt32();
		color5 = reader.readUInt32();
		color6 = reader.readUInt32();
	}

	@Override
	public void writeTo(EscherOutputStream output)
	{
		// Masking keeps only the low 32 bits, so a setter value above 0xFFFFFFFF loses its upper
		// bits when written.
		output.writeUInt32((long)(this.color1 & 0xFFFFFFFFL));
		output.writeUInt32((long)(this.color2 & 0xFFFFFFFFL));
		output.writeUInt32((long)(this.color3 & 0xFFFFFFFFL));
		output.writeUInt32((long)(this.color4 & 0xFFFFFFFFL));
		output.writeUInt32((long)(this.color5 & 0xFFFFFFFFL));
		output.writeUInt32((long)(this.color6 & 0xFFFFFFFFL));
	}

	@Override
	public int getSize()
	{
		return 4 * 6;
	}

	public final void setColor1(long value)
	{
		color1 = value;
	}

	public final long getColor2()
	{
		return color2;
	}

	public final void setColor2(long value)
	{
		color2 = value;
	}

	public final long getColor3()
	{
		return color3;
	}

	public final void setColor3(long value)
	{
		color3 = value;
	}

	public final long getColor4()
	{
		return color4;
	}

	public final void setColor4(long value)
	{
		color4 = value;
	}

	/**
	 * Int view of the stored unsigned value, so 0xFFFFFFFF comes back as -1.
	 */
	public final int getColor5()
	{
		return (int)color5;
	}

	public final void setColor5(int value)
	{
		// Masking turns a negative int into its unsigned form, so -1 is stored as 0xFFFFFFFF, the
		// same form readFrom produces.
		color5 = (long)(value & 0xFFFFFFFFL);
	}

	public final int getColor6()
	{
		return (int)color6;
	}

	public final void setColor6(int value)
	{
		color6 = (long)(value & 0xFFFFFFFFL);
	}
}
