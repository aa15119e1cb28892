/*
 * Holds the integer constants 69 and 87 for a longitude reference. They are registered at class
 * initialization as East and West, following the same pattern as LatitudeRef.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class LongitudeRef extends Enum {
    
    private LongitudeRef() { 
    }
    
    public static final int eastRef = 69;
    public static final int westRef = 87;
    
    static {
        Enum.register(new LongitudeRefRegistrar());
    }

    private final static class LongitudeRefRegistrar extends SimpleEnum {
        LongitudeRefRegistrar() {
            super(LongitudeRef.class, Integer.class);
            addConstant("East", 69);
            addConstant("West", 87);
        }
    }
}
