/*
 * Adds valid and mode state to the values built on it; valid starts false and mode starts at 3.
 */
package com.aspose.imaging.internal.postscript2;

public abstract class PsObject extends PsValue
{
	private boolean valid;
	private int mode = 3;

	protected PsObject()
	{
	}

	public final boolean isValid()
	{
		return valid;
	}
	public final void setValid(boolean value)
	{
		valid = value;
	}

	public final int getMode()
	{
		return mode;
	}
	public final void setMode(int value)
	{
		mode = value;
	}
}
