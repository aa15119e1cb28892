/*
 * Holds one LZW string-table slot as a plain value: the string's first byte, its last byte, the
 * backward step to its prefix slot and its suffix-byte count, with copying and field-by-field
 * equality.
 */
package com.aspose.slides.internal.compression3;

import com.aspose.slides.internal.valuetypes.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

class LzwEntry extends CloneableValue
{
	public byte firstByte;
	public byte suffixByte;
	public int prefixOffset;
	public int stringLength;

	public LzwEntry()
	{
	}

	/**
	 * Overwrites obj's four fields in place, which lets the table walks reuse one entry object.
	 */
	public void copyTo(LzwEntry obj)
	{
		if (obj == null)
		{
			obj = new LzwEntry();

		}
		obj.firstByte = this.firstByte;
		obj.suffixByte = this.suffixByte;
		obj.prefixOffset = this.prefixOffset;
		obj.stringLength = this.stringLength;
		return;
	}

	public LzwEntry copy()
	{
		LzwEntry dst = new LzwEntry();
		this.copyTo(dst);
		return dst;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean sameAs(LzwEntry other)
	{
		return other.firstByte == this.firstByte && other.suffixByte == this.suffixByte && other.prefixOffset == this.prefixOffset && other.stringLength == this.stringLength;
	}

	/**
	 * Equal only to another LzwEntry whose four fields all match.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof LzwEntry))
		{
			return false;
		}
		return this.sameAs((LzwEntry)((obj instanceof LzwEntry) ? obj : null));
	}

    /**
     * Clone and CloneTo forward to copy and copyTo; CloneTo casts its argument to LzwEntry.
     */
    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object otherValue)
    {
        copyTo((LzwEntry)otherValue);
    }
}
