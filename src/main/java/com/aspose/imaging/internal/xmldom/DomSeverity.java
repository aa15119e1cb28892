/*
 * Defines three severity levels as byte constants: warning 1, error 2 and fatal error 3. It
 * registers each value under a name through the Enum base.
 */
package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.system.Enum;

/**
 * The class value indicating the severity of an error
 * 
 */
public final class DomSeverity extends Enum {
    public static final byte WARNING = 1;
    public static final byte ERROR = 2;
    public static final byte FATAL_ERROR = 3;

    private DomSeverity() {
    }

    static {
        // As a static initializer, this runs once, when the class is first initialized.
        register(new SeverityValues());
    }

    private static final class SeverityValues extends Enum.SimpleEnum {
        SeverityValues() {
            super(DomSeverity.class, Byte.class);
            addConstant("Warning", WARNING);
            addConstant("Error", ERROR);
            addConstant("FatalError", FATAL_ERROR);
        }
    }
}
