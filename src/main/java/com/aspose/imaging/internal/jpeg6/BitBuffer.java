/*
 * Holds a decoder's pending entropy bits: value keeps the bits, and bitCount says how many of its
 * low bits are still unread. copy, clone and Clone each return a new instance with both fields
 * copied. Equality compares both fields.
 */
package com.aspose.imaging.internal.jpeg6;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

class BitBuffer extends CloneableBase {
	public int value;
	public int bitCount;

	public BitBuffer() {
	}

	public void copyTo(BitBuffer buffer)
	{
		buffer.value = value;
		buffer.bitCount = bitCount;
	}

	public BitBuffer copy()
	{
		BitBuffer result = new BitBuffer();
		copyTo(result);
		return result;
	}

	@Override public Object clone()
	{
		return copy();
	}

	private boolean matches(BitBuffer other)
	{
		return other.value == value && other.bitCount == bitCount;
	}

	@Override
	public boolean equals(Object obj)
	{
		// With assertions enabled, a null argument fails here instead of reaching the false return
		// below.
		assert obj != null;
		if (ObjectUtils.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof BitBuffer))
		{
			return false;
		}
		return matches((BitBuffer)obj);
	}

	public static boolean areEqual(BitBuffer first, BitBuffer second)
	{
		return first.equals(second);
	}

	@Override public Object Clone()
	{
		return copy();
	}

	@Override public void CloneTo(Object o)
	{
		copyTo((BitBuffer)o);
	}
}
