/*
 * Holds two ArgbColor values in final fields that are never replaced or returned directly: setters
 * write into them with copyTo, and getters return copy().
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.graphics.ArgbColor;

public final class ColorPair
{
	private final ArgbColor first = new ArgbColor();
	private final ArgbColor second = new ArgbColor();

	public ArgbColor getFirst()
	{
		return first.copy();
	}

	public void setFirst(ArgbColor value)
	{
		value.copyTo(first);
	}

	public ArgbColor getSecond()
	{
		return second.copy();
	}

	public void setSecond(ArgbColor value)
	{
		value.copyTo(second);
	}
}
