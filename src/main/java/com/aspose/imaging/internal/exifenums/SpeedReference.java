/*
 * Holds the integer constants 75, 77, 78 and 0 for a speed reference, registered at class
 * initialization under K, M, N and Unknown. The first three values match SpeedUnit; 0 has no
 * counterpart there.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class SpeedReference extends Enum {
    
    private SpeedReference() { 
    }
    
    public static final int kilometersRef = 75;
    public static final int milesRef = 77;
    public static final int nauticalMilesRef = 78;
    public static final int unknownSpeedRef = 0;
    
    static {
        Enum.register(new SpeedReferenceRegistrar());
    }

    private final static class SpeedReferenceRegistrar extends SimpleEnum {
        SpeedReferenceRegistrar() {
            super(SpeedReference.class, Integer.class);
            addConstant("K", 75);
            addConstant("M", 77);
            addConstant("N", 78);
            addConstant("Unknown", 0);
        }
    }
}
