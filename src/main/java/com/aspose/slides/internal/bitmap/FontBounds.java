/*
 * Stores eight int values and four short values as a mutable record derived from EmfObject, with
 * plain getters and setters that accept any value. equals first rejects null, returns true for the
 * same reference, and then requires the exact same runtime type before handing over to
 * equalsFields, which compares all twelve fields. hashCode folds the same twelve fields in
 * declaration order, so instances that are equal produce the same hash.
 */
package com.aspose.slides.internal.bitmap;

public class FontBounds extends EmfObject
{
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int hPad;
	private int vPad;
	private int thickness;
	private int bias;
	private short flagA;
	private short flagB;
	private short flagC;
	private short flagD;

	public final int getLeft()
	{
		return left;
	}
	public final void setLeft(int value)
	{
		left = value;
	}

	public final int getTop()
	{
		return top;
	}
	public final void setTop(int value)
	{
		top = value;
	}

	public final int getRight()
	{
		return right;
	}
	public final void setRight(int value)
	{
		right = value;
	}

	public final int getBottom()
	{
		return bottom;
	}
	public final void setBottom(int value)
	{
		bottom = value;
	}

	public final int getHPad()
	{
		return hPad;
	}
	public final void setHPad(int value)
	{
		hPad = value;
	}

	public final int getVPad()
	{
		return vPad;
	}
	public final void setVPad(int value)
	{
		vPad = value;
	}

	public final int getThickness()
	{
		return thickness;
	}
	public final void setThickness(int value)
	{
		thickness = value;
	}

	public final int getBias()
	{
		return bias;
	}
	public final void setBias(int value)
	{
		bias = value;
	}

	public final short getFlagA()
	{
		return flagA;
	}
	public final void setFlagA(short value)
	{
		flagA = value;
	}

	public final short getFlagB()
	{
		return flagB;
	}
	public final void setFlagB(short value)
	{
		flagB = value;
	}

	public final short getFlagC()
	{
		return flagC;
	}
	public final void setFlagC(short value)
	{
		flagC = value;
	}

	public final short getFlagD()
	{
		return flagD;
	}
	public final void setFlagD(short value)
	{
		flagD = value;
	}

	/**
	 * Compares all twelve fields with ==; other must not be null, since its fields are read
	 * directly. Being protected and final, it lets subclasses reuse the field comparison from
	 * their own equals.
	 */
	protected final boolean equalsFields(FontBounds other)
	{
		return left == other.left
			&& top == other.top
			&& right == other.right
			&& bottom == other.bottom
			&& hPad == other.hPad
			&& vPad == other.vPad
			&& thickness == other.thickness
			&& bias == other.bias
			&& flagA == other.flagA
			&& flagB == other.flagB
			&& flagC == other.flagC
			&& flagD == other.flagD;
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

		// Comparing exact runtime types, rather than using instanceof, keeps equality symmetric: a
		// subclass instance never equals a plain FontBounds even when all twelve fields match.
		if (com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))
		{
			return false;
		}

		// The cast cannot fail because the exact runtime type was checked just above.
		return equalsFields((FontBounds)obj);
	}

	@Override
	public int hashCode()
	{
		// Each following step multiplies the running value by 397 and XORs in the next field, so
		// field order matters and int overflow simply wraps. For example, a running value of 1
		// followed by top = 2 gives 397 ^ 2 = 399.
		int hashCode = com.aspose.slides.ms.System.Int32Helper.getHashCode(left);
		hashCode = (hashCode * 397) ^ top;
		hashCode = (hashCode * 397) ^ right;
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.Int32Helper.getHashCode(bottom);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.Int32Helper.getHashCode(hPad);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.Int32Helper.getHashCode(vPad);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.Int32Helper.getHashCode(thickness);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.Int32Helper.getHashCode(bias);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.Int16Helper.getHashCode(flagA);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.Int16Helper.getHashCode(flagB);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.Int16Helper.getHashCode(flagC);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.Int16Helper.getHashCode(flagD);
		return hashCode;
	}
}
