package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.globalization.CultureInfo;

/**
 * The exception that is thrown when there is an attempt to dynamically access a class member that does not exist or that is not declared as public.
 */
public class MissingMemberException extends MemberAccessException {

    /**
     * Set only by the two-name constructors. A null class name makes getMessage fall back to the
     * plain message.
     */
    protected String className;

    protected String memberName;

    protected byte[] signature;

    /**
     * Initializes a new instance of the <see cref="MissingMemberException"/> class.
     */
    public MissingMemberException() {
        super("Attempted to access a missing member.");
    }

    /**
     * Initializes a new instance of the <see cref="MissingMemberException"/> class with a specified error message.
     *
     * @param message A message that describes the error.
     *
     */
    public MissingMemberException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="MissingMemberException"/> class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message A message that describes the error.
     * @param inner The exception that is the cause of the current exception, or <c>null</c>.
     */
    public MissingMemberException(String message, Throwable inner) {
        super(message, inner);
    }

    /**
     * Initializes a new instance of the {@link MissingMemberException} class with the specified class name and member name.
     *
     * @param className The name of the class with the missing member.
     * @param memberName The name of the missing member.
     */
    public MissingMemberException(String className, String memberName) {
        // No message is passed to the superclass here. getMessage formats one from the names.
        this.className = className;
        this.memberName = memberName;
    }

    /**
     * Gets the error message for this exception.
     *
     * @return A {@code String} containing the error message.
     */
    @Override
    public String getMessage() {
        // Without a class name, the stored message is returned unchanged.
        if (this.className == null) {
            return super.getMessage();
        }

        // Formatted with the invariant culture, so the text does not depend on the locale. A null
        // member name passes no arguments.
        return StringUtils.format(CultureInfo.getInvariantCulture(), "Member '{0}' not found.",
                this.className != null && this.memberName != null
                        ? new Object[] { className + "." + memberName }
                        : new Object[0]);
    }
}
