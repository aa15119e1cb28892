package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.conversion.StringUtils;

/**
 * The exception that is thrown when one of the arguments provided to a method
 * is not valid.
 */
public class ArgumentException extends SystemException {

    private static final long SERIAL_VERSION = 6998194733006622236L;

    /**
     * Used only by the no-argument constructor. The other constructors keep the message they are
     * given.
     */
    private static final String DEFAULT_MESSAGE = "Value does not fall within the expected range.";
    private static final String PARAM_NAME_FORMAT = "Parameter name: {0}";

    private String paramName;

    /**
     * Initializes a new instance of the {@link ArgumentException} class.
     */
    public ArgumentException() {
        super(DEFAULT_MESSAGE);
    }

    /**
     * Initializes a new instance of the {@link ArgumentException} class with a specified error
     * message.
     *
     * @param message The error message that explains the reason for the exception.
     */
    public ArgumentException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link ArgumentException} class with a specified error message and a reference to
     * the inner exception that is the cause of this exception.
     *
     * @param message A {@code String} that describes the error.
     * @param cause   The exception that is the cause of the current exception, or {@code null}
     *                if no inner exception is specified.
     */
    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Initializes a new instance of the {@link ArgumentException} class with a specified error message and the name of
     * the parameter that causes this exception.
     *
     * @param message The error message that explains the reason for the exception.
     * @param paramName The name of the parameter that caused the exception.
     */
    public ArgumentException(String message, String paramName) {
        super(message);
        // paramName stays null in the constructors that do not take it, so getMessage returns the
        // base message alone.
        this.paramName = paramName;
    }

    /**
     * Initializes a new instance of the {@link ArgumentException} class with a specified error message,
     * the parameter name, and a reference to the inner exception that is the cause of this exception.
     *
     * @param message A {@code String} that describes the error.
     * @param paramName The name of the parameter that caused the exception.
     * @param cause The exception that is the cause of the current exception, or
     *        {@code null} if no inner exception is specified.
     */
    public ArgumentException(String message, String paramName, Throwable cause) {
        super(message, cause);
        this.paramName = paramName;
    }

    /**
     * Gets the error message and the parameter name, or only the error message if no parameter name is set.
     *
     * @return The error message and parameter name, or only the error message.
     */
    @Override
    public String getMessage() {
        String baseMessage = super.getMessage();
        // A null or empty parameter name adds nothing. Otherwise the name goes on a second line,
        // after a newline.
        if (paramName == null || paramName.length() <= 0) {
            return baseMessage;
        }
        return super.getMessage() + "\n"
                + StringUtils.format(PARAM_NAME_FORMAT, new Object[]{paramName});
    }

    /**
     * Gets the name of the parameter that caused the current exception.
     *
     * @return The name of the parameter that caused the current exception.
     */
    public String getParamName() {
        return paramName;
    }
}
