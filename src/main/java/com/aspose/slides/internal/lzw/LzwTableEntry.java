/*
 * Holds one LZW string-table entry with value semantics. LzwDecoderBase fills these entries,
 * copies them in and out with copy and copyTo, and walks them backward through prefixCode.
 */
package com.aspose.slides.internal.lzw;

import com.aspose.slides.internal.structs.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class LzwTableEntry extends CloneableValue
{
	/**
	 * First byte of the string, inherited from the prefix entry, and written at the string's
	 * start.
	 */
	public byte suffix;
	public byte character;
	/**
	 * A backward distance, not a code: entry 7 built on entry 3 stores 4. For a single-byte prefix
	 * the walk goes negative and stops.
	 */
	public int prefixCode;
	/**
	 * Counts bytes besides suffix: a two-byte string stores 1.
	 */
	public int length;

	public void copyTo(LzwTableEntry dest)
	{
		dest.suffix = suffix;
		dest.character = character;
		dest.prefixCode = prefixCode;
		dest.length = length;
	}

	public LzwTableEntry copy()
	{
		LzwTableEntry result = new LzwTableEntry();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyTo((LzwTableEntry)obj);
	}

	private boolean sameAs(LzwTableEntry other)
	{
		return other.suffix == suffix &&
				other.character == character &&
				other.prefixCode == prefixCode &&
				other.length == length;
	}

	@Override
	public int hashCode()
	{
		// Mixes the same four fields that sameAs compares, so equal entries hash equally.
		return 31 * (31 * (31 * suffix + character) + prefixCode) + length;
	}

	@Override
	public boolean equals(Object obj)
	{
		// With assertions enabled a null argument fails here; otherwise the next check returns
		// false.
		assert obj != null;

		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof LzwTableEntry))
		{
			return false;
		}

		return sameAs((LzwTableEntry)obj);
	}
}
