/*
 * Holds pen settings on top of BaseRecord2: a handle, width, flags, units and style as longs, plus
 * an ExtLogPen and a BitmapBuffer. toString extends the base text with a few of these values.
 * equals accepts only an object of exactly the same runtime type and then compares all seven
 * fields after the base state. hashCode mixes the same seven fields into the base hash in
 * declaration order.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.objects.ExtLogPen;
import com.aspose.slides.internal.structures.BitmapBuffer;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public class PenBitmapRecord extends BaseRecord2
{
	private long privatePenHandle;
	public final long getPenHandle()
	{
		return privatePenHandle;
	}
	public final void setPenHandle(long value)
	{
		privatePenHandle = value;
	}
	private long privatePenWidth;
	public final long getPenWidth()
	{
		return privatePenWidth;
	}
	public final void setPenWidth(long value)
	{
		privatePenWidth = value;
	}
	private long privatePenFlags;
	public final long getPenFlags()
	{
		return privatePenFlags;
	}
	public final void setPenFlags(long value)
	{
		privatePenFlags = value;
	}
	private long privatePenUnits;
	public final long getPenUnits()
	{
		return privatePenUnits;
	}
	public final void setPenUnits(long value)
	{
		privatePenUnits = value;
	}
	private long privatePenStyle;
	public final long getPenStyle()
	{
		return privatePenStyle;
	}
	public final void setPenStyle(long value)
	{
		privatePenStyle = value;
	}
	private ExtLogPen privatePenData;
	public final ExtLogPen getPenData()
	{
		return privatePenData;
	}
	public final void setPenData(ExtLogPen value)
	{
		privatePenData = value;
	}
	private BitmapBuffer privateBitmapBuffer;
	public final BitmapBuffer getBitmapBuffer()
	{
		return privateBitmapBuffer;
	}
	public final void setBitmapBuffer(BitmapBuffer value)
	{
		privateBitmapBuffer = value;
	}
	public PenBitmapRecord(RecordContext recordContext)
	{
		super(recordContext);
	}
	/**
	 * Only the handle, the pen data and the bitmap buffer appear; width, flags, units and style
	 * are left out. The indexed placeholders {0} to {3} are filled in order from the base string
	 * and the three getters.
	 */
	public String toString()
	{
		return StringExtensions.format("{0}, IhPen: {1}, Elp: {2}, BitmapBuffer: {3}", super.toString(), getPenHandle(), getPenData(), getBitmapBuffer());
	}
	protected final boolean isEqualTo(PenBitmapRecord other)
	{
		// The five longs are compared with == as full 64-bit values. The pen data and bitmap
		// buffer go through ObjectExtensions.equals, and evaluation stops at the first mismatch.
		return super.isEqualTo(other) && privatePenHandle == other.privatePenHandle && privatePenWidth == other.privatePenWidth && privatePenFlags == other.privatePenFlags && privatePenUnits == other.privatePenUnits && privatePenStyle == other.privatePenStyle && ObjectExtensions.equals(privatePenData, other.privatePenData) && ObjectExtensions.equals(privateBitmapBuffer, other.privateBitmapBuffer);
	}
	public boolean equals(Object obj)
	{
		if (ObjectExtensions.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
		{
			return false;
		}
		return isEqualTo((PenBitmapRecord)obj);
	}
	/**
	 * Each long is cast to int, dropping its upper 32 bits, before the hash*397 ^ value step. For
	 * example, a base hash of 1 and a handle of 7 give 397^7 = 394, since 397 is 0b110001101.
	 */
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = hashCode * 397 ^ (int)privatePenHandle;
		hashCode = hashCode * 397 ^ (int)privatePenWidth;
		hashCode = hashCode * 397 ^ (int)privatePenFlags;
		hashCode = hashCode * 397 ^ (int)privatePenUnits;
		hashCode = hashCode * 397 ^ (int)privatePenStyle;
		hashCode = hashCode * 397 ^ (privatePenData != null  ? privatePenData.hashCode() : 0);
		hashCode = hashCode * 397 ^ (privateBitmapBuffer != null  ? privateBitmapBuffer.hashCode() : 0);
		return (int)hashCode;
	}
}
