/*
 * Wraps a single int that is fixed at construction and defaults to 0.
 */
package com.aspose.imaging.internal.pdf;

public class IntHolder
{
	private final int value;

	public IntHolder()
	{
		this(0);
	}

	public IntHolder(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
