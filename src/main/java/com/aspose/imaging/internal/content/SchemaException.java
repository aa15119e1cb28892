/*
 * Base exception for schema errors, built on InvalidOperationException; each of its three
 * constructors passes any message and cause straight to the base.
 */
package com.aspose.imaging.internal.content;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;

/**
 * Base class for the schema exceptions
 */

public class SchemaException extends InvalidOperationException {
    public SchemaException()
    {
    }

    public SchemaException(String message)
    {
        super(message);
    }

    public SchemaException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

}
