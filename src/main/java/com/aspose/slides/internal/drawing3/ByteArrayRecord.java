/*
 * Holds a length value and a byte array on top of StateRecord, with equality over the base state,
 * the length and the bytes. The accessors store and return the array reference itself. Later
 * writes into that array therefore change how the record compares and hashes.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayExtensions;
import com.aspose.slides.ms.System.ObjectExtensions;

public class ByteArrayRecord extends StateRecord
{
	/**
	 * Kept apart from the array: nothing here keeps it in step with the array's size, and equality
	 * and hashing check the two separately.
	 */
	private long privateLength;
	public final long getLength()
	{
		return privateLength;
	}
	public final void setLength(long value)
	{
		privateLength = value;
	}
	private byte[] privateBytes;
	public final byte[] getBytes()
	{
		return privateBytes;
	}
	public final void setBytes(byte[] value)
	{
		privateBytes = value;
	}
	public ByteArrayRecord(RecordContext recordContext)
	{
		super(recordContext);
	}
	protected final boolean isEqualTo(ByteArrayRecord other)
	{
		return super.isEqualTo(other) && privateLength == other.privateLength && DrawingHelper.equalsBytes(privateBytes, other.privateBytes);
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
		return isEqualTo((ByteArrayRecord)obj);
	}
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = hashCode * 397 ^ (int)privateLength;
		// A null array adds 0 rather than failing, so a record whose bytes were never set can
		// still be hashed.
		hashCode = hashCode * 397 ^ (privateBytes != null  ? ArrayExtensions.wrap(privateBytes).hashCode() : 0);
		return (int)hashCode;
	}
}
