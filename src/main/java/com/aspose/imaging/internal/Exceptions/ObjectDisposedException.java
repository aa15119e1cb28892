package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.conversion.StringUtils;

public class ObjectDisposedException extends InvalidOperationException {
    private static final String DEFAULT_MESSAGE = "Cannot access a disposed object.";
    private static final String OBJECT_NAME_FORMAT = "Object name: '{0}'.";

    /**
     * Initializes a new instance of the <see cref="ObjectDisposedException"/> class.
     */
    private ObjectDisposedException() {
        // The message is given as the object name's partner, so the object name stays null.
        this(null, DEFAULT_MESSAGE);
    }

    /**
     * Initializes a new instance of the <see cref="ObjectDisposedException"/> class
     * with the name of the disposed object.
     *
     * @param objectName The name of the disposed object.
     */
    public ObjectDisposedException(String objectName) {
        this(objectName, DEFAULT_MESSAGE);
    }

    /**
     * Initializes a new instance of the <see cref="ObjectDisposedException"/> class
     * with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message The error message that explains the reason for this exception.
     * @param innerException The exception that is the cause of the current exception, or {@code null}.
     */
    public ObjectDisposedException(String message, Throwable innerException) {
        // This constructor leaves objectName null. getMessage then adds no name line, and
        // getObjectName returns "".
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the {@link ObjectDisposedException} class with the name of the
     * disposed object.
     *
     * @param objectName A {@code String} containing the name of the disposed object.
     * @param message A {@code String} containing an error message that describes why the exception was thrown.
     */
    public ObjectDisposedException(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }

    /**
     * Gets the exception message placed when creating the exception and, if the <b>objectName</b> parameter
     * in the constructor is not null or empty, the object name.
     *
     * @return A {@code String} containing the exception message, followed by the object name.
     */
    @Override
    public String getMessage() {
        // The name line is added only for a name that is not null and not empty.
        if (this.objectName != null && this.objectName.length() > 0) {
            return super.getMessage() + "\n"
                    + StringUtils.format(OBJECT_NAME_FORMAT, new Object[]{this.objectName});
        }

        return super.getMessage();
    }

    /**
     * Gets the name of the disposed object.
     *
     * @return A {@code String} containing the name of the disposed object.
     */
    public String getObjectName() {
        // Returns "" instead of null, so callers need not check for null.
        return this.objectName == null ? "" : this.objectName;
    }

    private String objectName;
}
