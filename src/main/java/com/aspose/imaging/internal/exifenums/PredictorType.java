/*
 * Holds the integer constants 1 and 2 for a predictor type, registered at class initialization.
 * The registered names, Nopredictionschemeused and Horizontaldifferencing, are each one word and
 * differ from the field names.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class PredictorType extends Enum {
    
    private PredictorType() { 
    }
    
    public static final int noPrediction = 1;
    public static final int horizontalDifferencing = 2;
    
    static {
        Enum.register(new PredictorTypeRegistrar());
    }

    private final static class PredictorTypeRegistrar extends SimpleEnum {
        PredictorTypeRegistrar() {
            super(PredictorType.class, Integer.class);
            addConstant("Nopredictionschemeused", 1);
            addConstant("Horizontaldifferencing", 2);
        }
    }
}
