package com.aspose.imaging.internal.codecerrors;

import com.aspose.imaging.internal.Exceptions.Exception;

// codec object exception
public class CodecException extends CodecBaseException {
    /**
     * Initializes a new instance of the CodecException class.
     *
     * @param message Message.
     */
    public CodecException(String message) {
        // The message is passed up unchanged; callers catching CodecBaseException also receive
        // this type.
        super(message);
    }

    /**
     * Initializes a new instance of the CodecException class.
     *
     * @param message Message.
     * @param innerException The inner exception.
     */
    public CodecException(String message, Exception innerException) {
        super(message, innerException);
    }
}
