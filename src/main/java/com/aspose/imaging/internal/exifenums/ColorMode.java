/*
 * Holds the integer constants 1 and 2 for a colour mode. The static initializer registers a
 * registrar that pairs the names Cmyk and NotCmyk with those same values.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class ColorMode extends Enum {
    
    private ColorMode() { 
    }
    
    public static final int cmyk = 1;
    public static final int notCmyk = 2;
    
    static {
        Enum.register(new ColorModeRegistrar());
    }

    private final static class ColorModeRegistrar extends SimpleEnum {
        ColorModeRegistrar() {
            super(ColorMode.class, Integer.class);
            addConstant("Cmyk", 1);
            addConstant("NotCmyk", 2);
        }
    }
}
