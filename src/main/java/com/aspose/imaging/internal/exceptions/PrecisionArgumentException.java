/*
 * Argument error with a fixed message saying precision is 0 and must be 16 or 32.
 */
package com.aspose.imaging.internal.exceptions;

import com.aspose.imaging.internal.Exceptions.ArgumentException;

public class PrecisionArgumentException extends ArgumentException {
    public PrecisionArgumentException() {
        super("Current precision value is 0, precision value must equal 16 or 32");
    }
}
