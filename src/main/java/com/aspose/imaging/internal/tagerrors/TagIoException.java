package com.aspose.imaging.internal.tagerrors;

import com.aspose.imaging.internal.Exceptions.Exception;

/**
 * This extends the base Exception directly, so neither CodecFailureException nor
 * CodecBaseException handlers catch it.
 */
public class TagIoException extends Exception {
    /**
     * Initializes a new instance of the TagIoException class.
     *
     * @param message Message.
     */
    public TagIoException(String message) {
        super(message);
    }

    public TagIoException(String message, Exception innerException) {
        super(message, innerException);
    }
}
