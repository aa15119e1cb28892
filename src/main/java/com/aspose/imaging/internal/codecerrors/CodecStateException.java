package com.aspose.imaging.internal.codecerrors;

import com.aspose.imaging.internal.Exceptions.Exception;

// codec state exception
public class CodecStateException extends CodecFailureException {
    /**
     * Initializes a new instance of the CodecStateException class.
     *
     * @param message Message.
     */
    public CodecStateException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the CodecStateException class.
     *
     * @param message Message.
     * @param innerException The inner exception.
     */
    public CodecStateException(String message, Exception innerException) {
        super(message, innerException);
    }
}
