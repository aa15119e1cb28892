package com.aspose.imaging.internal.tagerrors;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.codecerrors.CodecFailureException;

/**
 * This is a CodecFailureException subtype, caught by a handler for that type.
 */
public class TagCountException extends CodecFailureException {
    /**
     * Initializes a new instance of the TagCountException class.
     *
     * @param message Message.
     */
    public TagCountException(String message) {
        super(message);
    }

    public TagCountException(String message, Exception innerException) {
        super(message, innerException);
    }
}
