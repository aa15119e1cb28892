package com.aspose.imaging.coreexceptions.imageformats;

import com.aspose.imaging.internal.jpeg.FrameComponent;

/**
 * Thrown when JPEG decoding fails. It carries an ErrorReason code and, optionally, the frame
 * components that were decoded before the failure.
 */
public class JpegLoadException extends JpegException {
    // Obtains reason of the jpeg load exception.
    private int reason = ErrorReason.BasicError;
    // Obtains partially loaded segments.
    private transient FrameComponent[] segments;

    // Initializes new instance of the JpegLoadException with the specified exception message.
    public JpegLoadException(String message) {
        super(message);
    }

    public JpegLoadException(String message, Throwable innerException) {
        super(message, innerException);
    }

    // Initializes new instance of the JpegLoadException with the specified exception message and reason.
    public JpegLoadException(String message, int reason) {
        // The message-only constructors leave reason at BasicError. These overloads let the caller
        // name the cause.
        super(message);
        this.reason = reason;
    }

    public JpegLoadException(String message, Throwable innerException, int reason) {
        super(message, innerException);
        this.reason = reason;
    }

    // Obtains reason of the jpeg load exception.
    public int getReason() {
        return this.reason;
    }

    public void setReason(int value) {
        this.reason = value;
    }

    // Obtains partially loaded segments.
    public FrameComponent[] getSegments() {
        return this.segments;
    }

    public void setSegments(FrameComponent[] value) {
        this.segments = value;
    }

    /**
     * Int constants for getReason. They are registered by name so the enum helper can map them to
     * and from strings.
     */
    public static final class ErrorReason extends com.aspose.imaging.system.Enum {
        /**
         * Basic jpeg decoder error
         */
        public static final int BasicError = 0;
        /**
         * Not enough data for decode
         */
        public static final int NotEnoughData = 1;

        static {
            com.aspose.imaging.system.Enum.register(new ErrorReasonRegistrar());
        }

        /**
         * Private so the class only acts as a holder of constants and is never instantiated.
         */
        private ErrorReason() {
        }

        /**
         * A constant added to ErrorReason also needs an addConstant line here, or it will not be
         * registered under its name.
         */
        private final static class ErrorReasonRegistrar extends com.aspose.imaging.system.Enum.SimpleEnum {
            ErrorReasonRegistrar() {
                super(ErrorReason.class, Integer.class);
                addConstant("BasicError", BasicError);
                addConstant("NotEnoughData", NotEnoughData);
            }
        }
    }
}
