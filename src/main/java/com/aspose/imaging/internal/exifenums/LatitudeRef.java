/*
 * Holds the integer constants 78 and 83 for a latitude reference. They are registered at class
 * initialization as North and South, so northRef pairs with North and southRef with South.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class LatitudeRef extends Enum {
    
    private LatitudeRef() { 
    }
    
    public static final int northRef = 78;
    public static final int southRef = 83;
    
    static {
        Enum.register(new LatitudeRefRegistrar());
    }

    private final static class LatitudeRefRegistrar extends SimpleEnum {
        LatitudeRefRegistrar() {
            super(LatitudeRef.class, Integer.class);
            addConstant("North", 78);
            addConstant("South", 83);
        }
    }
}
