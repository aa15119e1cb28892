package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfGradientFill enum specifies how to alter the colors used when a Gradient array is drawn
 */
public final class EmfGradientFill extends Enum {
    /**
     * Fills a rectangle without creating borders between the rectangles.
     */
    public static final int GRADIENT_FILL_RECT_H = 0x00000000;
    /**
     * Fills a rectangle and creates borders for each rectangle.
     */
    public static final int GRADIENT_FILL_RECT_V = 0x00000001;
    /**
     * Fills a triangle. Use this value when passing an array of TRIVERTEX and TRIANGLE structures.
     */
    public static final int GRADIENT_FILL_TRIANGLE = 0x00000002;

    static {
        // Registers the gradient fill modes when the class loads.
        register(new GradientFillConstants());
    }

    private EmfGradientFill() {

    }

    /**
     * Maps the gradient modes 0 to 2 to their names; these are plain values, not flags.
     */
    private static final class GradientFillConstants extends Enum.SimpleEnum {
        GradientFillConstants() {
            super(EmfGradientFill.class, Integer.class);
            addConstant("GRADIENT_FILL_RECT_H", GRADIENT_FILL_RECT_H);
            addConstant("GRADIENT_FILL_RECT_V", GRADIENT_FILL_RECT_V);
            addConstant("GRADIENT_FILL_TRIANGLE", GRADIENT_FILL_TRIANGLE);
        }
    }
}
