/*
 * Decodes one 32-bit path point word into parts: bit 0 marks a Bézier point, bits 2..7 hold a run
 * count and bits 8..15 a type byte. Equality and hashing use the raw word alone, and only between
 * instances of the same runtime class.
 */
package com.aspose.slides.internal.metafile;

public class PathPointData extends PathRecordBase
{
	private int data;
	public final int getData()
	{
		return data;
	}
	public final void setData(int value)
	{
		data = value;
	}

	public final boolean isBezier()
	{
		return (getData() & 0x1) == 0x1;
	}

	public final byte getRunCount()
	{
		// Masking with 0xfc before the shift drops bits 0 and 1: data 0x0D gives 0x0C >> 2 = 3,
		// with the Bézier bit also set.
		return (byte)((getData() & 0xfc) >> 2);
	}

	public final PackedFlags getPointType()
	{
		// The type byte sits in bits 8..15: its low nibble is the type and its high nibble the
		// flags, so 0x1300 gives type 3, flags 1.
		int ti = (getData() >> 8) & 0xff;
		PackedFlags pf = new PackedFlags();
		int t = ti & 0xf;
		int f = (ti >> 4) & 0xf;
		pf.setType(t);
		pf.setFlags(f);
		return pf;
	}

	@Override
	public String toString()
	{
		return com.aspose.slides.ms.System.StringUtil.format("Data: {0}, Bezier: {1}, RunCount: {2}, PointType: {3}", data, isBezier(), getRunCount(), getPointType());
	}

	protected final boolean equalsData(PathPointData other)
	{
		return getData() == other.getData();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))
		{
			return false;
		}
		return equalsData((PathPointData)obj);
	}

	@Override
	public int hashCode()
	{
		return getData();
	}

}
