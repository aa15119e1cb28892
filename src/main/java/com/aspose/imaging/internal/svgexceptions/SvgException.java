/*
 * Exception for SVG processing, carrying a message and, optionally, the exception that caused it.
 */
package com.aspose.imaging.internal.svgexceptions;

public class SvgException extends com.aspose.imaging.internal.Exceptions.Exception
{
    public SvgException(String message)
    {
        super(message);
    }

    public SvgException(String message, Throwable inner)
    {
        super(message, inner);
    }
}
