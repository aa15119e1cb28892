/*
 * Path exception with an optional message passed to the base.
 */
package com.aspose.imaging.internal.paths;

public class PathException extends PathException2
{
    public PathException()
	{
	}

	public PathException(String message)
	{
		super(message);
	}
}
