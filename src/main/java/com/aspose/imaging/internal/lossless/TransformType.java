/*
 * Defines six int constants, Direct through NumEntropyIx, valued 0 to 5. The static block
 * registers the same names and values with Enum through a SimpleEnum, so both lists must change
 * together when a constant is added; the class cannot be instantiated.
 */
package com.aspose.imaging.internal.lossless;

import com.aspose.imaging.system.Enum;

public final class TransformType extends Enum {

    public static final int Direct = 0;

    public static final int Spatial = 1;

    public static final int SubGreen = 2;

    public static final int SpatialSubGreen = 3;

    public static final int Palette = 4;

    public static final int NumEntropyIx = 5;


    static{
    	Enum.register(new TransformTypeValues());
    }
    private TransformType(){}

    private static final class TransformTypeValues extends SimpleEnum {
        TransformTypeValues() {
        	super(TransformType.class, Integer.class);
        	
        	addConstant("Direct", 0L);
        	addConstant("Spatial", 1L);
        	addConstant("SubGreen", 2L);
        	addConstant("SpatialSubGreen", 3L);
        	addConstant("Palette", 4L);
        	addConstant("NumEntropyIx", 5L);
        }
    }	
}
