/*
 * Stores a bundle of values on top of BaseRecord3: a rectangle, two colors, a matrix, character
 * data and a run of numbered int and long fields. Each field has a plain getter and setter with no
 * checking. Equality and hashing walk all eighteen fields in the same order, so two records are
 * equal only when the base parts and every field match. Any field mixed into hashCode must also be
 * compared in equalsComposite, or equal records could hash differently.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.graphics.Color;
import com.aspose.slides.internal.graphics.ExtraData;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.bitmap.Matrix2;
import com.aspose.slides.ms.System.ObjectExt;

public class CompositeRecord extends BaseRecord3
{
	public CompositeRecord(RecordContext context)
	{
		super(context);
	}
	/**
	 * The reference fields here may be null, and hashCode gives any null field a term of 0.
	 */
	private IntRectangle bounds;

	public final IntRectangle getBounds()
	{
		return bounds;
	}

	public final void setBounds(IntRectangle value)
	{
		bounds = value;
	}
	private int intValue1;

	public final int getIntValue1()
	{
		return intValue1;
	}

	public final void setIntValue1(int value)
	{
		intValue1 = value;
	}
	private int intValue2;

	public final int getIntValue2()
	{
		return intValue2;
	}

	public final void setIntValue2(int value)
	{
		intValue2 = value;
	}
	private int intValue3;

	public final int getIntValue3()
	{
		return intValue3;
	}

	public final void setIntValue3(int value)
	{
		intValue3 = value;
	}
	private int intValue4;

	public final int getIntValue4()
	{
		return intValue4;
	}

	public final void setIntValue4(int value)
	{
		intValue4 = value;
	}
	private Color color;

	public final Color getColor()
	{
		return color;
	}

	public final void setColor(Color value)
	{
		color = value;
	}
	private int intValue5;

	public final int getIntValue5()
	{
		return intValue5;
	}

	public final void setIntValue5(int value)
	{
		intValue5 = value;
	}
	private int intValue6;

	public final int getIntValue6()
	{
		return intValue6;
	}

	public final void setIntValue6(int value)
	{
		intValue6 = value;
	}
	private Matrix2 matrix;

	public final Matrix2 getMatrix()
	{
		return matrix;
	}

	public final void setMatrix(Matrix2 value)
	{
		matrix = value;
	}
	private Color color2;

	public final Color getColor2()
	{
		return color2;
	}

	public final void setColor2(Color value)
	{
		color2 = value;
	}
	private long longValue1;

	public final long getLongValue1()
	{
		return longValue1;
	}

	public final void setLongValue1(long value)
	{
		longValue1 = value;
	}
	private long longValue2;

	public final long getLongValue2()
	{
		return longValue2;
	}

	public final void setLongValue2(long value)
	{
		longValue2 = value;
	}
	private long longValue3;

	public final long getLongValue3()
	{
		return longValue3;
	}

	public final void setLongValue3(long value)
	{
		longValue3 = value;
	}
	private long longValue4;

	public final long getLongValue4()
	{
		return longValue4;
	}

	public final void setLongValue4(long value)
	{
		longValue4 = value;
	}
	private long longValue5;

	public final long getLongValue5()
	{
		return longValue5;
	}

	public final void setLongValue5(long value)
	{
		longValue5 = value;
	}
	private int intValue7;

	public final int getIntValue7()
	{
		return intValue7;
	}

	public final void setIntValue7(int value)
	{
		intValue7 = value;
	}
	private int intValue8;

	public final int getIntValue8()
	{
		return intValue8;
	}

	public final void setIntValue8(int value)
	{
		intValue8 = value;
	}
	private ExtraData characterData;

	public final ExtraData getCharacterData()
	{
		return characterData;
	}

	public final void setCharacterData(ExtraData value)
	{
		characterData = value;
	}

	/**
	 * Compares the inherited part first and then the fields in declaration order. Because && stops
	 * at the first mismatch, later fields are not examined once one differs.
	 */
	protected final boolean equalsComposite(CompositeRecord b)
	{
		return super.equalsBase(b)
			&& ObjectExt.equals(bounds, b.bounds)
			&& intValue1 == b.intValue1
			&& intValue2 == b.intValue2
			&& intValue3 == b.intValue3
			&& intValue4 == b.intValue4
			&& ObjectExt.equals(color, b.color)
			&& intValue5 == b.intValue5
			&& intValue6 == b.intValue6
			&& ObjectExt.equals(matrix, b.matrix)
			&& ObjectExt.equals(color2, b.color2)
			&& longValue1 == b.longValue1
			&& longValue2 == b.longValue2
			&& longValue3 == b.longValue3
			&& longValue4 == b.longValue4
			&& longValue5 == b.longValue5
			&& intValue7 == b.intValue7
			&& intValue8 == b.intValue8
			&& ObjectExt.equals(characterData, b.characterData);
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

		// Only objects whose ObjectExt.getType result matches this one's reach the cast, so a
		// different record class never gets to equalsComposite.
		if (ObjectExt.getType(obj) != ObjectExt.getType(this))
		{
			return false;
		}

		return equalsComposite((CompositeRecord)obj);
	}

	@Override
	public int hashCode()
	{
		// Each step is hash = hash*397 ^ term, and int arithmetic wraps on overflow. Field order
		// matters: swapping two lines changes the hash values, though equality is unaffected.
		int hashCode = super.hashCode();
		hashCode = (hashCode * 397) ^ (bounds != null ? bounds.hashCode() : 0);
		hashCode = (hashCode * 397) ^ intValue1;
		hashCode = (hashCode * 397) ^ intValue2;
		hashCode = (hashCode * 397) ^ intValue3;
		hashCode = (hashCode * 397) ^ intValue4;
		hashCode = (hashCode * 397) ^ (color != null ? color.hashCode() : 0);
		hashCode = (hashCode * 397) ^ intValue5;
		hashCode = (hashCode * 397) ^ intValue6;
        hashCode = (hashCode * 397) ^ (matrix != null ? matrix.hashCode() : 0);
        hashCode = (hashCode * 397) ^ (color2 != null ? color2.hashCode() : 0);
		// Casting a long to int keeps only its low 32 bits, so 0x100000005L and 5L both contribute
		// 5. Records holding those values can share a hash while equals still tells them apart by
		// the full long comparison.
		hashCode = (hashCode * 397) ^ (int)longValue1;
		hashCode = (hashCode * 397) ^ (int)longValue2;
		hashCode = (hashCode * 397) ^ (int)longValue3;
		hashCode = (hashCode * 397) ^ (int)longValue4;
		hashCode = (hashCode * 397) ^ (int)longValue5;
		hashCode = (hashCode * 397) ^ intValue7;
		hashCode = (hashCode * 397) ^ intValue8;
		hashCode = (hashCode * 397) ^ (characterData != null ? characterData.hashCode() : 0);
		return hashCode;
	}
}
