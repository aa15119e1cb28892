package com.aspose.imaging.internal.tagerrors;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.codecerrors.CodecFailureException;

// failure exception
public class TagEncodingException extends CodecFailureException {
    /**
     * Initializes a new instance of the TagEncodingException class.
     *
     * @param message Message.
     */
    public TagEncodingException(String message) {
        super(message);
    }

    /**
     * The cause must be the library's Exception type.
     */
    public TagEncodingException(String message, Exception innerException) {
        super(message, innerException);
    }
}
