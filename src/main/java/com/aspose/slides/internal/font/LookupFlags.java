/*
 * Wraps a lookup's flag word and answers bit tests on it. LookupTable uses isSecondFlagSet to
 * decide whether an extra field follows the subtable offsets.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.types.TypeChecks;

public class LookupFlags
{
	private int value;

	public LookupFlags(int value)
	{
		this.value = value;
	}

	public final boolean isLookupFlagSet()
	{
		return (TypeChecks.convertObject(Integer.valueOf(value), 8) & TypeChecks.convertObject(Integer.valueOf(8), 8)) != 0;
	}

	public final boolean isSecondFlagSet()
	{
		return (TypeChecks.convertObject(Integer.valueOf(value), 8) & TypeChecks.convertObject(Integer.valueOf(16), 8)) != 0;
	}

	public final byte getHighByte()
	{
		// Keeps the bits above the low byte, narrowed to a byte.
		return (byte)(TypeChecks.convertInt(value, 8) >> 8);
	}
}
