/*
 * Holds an integer code together with a Placeholder marker as a Block subtype, with no checks on
 * either value.
 */
package com.aspose.imaging.internal.records5;

public class Anchor extends Block
{
	private int code;
	private Placeholder marker;

	public final int getCode()
	{
		return this.code;
	}

	public final void setCode(int value)
	{
		this.code = value;
	}

	public final Placeholder getMarker()
	{
		return this.marker;
	}

	public final void setMarker(Placeholder value)
	{
		this.marker = value;
	}
}
