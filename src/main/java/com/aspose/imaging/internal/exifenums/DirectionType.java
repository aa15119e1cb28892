/*
 * Holds the integer constants 84 and 77 for a direction type, registered at class initialization
 * as TrueDirection and MagneticDirection. DirectionReference uses the same two values and adds 0.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class DirectionType extends Enum {
    
    private DirectionType() { 
    }
    
    public static final int trueDirection = 84;
    public static final int magneticDirection = 77;
    
    static {
        Enum.register(new DirectionTypeRegistrar());
    }

    private final static class DirectionTypeRegistrar extends SimpleEnum {
        DirectionTypeRegistrar() {
            super(DirectionType.class, Integer.class);
            addConstant("TrueDirection", 84);
            addConstant("MagneticDirection", 77);
        }
    }
}
