/*
 * Holds the integer constants 65 and 86 for a measurement mode, registered at class initialization
 * under MeasurementInProgress and MeasurementInteroperability. A field value and its addConstant
 * call must change together.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class MeasurementMode extends Enum {
    
    private MeasurementMode() { 
    }
    
    public static final int inProgress = 65;
    public static final int interoperability = 86;
    
    static {
        Enum.register(new MeasurementModeRegistrar());
    }

    private final static class MeasurementModeRegistrar extends SimpleEnum {
        MeasurementModeRegistrar() {
            super(MeasurementMode.class, Integer.class);
            addConstant("MeasurementInProgress", 65);
            addConstant("MeasurementInteroperability", 86);
        }
    }
}
