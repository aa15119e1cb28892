package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.annotations.MappedException;

/**
 * Thrown when there is not enough memory to continue the execution of the program.
 */
@MappedException
public class OutOfMemoryException extends java.lang.OutOfMemoryError {
    private static final long SERIAL_VERSION = 1L;
    private static final String DEFAULT_MESSAGE = "There was not enough memory to continue the execution of the program";

    /**
     * Initializes a new instance of the <see cref="OutOfMemoryException"/> class
     */
    public OutOfMemoryException() {
        super(DEFAULT_MESSAGE);
    }

    /**
     * Initializes a new instance of the <see cref="OutOfMemoryException"/> class with
     * a specified error message.
     *
     * @param message The message that describes the error.
     */
    public OutOfMemoryException(String message) {
        super(message);
    }

    /**
     * Error has no constructor that takes only a message and a cause, so the cause is set with
     * initCause.
     */
    public OutOfMemoryException(String s, Throwable innerException) {
        super(s);
        super.initCause(innerException);
    }

    /**
     * Gets the <see cref="Exception"/> instance that caused the current exception.
     *
     * @return an <see cref="Exception"/> object that describes the error that occurred during processing.
     */
    public Throwable getInnerException()
    {
        return getCause();
    }
}
