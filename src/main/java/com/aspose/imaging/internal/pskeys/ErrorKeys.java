/*
 * Key name of the error-handling entry, kept as a shared constant.
 */
package com.aspose.imaging.internal.pskeys;

public final class ErrorKeys {
    public static final String handleErrorKey = "handleerror";

    private ErrorKeys() {
    }
}
