package com.aspose.imaging.internal.Exceptions;

import com.aspose.imaging.internal.conversion.StringUtils;

public class TypeLoadException extends SystemException {
    private String typeName;
    private String assemblyName;

    /**
     * Initializes a new instance of the {@link TypeLoadException} class.
     */
    public TypeLoadException() {
        super("A type load exception has occurred.");
    }

    /**
     * Initializes a new instance of the {@link TypeLoadException} class with the specified error message.
     *
     * @param message The error message that explains the reason for the exception.
     *
     */
    public TypeLoadException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link TypeLoadException} class with the specified error message and a reference to
     * the inner exception that is the cause of this exception.
     *
     * @param message The error message that explains the reason for this exception.
     * @param inner The exception that is the cause of the current exception, or <c>null</c> if no inner exception is specified.
     */
    public TypeLoadException(String message, Exception inner) {
        super(message, inner);
    }

    /**
     * Initializes a new instance of the {@link TypeLoadException} class with the specified class name.
     *
     * @param className The full name of the class that cannot be loaded.
     * @param assemblyName The name of the assembly where the class was to have been loaded.
     */
    TypeLoadException(String className, String assemblyName) {
        // Starts from the default message. getMessage then replaces it once typeName is set.
        this();
        typeName = className;
        this.assemblyName = assemblyName;
    }

    /**
     * Gets the error message for this exception.
     *
     * @return A {@code String} containing the error message.
     */
    @Override
    public String getMessage() {
        if (this.typeName == null) {
            return super.getMessage();
        }

        // The assembly clause is shown only for a name that is not null and not empty.
        if (this.assemblyName != null && !StringUtils.areEqual(this.assemblyName, StringUtils.EMPTY)) {
            return StringUtils.format("Could not load type '{0}' from assembly '{1}'.", new Object[]{this.typeName,
                    this.assemblyName});
        }

        return StringUtils.format("Could not load type '{0}'.", new Object[]{this.typeName});
    }

    /**
     * Gets the name of the class that failed to load.
     *
     * @return A {@code String} containing the fully qualified name of the class that failed to load.
     */
    public String getTypeName() {
        // Returns "" instead of null when no type name was given.
        if (this.typeName == null) {
            return StringUtils.EMPTY;
        }

        return typeName;
    }

}
