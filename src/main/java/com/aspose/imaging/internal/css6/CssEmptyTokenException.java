/*
 * Package-private CssException subtype that CssValueParser throws for parse nodes of type 0.
 */
package com.aspose.imaging.internal.css6;

class CssEmptyTokenException extends CssException
{
	public CssEmptyTokenException(String message)
	{
		super(message);
	}
}
