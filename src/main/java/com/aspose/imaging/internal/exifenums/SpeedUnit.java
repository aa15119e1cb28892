/*
 * Holds the integer constants 75, 77 and 78 for a speed unit, registered at class initialization
 * under Kmh, Mph and Knots. SpeedReference uses these same values and adds 0.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class SpeedUnit extends Enum {
    
    private SpeedUnit() { 
    }
    
    public static final int kmh = 75;
    public static final int mph = 77;
    public static final int knots = 78;
    
    static {
        Enum.register(new SpeedUnitRegistrar());
    }

    private final static class SpeedUnitRegistrar extends SimpleEnum {
        SpeedUnitRegistrar() {
            super(SpeedUnit.class, Integer.class);
            addConstant("Kmh", 75);
            addConstant("Mph", 77);
            addConstant("Knots", 78);
        }
    }
}
