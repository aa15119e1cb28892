package com.aspose.imaging.internal.headererrors;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.codecerrors.CodecException;

// codec exception
public class HeaderChecksumException extends CodecException {
    /**
     * Initializes a new instance of the HeaderChecksumException class.
     *
     * @param message Message.
     */
    public HeaderChecksumException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the HeaderChecksumException class.
     *
     * @param message Message.
     * @param innerException The inner exception.
     */
    public HeaderChecksumException(String message, Exception innerException) {
        super(message, innerException);
    }
}
