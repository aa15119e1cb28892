package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.globalization.CultureInfo;

/**
 * The exception that is thrown when there is an attempt to dynamically access a method that does not exist.
 */
public class MissingMethodException extends MissingMemberException {

    /**
     * Initializes a new instance of the <see cref="MissingMethodException"/> class.
     */
    public MissingMethodException() {
        super("Attempted to access a missing method.");
    }

    /**
     * Initializes a new instance of the <see cref="MissingMethodException"/> class with a specified error message.
     *
     * @param message A message that describes the error.
     */
    public MissingMethodException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="MissingMethodException"/> class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message A message that describes the error.
     * @param inner The exception that is the cause of the current exception, or <c>null</c>.
     */
    public MissingMethodException(String message, Throwable inner) {
        super(message, inner);
    }

    /**
     * Initializes a new instance of the {@link MissingMethodException} class with the specified class name and method name.
     *
     * @param className The name of the class with the missing method.
     * @param methodName The name of the missing method.
     */
    public MissingMethodException(String className, String methodName) {
        // The method name is stored in memberName, which the inherited fields share.
        this.className = className;
        this.memberName = methodName;
    }

    /**
     * Gets the error message for this exception.
     *
     * @return A {@code String} containing the error message.
     */
    @Override
    public String getMessage() {
        // Without a class name, the plain message is used.
        if (this.className == null) {
            return super.getMessage();
        }

        // This matches the base class but says "Method". A null method name passes no arguments to
        // the format.
        return StringUtils.format(CultureInfo.getInvariantCulture(), "Method '{0}' not found.",
                this.className != null && this.memberName != null
                        ? new Object[] { className + "." + memberName }
                        : new Object[0]);
    }
}
