package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.annotations.MappedException;

/**
 * Thrown when a null object reference is dereferenced.
 */
@MappedException
public class NullReferenceException extends java.lang.NullPointerException {
    private static final String DEFAULT_MESSAGE = "Object reference not set to an instance of an object.";

    /**
     * Initializes a new instance of the <see cref="NullReferenceException"/> class
     */
    public NullReferenceException() {
        super(DEFAULT_MESSAGE);
    }

    /**
     * Initializes a new instance of the <see cref="NullReferenceException"/> class with
     * a specified error message.
     *
     * @param message The message that describes the error.
     */
    public NullReferenceException(String message) {
        super(message);
    }

    /**
     * NullPointerException takes no cause in its constructor, so the cause is set with initCause.
     */
    public NullReferenceException(String s, Throwable innerException) {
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
