package com.aspose.imaging.internal.codecerrors;

import com.aspose.imaging.internal.Exceptions.Exception;

// failure exception
public class CodecFormatException extends CodecFailureException {
    /**
     * Initializes a new instance of the CodecFormatException class.
     *
     * @param message Message.
     */
    public CodecFormatException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the CodecFormatException class.
     *
     * @param message Message.
     * @param innerException The inner exception.
     */
    public CodecFormatException(String message, Exception innerException) {
        super(message, innerException);
    }
}
