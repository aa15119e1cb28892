package com.aspose.imaging.internal.tiffenums;

/**
 * Represents the storage organization of the image data.
 */
public final class TiffPlanarConfig extends com.aspose.imaging.system.Enum {
    /**
     * Pixel components are recorded in a chunky format.
     */
    public static final int Contiguous = 1;
    /**
     * Pixel components are recorded in a planar format.
     */
    public static final int Separate = 2;
    
    static
    {
    	// Registers both names with the Enum base; a constant added above needs a matching entry
    	// here.
    	com.aspose.imaging.system.Enum.register(new SimpleEnum(TiffPlanarConfig.class, Integer.class) {
            {
            	addConstant("Contiguous", Contiguous);
        		addConstant("Separate", Separate);
            }
        });
    }
    
    private TiffPlanarConfig() {
    }
}
