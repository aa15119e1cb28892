/*
 * Stores a float value and an enabled switch, each with a write-only setter. Both fields take part
 * in equality and hashing, which require the same runtime class.
 */
package com.aspose.slides.internal.metafile;

public class ScaledFlag extends DataBase
{
	private float value;
	public final void setValue(float value)
	{
		this.value = value;
	}

	private boolean enabled;
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}

	protected final boolean equalsFields(ScaledFlag other)
	{
		// The float is compared with SingleHelper.equals, not ==, so that helper's rules decide
		// the match.
		return com.aspose.slides.ms.System.SingleHelper.equals(value, other.value) && com.aspose.slides.ms.System.Booleans.equals(enabled, other.enabled);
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
		return equalsFields((ScaledFlag)obj);
	}

	@Override
	public int hashCode()
	{
		return com.aspose.slides.ms.System.SingleHelper.hashCode2(value) * 397 ^ com.aspose.slides.ms.System.Booleans.hashBoolean(enabled);
	}

	@Override
	public int getDataSize()
	{
		// Constant eight bytes, whatever the values.
		return 8;
	}
}
