/*
 * Exception type that record read and execute methods declare; each of its four constructors
 * passes its message and cause straight to the library base class.
 */
package com.aspose.imaging.internal.errors2;

public class ImageException2 extends com.aspose.imaging.internal.Exceptions.Exception {

    private static final long SERIAL_VERSION = -5753333282505817425L;

    public ImageException2() {
        super();
    }

    public ImageException2(String message) {
        super(message);
    }

    public ImageException2(String message, Throwable cause) {
        super(message, cause);
    }

    public ImageException2(Throwable cause) {
        super(cause);
    }
}
