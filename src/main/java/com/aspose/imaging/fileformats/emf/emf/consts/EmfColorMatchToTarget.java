package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfColorMatchToTarget enum contains the metafile format   const
 */
public final class EmfColorMatchToTarget extends Enum {
    /**
     * Color match to target not embedded
     */
    public static final int COLORMATCHTOTARGET_NOTEMBEDDED = 0x00000000;
    /**
     * Color match to target embedded
     */
    public static final int COLORMATCHTOTARGET_EMBEDDED = 0x00000001;

    static {
        // Registers the color match values when the class loads.
        register(new ColorMatchToTargetConstants());
    }

    private EmfColorMatchToTarget() {

    }

    /**
     * Maps the two values, 0 for not embedded and 1 for embedded, to their names as Integer
     * values.
     */
    private static final class ColorMatchToTargetConstants extends Enum.SimpleEnum {
        ColorMatchToTargetConstants() {
            super(EmfColorMatchToTarget.class, Integer.class);
            addConstant("COLORMATCHTOTARGET_NOTEMBEDDED", COLORMATCHTOTARGET_NOTEMBEDDED);
            addConstant("COLORMATCHTOTARGET_EMBEDDED", COLORMATCHTOTARGET_EMBEDDED);
        }
    }
}
