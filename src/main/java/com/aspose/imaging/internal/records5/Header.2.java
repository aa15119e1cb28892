package com.aspose.imaging.internal.records5;

/**
 * Record carrying a single integer code.
 */
public final class Header extends Record
{
	private int code;

	public final int getCode()
	{
		return this.code;
	}

	public final void setCode(int value)
	{
		this.code = value;
	}
}
