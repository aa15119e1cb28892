package com.aspose.imaging.internal.tagerrors;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.codecerrors.CodecFailureException;

/**
 * This is a CodecFailureException subtype, caught by a handler for that type.
 */
public class TagValueException extends CodecFailureException {
    /**
     * Initializes a new instance of the TagValueException class.
     *
     * @param message Message.
     */
    public TagValueException(String message) {
        super(message);
    }

    public TagValueException(String message, Exception innerException) {
        super(message, innerException);
    }
}
