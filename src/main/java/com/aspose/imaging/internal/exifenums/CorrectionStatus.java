/*
 * Holds the integer constants 0 and 1 for a correction status, and registers them under
 * WithoutCorrection and CorrectionApplied when the class initializes.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class CorrectionStatus extends Enum {
    
    private CorrectionStatus() { 
    }
    
    public static final int withoutCorrection = 0;
    public static final int correctionApplied = 1;
    
    static {
        Enum.register(new CorrectionStatusRegistrar());
    }

    private final static class CorrectionStatusRegistrar extends SimpleEnum {
        CorrectionStatusRegistrar() {
            super(CorrectionStatus.class, Integer.class);
            // Each registered value must equal its matching field above, so changing one means
            // changing both.
            addConstant("WithoutCorrection", 0);
            addConstant("CorrectionApplied", 1);
        }
    }
}
