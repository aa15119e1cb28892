/*
 * Adds a single long return value to AbstractRecord, with equality and hashing built from the base
 * state plus that value. equals accepts only an object of exactly the same runtime type.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectExtensions;

public class ReturnRecord extends AbstractRecord
{
	private long privateReturnValue;
	public final long getReturnValue()
	{
		return privateReturnValue;
	}
	public final void setReturnValue(long value)
	{
		privateReturnValue = value;
	}
	public ReturnRecord(RecordContext recordContext)
	{
		super(recordContext);
	}
	protected final boolean isEqualTo(ReturnRecord other)
	{
		return super.isEqualTo(other) && privateReturnValue == other.privateReturnValue;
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
		return isEqualTo((ReturnRecord)obj);
	}
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// The cast keeps the low 32 bits. For example, a base hash of 1 and a return value of
		// 4294967297 (2^32 + 1) give 397 ^ 1 = 396, the same as a return value of 1, although
		// isEqualTo still tells the two apart.
		hashCode = hashCode * 397 ^ (int)privateReturnValue;
		return (int)hashCode;
	}
}
