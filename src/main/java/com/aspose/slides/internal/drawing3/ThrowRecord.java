/*
 * Adds a long throw value and a MetafileHeader to BaseRecord2. Equality and hashing extend the
 * base record's with these two fields. equals accepts only an object of exactly the same runtime
 * type.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.MetafileHeader;
import com.aspose.slides.ms.System.ObjectExtensions;

public class ThrowRecord extends BaseRecord2
{
	private long privateThrowValue;
	public final long getThrowValue()
	{
		return privateThrowValue;
	}
	public final void setThrowValue(long value)
	{
		privateThrowValue = value;
	}
	private MetafileHeader privateThrowData;
	public final MetafileHeader getThrowData()
	{
		return privateThrowData;
	}
	public final void setThrowData(MetafileHeader value)
	{
		privateThrowData = value;
	}
	public ThrowRecord(RecordContext recordContext)
	{
		super(recordContext);
	}
	protected final boolean isEqualTo(ThrowRecord other)
	{
		// The value is compared as a full long; the header goes through ObjectExtensions.equals.
		return super.isEqualTo(other) && privateThrowValue == other.privateThrowValue && ObjectExtensions.equals(privateThrowData, other.privateThrowData);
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
		return isEqualTo((ThrowRecord)obj);
	}
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// The value is cast to its low 32 bits before mixing, and a null header adds 0. For
		// example, a base hash of 0 with a value of 9 gives 9, then 9*397 = 3573.
		hashCode = hashCode * 397 ^ (int)privateThrowValue;
		hashCode = hashCode * 397 ^ (privateThrowData != null  ? privateThrowData.hashCode() : 0);
		return (int)hashCode;
	}
}
