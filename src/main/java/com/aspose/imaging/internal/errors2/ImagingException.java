package com.aspose.imaging.internal.errors2;

/**
 * Checked exception carrying only a message; ImageException2 is the type that can keep a cause.
 */
public final class ImagingException extends Exception {
    private static final long SERIAL_VERSION = 816045425591292947L;

    /**
     * Initializes a new instance of the ImagingException class with a specified error message.
     *
     * @param message The message.
     */
    public ImagingException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the ImagingException class.
     */
    public ImagingException() {
        super();
    }
}
