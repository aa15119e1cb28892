package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfFloodFill enum describes type of operation the FloodFill record 
 * uses to perform the fill operation on the pixels located at the x-axis and y-axis
 */
public final class EmfFloodFill extends Enum {
    /**
     * Every pixel that is within the boundary of the brush or pen associated with the FloodFill record
     */
    public static final int FLOODFILLBORDER = 0x00000000;
    /**
     * Every pixel that is bounded by the boundary of the brush or pen associated with the FloodFill record
     */
    public static final int FLOODFILLSURFACE = 0x00000001;

    static {
        // Registers the flood fill modes when the class loads.
        register(new FloodFillConstants());
    }

    private EmfFloodFill() {

    }

    /**
     * Maps the border mode 0 and the surface mode 1 to their names as Integer values.
     */
    private static final class FloodFillConstants extends Enum.SimpleEnum {
        FloodFillConstants() {
            super(EmfFloodFill.class, Integer.class);
            addConstant("FLOODFILLBORDER", FLOODFILLBORDER);
            addConstant("FLOODFILLSURFACE", FLOODFILLSURFACE);
        }
    }
}
