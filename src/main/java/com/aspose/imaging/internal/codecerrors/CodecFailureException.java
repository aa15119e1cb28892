package com.aspose.imaging.internal.codecerrors;

import com.aspose.imaging.internal.Exceptions.Exception;

// failure exception
public class CodecFailureException extends Exception {
    /**
     * Initializes a new instance of the CodecFailureException class.
     *
     * @param message Message.
     */
    public CodecFailureException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the CodecFailureException class.
     *
     * @param message Message.
     * @param innerException The inner exception.
     */
    public CodecFailureException(String message, Exception innerException) {
        super(message, innerException);
    }

    /**
     * This overload lets arbitrary Throwables, such as I/O errors, be wrapped as the cause.
     */
    public CodecFailureException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
