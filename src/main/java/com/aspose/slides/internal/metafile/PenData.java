/*
 * Describes a pen by a flags word, a unit, a width and a block of optional data whose content
 * depends on the flags. Both its size and its text form depend on the flags. Equality needs the
 * same runtime class and all four fields equal, with the optional data compared through
 * ObjectHelper.areEqual and the width through SingleHelper.equals.
 */
package com.aspose.slides.internal.metafile;

public class PenData extends ComponentBase
{
	/**
	 * Stored as a long, but only the low 32 bits reach hashCode because of the int cast there.
	 */
	private long flags;
	public final long getFlags()
	{
		return flags;
	}
	public final void setFlags(long value)
	{
		flags = value;
	}

	private int penUnit;
	public final int getPenUnit()
	{
		return penUnit;
	}
	public final void setPenUnit(int value)
	{
		penUnit = value;
	}

	private float penWidth;
	public final float getPenWidth()
	{
		return penWidth;
	}
	public final void setPenWidth(float value)
	{
		penWidth = value;
	}

	private PenData2 optionalData;
	public final PenData2 getOptionalData()
	{
		return optionalData;
	}
	public final void setOptionalData(PenData2 value)
	{
		optionalData = value;
	}

	@Override
	public String toString()
	{
		return com.aspose.slides.ms.System.StringUtil.format("PenDataFlags: {0}, PenUnit: {1}, PenWidth: {2}, OptionalData: {3}",com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.hatch.PenDataFlags.class,flags),com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.hatch.PenUnit.class,penUnit),penWidth,optionalData);
	}

	protected final boolean equalsFields(PenData other)
	{
		return getFlags() == other.getFlags() && getPenUnit() == other.getPenUnit() && com.aspose.slides.ms.System.ObjectHelper.areEqual(getOptionalData(), other.getOptionalData()) && com.aspose.slides.ms.System.SingleHelper.equals(getPenWidth(), other.getPenWidth());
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
		return equalsFields((PenData)obj);
	}

	@Override
	public int hashCode()
	{
		return (((int)getFlags() * 397 ^ getPenUnit()) * 397 ^ (getOptionalData() != null ? getOptionalData().hashCode() : 0)) * 397 ^ com.aspose.slides.ms.System.SingleHelper.hashCode2(getPenWidth());
	}

	@Override
	public int getSize()
	{
		// Twelve fixed bytes plus whatever the optional data reports for the current flags. The
		// optional data must be set, as it is called without a null check.
		return 12 + getOptionalData().computeSize(getFlags());
	}
}
