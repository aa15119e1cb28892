package com.aspose.imaging.internal.headererrors;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.codecerrors.CodecException;

// codec exception
public class HeaderVersionException extends CodecException {
    /**
     * Initializes a new instance of the HeaderVersionException class.
     *
     * @param message Message.
     */
    public HeaderVersionException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the HeaderVersionException class.
     *
     * @param message Message.
     * @param innerException The inner exception.
     */
    public HeaderVersionException(String message, Exception innerException) {
        super(message, innerException);
    }
}
