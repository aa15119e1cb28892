package com.aspose.imaging.internal.tagerrors;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.codecerrors.CodecFailureException;

/**
 * This is a CodecFailureException subtype, so a handler for that type catches it together with the
 * other tag failures.
 */
public class TagDecodingException extends CodecFailureException {
    /**
     * Initializes a new instance of the TagDecodingException class.
     *
     * @param message Message.
     */
    public TagDecodingException(String message) {
        super(message);
    }

    public TagDecodingException(String message, Exception innerException) {
        super(message, innerException);
    }
}
