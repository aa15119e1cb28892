package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Byte-sized filter kinds. Value 5 has no constant, so the range 0 to 7 has a gap.
 */
public final class FilterType extends Enum
{
    /**
     No filtering
     
    */
    public final static byte NONE = 0;
    /**
     Uses the value of the closest pixel to the transformed position
     
    */
    public final static byte POINT = 1;
    /**
     Linear filtering
     
    */
    public final static byte LINEAR = 2;
    /**
     Triangle filter
     
    */
    public final static byte TRIANGLE = 3;
    /**
     Box filter
     
    */
    public final static byte BOX = 4;
    /**
     Pyramidal Quadratic Spline filter
     
    */
    public final static byte PYRAMIDAL_QUAD = 6;
    /**
     Gaussian Quadratic Spline filter
     
    */
    public final static byte GAUSSIAN_QUAD = 7;
    
    static
        {
            // Registered with Byte as the underlying type to match the byte constants. The numbers
            // must match the constants, including the gap at 5.
            Enum.register(new SimpleEnum(FilterType.class, Byte.class) {
                {
                    addConstant("FilterTypeNone", 0L);
                    addConstant("FilterTypePoint", 1L);
                    addConstant("FilterTypeLinear", 2L);
                    addConstant("FilterTypeTriangle", 3L);
                    addConstant("FilterTypeBox", 4L);
                    addConstant("FilterTypePyramidalQuad", 6L);
                    addConstant("FilterTypeGaussianQuad", 7L);
                }
            });
        }
    
    private FilterType()
        {
        }
}
