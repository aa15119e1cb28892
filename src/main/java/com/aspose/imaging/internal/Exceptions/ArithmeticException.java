package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.annotations.MappedException;

/**
 * Thrown when an arithmetic operation overflows or underflows.
 */
@MappedException
public class ArithmeticException extends java.lang.ArithmeticException {
    private static final String DEFAULT_MESSAGE = "Overflow or underflow in the arithmetic operation.";

    /**
     * Initializes a new instance of the <see cref="ArithmeticException"/> class
     */
    public ArithmeticException() {
        super(DEFAULT_MESSAGE);
    }

    /**
     * Initializes a new instance of the <see cref="ArithmeticException"/> class with
     * a specified error message.
     *
     * @param message The message that describes the error.
     */
    public ArithmeticException(String message) {
        super(message);
    }

    /**
     * The cause is attached with initCause because the superclass constructor takes only a
     * message. initCause throws if a cause is already set.
     */
    public ArithmeticException(String s, Throwable innerException) {
        super(s);
        super.initCause(innerException);
    }

    /**
     * Gets the <see cref="Exception"/> instance that caused the current exception.
     *
     * @return an <see cref="Exception"/> object that describes the error that occurred during processing.
     */
    public Throwable getInnerException() {
        // Same as getCause.
        return getCause();
    }
}
