/*
 * Stores one float on top of BaseRecord and compares, hashes and prints it after the base class
 * parts.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.hashing.TypeChecks;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringHelper;

public class MiterLimitRecord extends BaseRecord
{
	public MiterLimitRecord(RecordContext context)
	{
		super(context);
	}
	private float miterLimit;

	public final float getMiterLimit()
	{
		return miterLimit;
	}

	public final void setMiterLimit(float value)
	{
		miterLimit = value;
	}

	@Override
	public String toString()
	{
		return StringHelper.format("{0}, MiterLimit: {1}", super.toString(), getMiterLimit());
	}

	protected final boolean equalsMiterLimit(MiterLimitRecord miterLimitRecord)
	{
		// Uses float ==, so NaN never matches and two distinct records holding NaN are unequal.
		// 0.0f and -0.0f do match.
		return super.equalsBase(miterLimitRecord)
			&& miterLimit == miterLimitRecord.miterLimit;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (this == obj)
		{
			return true;
		}

		if (ObjectExt.getType(obj) != ObjectExt.getType(this))
		{
			return false;
		}

		return equalsMiterLimit((MiterLimitRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		// The float term comes from TypeChecks.getHashCode with the argument 13 and is mixed in as
		// hash*397 XOR term.
		hashCode = (hashCode * 397) ^ TypeChecks.getHashCode(this.miterLimit, 13);
		return hashCode;
	}

}
