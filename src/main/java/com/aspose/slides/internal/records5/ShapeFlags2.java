/*
 * Sets and tests single bits in a 32-bit flag word kept by FlagsBase. Each clear bit in the low
 * byte pairs with a bit 16 places higher: 0x20 with 0x00200000, 0x10 with 0x00100000, 0x04 with
 * 0x00040000, 0x02 with 0x00020000, 0x01 with 0x00010000, and 0x40 with 0x00400000. The combined
 * setters always turn on the high bit of a pair and write the given value into its low partner.
 */
package com.aspose.slides.internal.records5;

public class ShapeFlags2 extends FlagsBase
{
	public ShapeFlags2(long data)
	{
		// Both constructors pass the same first two arguments; this one takes the starting flag
		// word, and the no-argument one starts from 0.
		super(447, false, data);
	}

	public ShapeFlags2()
	{
		super(447, false, 0);
	}

	public final boolean isGroupFlag()
	{
		final long flag = 0x00400000L;
		// Tests that every bit of the mask is present; the 0xffffffffL mask keeps the comparison
		// within the low 32 bits.
		return (getFlags() & flag & 0xffffffffL) == flag;
	}

	public final void setHasFillBlip(boolean value)
	{
		final long flag = 0x00200000L;
		// OR sets the bit and AND with the inverted mask clears it; every setter masks the result
		// to 32 bits, so bits above 31 are dropped.
		setFlags(value ? ((getFlags() | flag) & 0xffffffffL) : ((getFlags() & ~flag) & 0xffffffffL));
	}

	public final void setHasLineBlip(boolean value)
	{
		final long flag = 0x00100000L;
		setFlags(value ? ((getFlags() | flag) & 0xffffffffL) : ((getFlags() & ~flag) & 0xffffffffL));
	}

	public final void setUseRect(boolean value)
	{
		final long flag = 0x00040000L;
		setFlags(value ? ((getFlags() | flag) & 0xffffffffL) : ((getFlags() & ~flag) & 0xffffffffL));
	}

	public final void setUseGeometry(boolean value)
	{
		final long flag = 0x00020000L;
		setFlags(value ? ((getFlags() | flag) & 0xffffffffL) : ((getFlags() & ~flag) & 0xffffffffL));
	}

	public final void setUseShapeLocked(boolean value)
	{
		final long flag = 0x00010000L;
		setFlags(value ? ((getFlags() | flag) & 0xffffffffL) : ((getFlags() & ~flag) & 0xffffffffL));
	}

	public final boolean isConnectorFlag()
	{
		final long flag = 0x00000040L;
		return (getFlags() & flag & 0xffffffffL) == flag;
	}

	public final void setFlipX(boolean value)
	{
		final long flag = 0x00000020L;
		setFlags(value ? ((getFlags() | flag) & 0xffffffffL) : ((getFlags() & ~flag) & 0xffffffffL));
	}

	public final void setFlipY(boolean value)
	{
		final long flag = 0x00000010L;
		setFlags(value ? ((getFlags() | flag) & 0xffffffffL) : ((getFlags() & ~flag) & 0xffffffffL));
	}

	public final void setShowShape(boolean value)
	{
		final long flag = 0x00000004L;
		setFlags(value ? ((getFlags() | flag) & 0xffffffffL) : ((getFlags() & ~flag) & 0xffffffffL));
	}

	public final void setHidden(boolean value)
	{
		final long flag = 0x00000002L;
		setFlags(value ? ((getFlags() | flag) & 0xffffffffL) : ((getFlags() & ~flag) & 0xffffffffL));
	}

	public final void setBackground(boolean value)
	{
		final long flag = 0x00000001L;
		setFlags(value ? ((getFlags() | flag) & 0xffffffffL) : ((getFlags() & ~flag) & 0xffffffffL));
	}

	public final boolean isGroupAndConnector()
	{
		// True only when both 0x00400000 and 0x40 are set, such as in the word 0x00400040.
		return isGroupFlag() && isConnectorFlag();
	}

	public final void setFillAndVisible(boolean value)
	{
		// The high bit is always set, even for false; for example, setFillAndVisible(false) on
		// 0x20 gives 0x00200000, setting 0x00200000 and clearing 0x20.
		setHasFillBlip(true);
		setFlipX(value);
	}

	public final void setLineAndVisible(boolean value)
	{
		setHasLineBlip(true);
		setFlipY(value);
	}

	public final void setRectAndShowShape(boolean value)
	{
		setUseRect(true);
		setShowShape(value);
	}

	public final void setGeometryAndHidden(boolean value)
	{
		setUseGeometry(true);
		setHidden(value);
	}

	public final void setLockedAndBackground(boolean value)
	{
		setUseShapeLocked(true);
		setBackground(value);
	}
}
