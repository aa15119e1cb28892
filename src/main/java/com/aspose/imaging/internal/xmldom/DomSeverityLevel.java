/*
 * Holds the same three byte values and names as DomSeverity, 1 to 3 for warning, error and fatal
 * error, but registers them under this class.
 */
package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.system.Enum;

/**
 * Enumeration class value for the severity of error. 
 */
public final class DomSeverityLevel extends Enum {
    public static final byte WARNING = 1;
    public static final byte ERROR = 2;
    public static final byte FATAL_ERROR = 3;

    private DomSeverityLevel() {
    }

    static {
        // As a static initializer, this runs once, when the class is first initialized, and it
        // registers the values only for DomSeverityLevel.
        register(new SeverityLevelValues());
    }

    private static final class SeverityLevelValues extends Enum.SimpleEnum {
        SeverityLevelValues() {
            super(DomSeverityLevel.class, Byte.class);
            addConstant("Warning", WARNING);
            addConstant("Error", ERROR);
            addConstant("FatalError", FATAL_ERROR);
        }
    }
}
