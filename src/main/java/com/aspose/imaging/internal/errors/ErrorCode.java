/*
 * Declares the integer error codes 0 to 4 and, when the class is first initialized, registers each
 * one under its name through ErrorCodeRegistry. The private constructor prevents instances.
 */
package com.aspose.imaging.internal.errors;

import com.aspose.imaging.system.Enum;

/**
 * Represents the error code.
 */
public final class ErrorCode extends Enum {
    /**
     * Unexpected error.
     */
    public static final int Unexpected = 0;
    /**
     * Invalid directory path.
     */
    public static final int InvalidDirectoryPath = 1;
    /**
     * Not enough memory.
     */
    public static final int NotEnoughMemory = 2;
    /**
     * Not enough disk space.
     */
    public static final int NotEnoughDiskSpace = 3;
    public static final int DirectoryAccessDenied = 4;

    static {
        register(new ErrorCodeRegistry());
    }

    private ErrorCode() {

    }

    private static final class ErrorCodeRegistry extends SimpleEnum {

        ErrorCodeRegistry() {
            super(ErrorCode.class, Integer.class);

            // A code has a registered name only if it is added here as well as declared as a
            // constant above.
            addConstant("Unexpected", Unexpected);
            addConstant("InvalidDirectoryPath", InvalidDirectoryPath);
            addConstant("NotEnoughMemory", NotEnoughMemory);
            addConstant("NotEnoughDiskSpace", NotEnoughDiskSpace);
            addConstant("DirectoryAccessDenied", DirectoryAccessDenied);
        }
    }
}
