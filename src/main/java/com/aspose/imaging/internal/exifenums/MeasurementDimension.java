/*
 * Holds the integer constants 50 and 51 for a measurement dimension. They are registered at class
 * initialization under TwoDimensionalMeasurement and ThreeDimensionalMeasurement, which are longer
 * than the field names.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class MeasurementDimension extends Enum {
    
    private MeasurementDimension() { 
    }
    
    public static final int twoDimensional = 50;
    public static final int threeDimensional = 51;
    
    static {
        Enum.register(new MeasurementDimensionRegistrar());
    }

    private final static class MeasurementDimensionRegistrar extends SimpleEnum {
        MeasurementDimensionRegistrar() {
            super(MeasurementDimension.class, Integer.class);
            addConstant("TwoDimensionalMeasurement", 50);
            addConstant("ThreeDimensionalMeasurement", 51);
        }
    }
}
