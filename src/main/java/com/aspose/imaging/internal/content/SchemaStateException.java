/*
 * Schema exception for state errors; its constructors forward the message and cause to
 * SchemaException unchanged.
 */
package com.aspose.imaging.internal.content;

/**
 * Schema state exception
 */

public class SchemaStateException extends SchemaException {
    public SchemaStateException()
    {
    }

    public SchemaStateException(String message)
    {
        super(message);
    }

    public SchemaStateException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

}
