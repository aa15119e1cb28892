/*
 * Base exception for the CSS code here, built from a message and optionally a cause.
 */
package com.aspose.imaging.internal.css6;

public class CssException extends com.aspose.imaging.internal.Exceptions.Exception
{
	public CssException(String message)
	{
		super(message);
	}

	public CssException(String message, Throwable throwable)
	{
		super(message, throwable);
	}
}
