/*
 * Error handler that ignores warnings, errors and fatal reports alike; create returns a new
 * instance.
 */
package com.aspose.imaging.internal.css6;

public class NullCssHandler implements CssErrorHandler
{
    public static CssErrorHandler create()
	{
		return new NullCssHandler();
	}

	public void onWarning(CssException e)
	{
		// nothing
	}

	public void onError(CssException e)
	{
		// nothing
	}

	public void onFatal(CssException e)
	{
		// nothing
	}
}
