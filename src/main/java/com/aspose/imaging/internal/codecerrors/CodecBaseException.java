package com.aspose.imaging.internal.codecerrors;

import com.aspose.imaging.internal.Exceptions.Exception;

/**
 * codec base exception
 */
public class CodecBaseException extends Exception {
    /**
     * Initializes a new instance of the CodecBaseException class.
     *
     * @param message Message.
     */
    public CodecBaseException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the CodecBaseException class.
     *
     * @param message Message.
     * @param innerException The inner exception.
     */
    public CodecBaseException(String message, Exception innerException) {
        super(message, innerException);
    }

    /**
     * This overload accepts any Throwable as the cause, including JDK exceptions that are not the
     * library's Exception type.
     */
    public CodecBaseException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
