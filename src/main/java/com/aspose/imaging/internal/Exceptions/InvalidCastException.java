package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.annotations.MappedException;

/**
 * Thrown when a specified cast is not valid.
 */
@MappedException
public class InvalidCastException extends java.lang.ClassCastException {
    private static final String DEFAULT_MESSAGE = "Specified cast is not valid.";

    /**
     * Initializes a new instance of the <see cref="InvalidCastException"/> class
     */
    public InvalidCastException() {
        super(DEFAULT_MESSAGE);
    }

    /**
     * Initializes a new instance of the <see cref="InvalidCastException"/> class with
     * a specified error message.
     *
     * @param message The message that describes the error.
     */
    public InvalidCastException(String message) {
        super(message);
    }

    /**
     * The cause is attached with initCause because ClassCastException has no constructor that
     * takes a cause.
     */
    public InvalidCastException(String s, Throwable innerException) {
        super(s);
        super.initCause(innerException);
    }

    /**
     * Gets the <see cref="Exception"/> instance that caused the current exception.
     *
     * @return an <see cref="Exception"/> object that describes the error that occurred during processing.
     */
    public Throwable getInnerException() {
        return getCause();
    }
}
