/*
 * Stores a brush handle, a flag word and brush data on top of the ArrayRecordBase state, and gives
 * the record value equality. equals accepts only an object of exactly the same runtime type and
 * then hands off to isEqualTo, which runs the base comparison first and then checks the three
 * fields. hashCode folds the same three fields into the base hash.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.FontFamilyEntries;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.ms.System.ObjectExtensions;

public class BrushRecord3 extends ArrayRecordBase
{
	private IntRectangle privateBrushHandle;
	public final IntRectangle getBrushHandle()
	{
		return privateBrushHandle;
	}
	public final void setBrushHandle(IntRectangle value)
	{
		privateBrushHandle = value;
	}
	private long privateBrushFlags;
	public final long getBrushFlags()
	{
		return privateBrushFlags;
	}
	public final void setBrushFlags(long value)
	{
		privateBrushFlags = value;
	}
	private FontFamilyEntries privateBrushData;
	public final FontFamilyEntries getBrushData()
	{
		return privateBrushData;
	}
	public final void setBrushData(FontFamilyEntries value)
	{
		privateBrushData = value;
	}
	public BrushRecord3(RecordContext recordContext)
	{
		super(recordContext);
	}
	protected final boolean isEqualTo(BrushRecord3 other)
	{
		// Brush data is compared null-safely, like the handle, consistent with hashCode which
		// accepts null.
		return super.isEqualTo(other) && ObjectExtensions.equals(privateBrushHandle, other.privateBrushHandle) && privateBrushFlags == other.privateBrushFlags && ObjectExtensions.equals(privateBrushData, other.privateBrushData);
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
		return isEqualTo((BrushRecord3)obj);
	}
	/**
	 * Each step multiplies the running hash by 397 and XORs in one field, with a null field adding
	 * 0. For example, a base hash of 1 and a null handle give 1*397^0 = 397, and flags of 5 then
	 * give 397*397^5 = 157612. Int overflow simply wraps.
	 */
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = hashCode * 397 ^ (privateBrushHandle != null  ? privateBrushHandle.hashCode() : 0);
		// The cast keeps only the low 32 bits of the flags, so flags that differ only above bit 31
		// hash alike, while isEqualTo still compares the full long.
		hashCode = hashCode * 397 ^ (int)privateBrushFlags;
		hashCode = hashCode * 397 ^ (privateBrushData != null  ? privateBrushData.hashCode() : 0);
		return (int)hashCode;
	}
}
