/*
 * Holds a flat data array with the row and column counts it was allocated for; getData casts
 * unchecked, so a wrong target type fails only where the result is used.
 */
package com.aspose.imaging.internal.allocation;

public class ArrayBlock<T>
{
	private final int rows;
	private final int columns;
	private final Object data;

	public ArrayBlock(final int rows, final int columns, final Object data)
	{
		this.rows = rows;
		this.columns = columns;
		this.data = data;
	}

	public final int getRows()
	{
		return this.rows;
	}

	public final int getColumns()
	{
		return this.columns;
	}

	public final <T> T getData()
	{
		return (T)this.data;
	}

}
