package com.aspose.imaging.internal.codecerrors;

import com.aspose.imaging.internal.Exceptions.Exception;

// failure exception
public class CodecLimitException extends CodecFailureException {
    /**
     * Initializes a new instance of the CodecLimitException class.
     *
     * @param message Message.
     */
    public CodecLimitException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the CodecLimitException class.
     *
     * @param message Message.
     * @param innerException The inner exception.
     */
    public CodecLimitException(String message, Exception innerException) {
        super(message, innerException);
    }
}
