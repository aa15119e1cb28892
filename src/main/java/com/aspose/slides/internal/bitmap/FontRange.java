/*
 * Holds an int kind plus three long values as a mutable EmfObject, with value-based equals and
 * hashCode over all four fields.
 */
package com.aspose.slides.internal.bitmap;

public class FontRange extends EmfObject
{
	private int kind;
	private long start;
	private long end;
	private long length;

	public final int getKind()
	{
		return kind;
	}
	public final void setKind(int value)
	{
		kind = value;
	}

	public final long getStart()
	{
		return start;
	}
	public final void setStart(long value)
	{
		start = value;
	}

	public final long getEnd()
	{
		return end;
	}
	public final void setEnd(long value)
	{
		end = value;
	}

	public final long getLength()
	{
		return length;
	}
	public final void setLength(long value)
	{
		length = value;
	}

	protected final boolean equalsFields(FontRange other)
	{
		return kind == other.kind && start == other.start && end == other.end && length == other.length;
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

		return equalsFields((FontRange)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = kind;
		// Casting a long to int keeps only its low 32 bits, so start = 1 and start = 4294967297
		// contribute the same value. Two ranges that differ only in that way compare unequal but
		// share a hash.
		hashCode = (hashCode * 397) ^ (int)start;
		hashCode = (hashCode * 397) ^ (int)end;
		hashCode = (hashCode * 397) ^ (int)length;
		return hashCode;
	}
}
