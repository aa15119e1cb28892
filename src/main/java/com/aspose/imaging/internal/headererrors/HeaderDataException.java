package com.aspose.imaging.internal.headererrors;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.codecerrors.CodecException;

// codec exception
public class HeaderDataException extends CodecException {
    /**
     * Initializes a new instance of the HeaderDataException class.
     *
     * @param message Message.
     */
    public HeaderDataException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the HeaderDataException class.
     *
     * @param message Message.
     * @param innerException The inner exception.
     */
    public HeaderDataException(String message, Exception innerException) {
        super(message, innerException);
    }
}
