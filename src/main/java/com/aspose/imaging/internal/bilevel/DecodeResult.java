/*
 * Carries a decoded int with an error code and message. Copies, clones and equality all use
 * exactly these three fields, with the message compared through ObjectUtils.areEqual and hashed as
 * 0 when null.
 */
package com.aspose.imaging.internal.bilevel;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

public class DecodeResult extends CloneableBase
{
	public int errorCode;
	public String errorMessage;
	public int value;

	public void copyTo(DecodeResult target)
	{
		target.errorCode = errorCode;
		target.errorMessage = errorMessage;
		target.value = value;
	}

	public DecodeResult duplicate()
	{
		DecodeResult obj = new DecodeResult();
		copyTo(obj);
		return obj;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean sameContent(DecodeResult other)
	{
		return other.errorCode == errorCode && ObjectUtils.areEqual(other.errorMessage, errorMessage) && other.value == value;
	}

	@Override
	public boolean equals(Object object)
	{
		// The assert runs only with assertions enabled; without them a null argument goes on to
		// the isSame check.
		assert object != null;
		if (ObjectUtils.isSame(null, object))
		{
			return false;
		}
		if (ObjectUtils.isSame(this, object))
		{
			return true;
		}
		if (!(object instanceof DecodeResult))
		{
			return false;
		}
		return sameContent((DecodeResult) object);
	}

	public static boolean equalValues(DecodeResult left, DecodeResult right)
	{
		// Calls equals on left, so left must be non-null.
		return left.equals(right);
	}

	@Override
	public int hashCode()
	{
		int result = errorCode;
		result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
		result = 31 * result + value;
		return result;
	}

	// Methods from CloneableBase
	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		// The cast throws ClassCastException when target is not a DecodeResult.
		copyTo((DecodeResult) target);
	}
}
