/*
 * CssException subtype with only a message constructor; it adds no state.
 */
package com.aspose.imaging.internal.css6;

public class CssParseException extends CssException
{
	public CssParseException(String message)
	{
		super(message);
	}
}
