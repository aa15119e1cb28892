package com.aspose.imaging.internal.tagerrors;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.codecerrors.CodecFailureException;
import com.aspose.imaging.internal.tiffenums.TiffErrorCode;
import com.aspose.imaging.system.EnumExtensions;

/**
 * This is a CodecFailureException subtype that can carry a TiffErrorCode value.
 */
public class TagErrorCodeException extends CodecFailureException {
    /**
     * Initializes a new instance of the TagErrorCodeException class.
     *
     * @param message Message.
     */
    public TagErrorCodeException(String message) {
        super(message);
    }

    /**
     * With this constructor and the message-only one, errorCode stays 0.
     */
    public TagErrorCodeException(String message, Exception innerException) {
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the TagErrorCodeException class.
     *
     * @param message Message.
     * @param errorCode Error Code.
     */
    public TagErrorCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Initializes a new instance of the TagErrorCodeException class.
     *
     * @param errorCode Error Code.
     */
    public TagErrorCodeException(int errorCode) {
        // The message is the TiffErrorCode name produced by EnumExtensions for this code.
        super(EnumExtensions.toString(TiffErrorCode.class, errorCode));
        this.errorCode = errorCode;
    }

    /**
     * This is 0 unless one of the int-taking constructors set it.
     */
    private int errorCode;

    /**
     * Error Code.
     *
     * @return Error Code.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
