package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.globalization.CultureInfo;

/**
 * The exception that is thrown when there is an attempt to dynamically access a field that does not exist.
 */
public class MissingFieldException extends MissingMemberException {

    /**
     * Initializes a new instance of the <see cref="MissingFieldException"/> class.
     */
    public MissingFieldException() {
        super("Attempted to access a non-existing field.");
    }

    /**
     * Initializes a new instance of the <see cref="MissingFieldException"/> class with a specified error message.
     *
     * @param message A message that describes the error.
     */
    public MissingFieldException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="MissingFieldException"/> class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message A message that describes the error.
     * @param inner The exception that is the cause of the current exception, or <c>null</c>.
     */
    public MissingFieldException(String message, Throwable inner) {
        super(message, inner);
    }

    /**
     * Initializes a new instance of the {@link MissingFieldException} class with the specified class name and field name.
     *
     * @param className The name of the class with the missing field.
     * @param fieldName The name of the missing field.
     */
    public MissingFieldException(String className, String fieldName) {
        // This constructor sets no message. getMessage builds one from the class and field names
        // instead.
        this.className = className;
        this.memberName = fieldName;
    }

    /**
     * Gets the error message for this exception.
     *
     * @return A {@code String} containing the error message.
     */
    @Override
    public String getMessage() {
        // Without a class name, the plain message is used, which may be null when the two-name
        // constructor got a null class.
        if (this.className == null) {
            return super.getMessage();
        }

        // The class name is known not to be null here. A null field name passes no arguments,
        // leaving the {0} placeholder in the text.
        return StringUtils.format(CultureInfo.getInvariantCulture(), "Field '{0}' not found.",
                this.className != null && this.memberName != null
                        ? new Object[] { className + "." + memberName }
                        : new Object[0]);
    }

}
