/*
 * Stores a 5 by 5 float matrix as 25 separate fields, where mRC means row R and column C. The
 * no-argument constructor builds the identity matrix, and the array constructor copies each
 * element out of a nested array. Elements can be read and written by index through getElement and
 * setElement, or through the named getters and setters. Both paths touch the same fields, so a
 * change made through one is seen by the other. The index methods accept only rows and columns
 * from 0 to 4.
 */
package com.aspose.imaging.internal.metafile;

public final class ColorMatrix2 
{
	/**
	 * Row 0 of the matrix, columns 0 to 4; rows 1 to 4 follow the same pattern below.
	 */
	private float m00;
	private float m01;
	private float m02;
	private float m03;
	private float m04;
	private float m10;
	private float m11;
	private float m12;
	private float m13;
	private float m14;
	private float m20;
	private float m21;
	private float m22;
	private float m23;
	private float m24;
	private float m30;
	private float m31;
	private float m32;
	private float m33;
	private float m34;
	private float m40;
	private float m41;
	private float m42;
	private float m43;
	private float m44;

	/**
	 * Every element starts at 0 except the five on the diagonal, which are set to 1 just below.
	 */
	public ColorMatrix2()
	{
		{
			m04 = 0;
			m03 = 0;
			m02 = 0;
			m01 = 0;
			m14 = 0;
			m13 = 0;
			m12 = 0;
			m10 = 0;
			m24 = 0;
			m23 = 0;
			m21 = 0;
			m20 = 0;
			m34 = 0;
			m32 = 0;
			m31 = 0;
			m30 = 0;
			m43 = 0;
			m42 = 0;
			m41 = 0;
			m40 = 0;
			// With the whole diagonal at 1 and all else 0, a row vector multiplied by this matrix
			// comes back unchanged.
			m44 = 1;
			m33 = 1;
			m22 = 1;
			m11 = 1;
			m00 = 1;
		}
	}

	/**
	 * Copies value[r][c] for r and c from 0 to 4, and keeps no reference to the array. Each of the
	 * first five rows must hold at least five elements, or an ArrayIndexOutOfBoundsException is
	 * thrown; extra rows or columns are ignored. A null value throws NullPointerException.
	 */
	public ColorMatrix2(float[][] value)
	{
		{
			m00 = value[0][0];
			m01 = value[0][1];
			m02 = value[0][2];
			m03 = value[0][3];
			m04 = value[0][4];
			m10 = value[1][0];
			m11 = value[1][1];
			m12 = value[1][2];
			m13 = value[1][3];
			m14 = value[1][4];
			m20 = value[2][0];
			m21 = value[2][1];
			m22 = value[2][2];
			m23 = value[2][3];
			m24 = value[2][4];
			m30 = value[3][0];
			m31 = value[3][1];
			m32 = value[3][2];
			m33 = value[3][3];
			m34 = value[3][4];
			m40 = value[4][0];
			m41 = value[4][1];
			m42 = value[4][2];
			m43 = value[4][3];
			m44 = value[4][4];
		}
	}

	/**
	 * Nested switches map row and column to the matching field, so getElement(2, 4) returns m24.
	 * Any row or column outside 0 to 4, negatives included, ends at the exception below.
	 */
	public float getElement(int row, int column)
	{
		switch (row)
		{
		case 0:
			switch (column)
			{
			case 0:
				return m00;
			case 1:
				return m01;
			case 2:
				return m02;
			case 3:
				return m03;
			case 4:
				return m04;
			}
			// A column outside 0 to 4 leaves the inner switch, and this break skips the later row
			// cases so control reaches the throw instead of falling into the next row.
			break;
		case 1:
			switch (column)
			{
			case 0:
				return m10;
			case 1:
				return m11;
			case 2:
				return m12;
			case 3:
				return m13;
			case 4:
				return m14;
			}
			break;
		case 2:
			switch (column)
			{
			case 0:
				return m20;
			case 1:
				return m21;
			case 2:
				return m22;
			case 3:
				return m23;
			case 4:
				return m24;
			}
			break;
		case 3:
			switch (column)
			{
			case 0:
				return m30;
			case 1:
				return m31;
			case 2:
				return m32;
			case 3:
				return m33;
			case 4:
				return m34;
			}
			break;
		case 4:
			switch (column)
			{
			case 0:
				return m40;
			case 1:
				return m41;
			case 2:
				return m42;
			case 3:
				return m43;
			case 4:
				return m44;
			}
			break;
		}
		// One exception type covers both a bad row and a bad column, so callers cannot tell which
		// index was wrong.
		throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
	}

