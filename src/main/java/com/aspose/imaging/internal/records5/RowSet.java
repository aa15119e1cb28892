/*
 * Holds a two-dimensional int array and exposes its first five rows through named accessors,
 * alongside access to the whole array.
 */
package com.aspose.imaging.internal.records5;

public class RowSet extends Struct
{
	private int[][] rows;

	/**
	 * Each numbered accessor needs setRows first, because rows starts null. An array with fewer
	 * than five rows makes the higher accessors throw ArrayIndexOutOfBoundsException, and the
	 * numbered setters replace a row inside that shared array.
	 */
	public final int[] getRow0()
	{
		return this.rows[0];
	}

	public final void setRow0(int[] value)
	{
		this.rows[0] = value;
	}

	public final int[] getRow1()
	{
		return this.rows[1];
	}

	public final void setRow1(int[] value)
	{
		this.rows[1] = value;
	}

	public final int[] getRow2()
	{
		return this.rows[2];
	}

	public final void setRow2(int[] value)
	{
		this.rows[2] = value;
	}

	public final int[] getRow3()
	{
		return this.rows[3];
	}

	public final void setRow3(int[] value)
	{
		this.rows[3] = value;
	}

	public final int[] getRow4()
	{
		return this.rows[4];
	}

	public final void setRow4(int[] value)
	{
		this.rows[4] = value;
	}

	public final int[][] getRows()
	{
		return this.rows;
	}

	public final void setRows(int[][] value)
	{
		this.rows = value;
	}
}
