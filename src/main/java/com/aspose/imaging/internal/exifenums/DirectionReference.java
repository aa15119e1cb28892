/*
 * Holds the integer constants 84, 77 and 0 for a direction reference. At class initialization they
 * are registered under the short names T, M and Unknown, which differ from the Java field names.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class DirectionReference extends Enum {
    
    private DirectionReference() { 
    }
    
    public static final int trueRef = 84;
    public static final int magneticRef = 77;
    public static final int unknownRef = 0;
    
    static {
        Enum.register(new DirectionReferenceRegistrar());
    }

    private final static class DirectionReferenceRegistrar extends SimpleEnum {
        DirectionReferenceRegistrar() {
            super(DirectionReference.class, Integer.class);
            addConstant("T", 84);
            addConstant("M", 77);
            addConstant("Unknown", 0);
        }
    }
}