	/**
	 * Mirrors getElement: each matched case writes its field and returns at once. Only an
	 * unmatched row or column reaches the throw, and then the matrix is left unchanged.
	 */
	public void setElement(int row, int column, float value)
	{
		switch (row)
		{
		case 0:
			switch (column)
			{
			case 0:
				m00 = value;
				return;
			case 1:
				m01 = value;
				return;
			case 2:
				m02 = value;
				return;
			case 3:
				m03 = value;
				return;
			case 4:
				m04 = value;
				return;
			}
			break;
		case 1:
			switch (column)
			{
			case 0:
				m10 = value;
				return;
			case 1:
				m11 = value;
				return;
			case 2:
				m12 = value;
				return;
			case 3:
				m13 = value;
				return;
			case 4:
				m14 = value;
				return;
			}
			break;
		case 2:
			switch (column)
			{
			case 0:
				m20 = value;
				return;
			case 1:
				m21 = value;
				return;
			case 2:
				m22 = value;
				return;
			case 3:
				m23 = value;
				return;
			case 4:
				m24 = value;
				return;
			}
			break;
		case 3:
			switch (column)
			{
			case 0:
				m30 = value;
				return;
			case 1:
				m31 = value;
				return;
			case 2:
				m32 = value;
				return;
			case 3:
				m33 = value;
				return;
			case 4:
				m34 = value;
				return;
			}
			break;
		case 4:
			switch (column)
			{
			case 0:
				m40 = value;
				return;
			case 1:
				m41 = value;
				return;
			case 2:
				m42 = value;
				return;
			case 3:
				m43 = value;
				return;
			case 4:
				m44 = value;
				return;
			}
			break;
		}
		throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
	}

	/**
	 * The named accessors read and write the same fields as the index methods: getMRC equals
	 * getElement(R, C), so for example getM34 matches getElement(3, 4).
	 */
	public float getM00()
	{
		return m00;
	}

	public void setM00(float value)
	{
		m00 = value;
	}

	public float getM01()
	{
		return m01;
	}

	public void setM01(float value)
	{
		m01 = value;
	}

	public float getM02()
	{
		return m02;
	}

	public void setM02(float value)
	{
		m02 = value;
	}

	public float getM03()
	{
		return m03;
	}

	public void setM03(float value)
	{
		m03 = value;
	}

	public float getM04()
	{
		return m04;
	}

	public void setM04(float value)
	{
		m04 = value;
	}

	public float getM10()
	{
		return m10;
	}

	public void setM10(float value)
	{
		m10 = value;
	}

	public float getM11()
	{
		return m11;
	}

	public void setM11(float value)
	{
		m11 = value;
	}

	public float getM12()
	{
		return m12;
	}

	public void setM12(float value)
	{
		m12 = value;
	}

	public float getM13()
	{
		return m13;
	}

	public void setM13(float value)
	{
		m13 = value;
	}

	public float getM14()
	{
		return m14;
	}

	public void setM14(float value)
	{
		m14 = value;
	}

	public float getM20()
	{
		return m20;
	}

	public void setM20(float value)
	{
		m20 = value;
	}

	public float getM21()
	{
		return m21;
	}

	public void setM21(float value)
	{
		m21 = value;
	}

	public float getM22()
	{
		return m22;
	}

	public void setM22(float value)
	{
		m22 = value;
	}

	public float getM23()
	{
		return m23;
	}

	public void setM23(float value)
	{
		m23 = value;
	}

	public float getM24()
	{
		return m24;
	}

	public void setM24(float value)
	{
		m24 = value;
	}

	public float getM30()
	{
		return m30;
	}

	public void setM30(float value)
	{
		m30 = value;
	}

	public float getM31()
	{
		return m31;
	}

	public void setM31(float value)
	{
		m31 = value;
	}

	public float getM32()
	{
		return m32;
	}

	public void setM32(float value)
	{
		m32 = value;
	}

	public float getM33()
	{
		return m33;
	}

	public void setM33(float value)
	{
		m33 = value;
	}

	public float getM34()
	{
		return m34;
	}

	public void setM34(float value)
	{
		m34 = value;
	}

	public float getM40()
	{
		return m40;
	}

	public void setM40(float value)
	{
		m40 = value;
	}

	public float getM41()
	{
		return m41;
	}

	public void setM41(float value)
	{
		m41 = value;
	}

	public float getM42()
	{
		return m42;
	}

	public void setM42(float value)
	{
		m42 = value;
	}

	public float getM43()
	{
		return m43;
	}

	public void setM43(float value)
	{
		m43 = value;
	}

	/**
	 * m44 is the last diagonal element and is 1 in a matrix built by the no-argument constructor.
	 */
	public float getM44()
	{
		return m44;
	}

	public void setM44(float value)
	{
		m44 = value;
	}
}
