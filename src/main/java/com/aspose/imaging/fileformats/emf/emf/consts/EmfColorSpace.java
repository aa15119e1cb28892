package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfColorSpace enum contains the const for color space
 */
public final class EmfColorSpace extends Enum {
    /**
     * Enable color space transform
     */
    public static final int CS_ENABLE = 0x00000001;
    /**
     * Disable color space transform
     */
    public static final int CS_DISABLE = 0x00000002;
    /**
     * Delete color space transform
     */
    public static final int CS_DELETE_TRANSFORM = 0x00000003;

    static {
        // Registers the color space values when the class loads.
        register(new ColorSpaceConstants());
    }

    private EmfColorSpace() {

    }

    /**
     * Maps the three color space values, 1 to 3, to their names; 0 has no name here.
     */
    private static final class ColorSpaceConstants extends Enum.SimpleEnum {
        ColorSpaceConstants() {
            super(EmfColorSpace.class, Integer.class);
            addConstant("CS_ENABLE", CS_ENABLE);
            addConstant("CS_DISABLE", CS_DISABLE);
            addConstant("CS_DELETE_TRANSFORM", CS_DELETE_TRANSFORM);
        }
    }
}
