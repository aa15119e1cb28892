/*
 * Declares the two flood fill modes as int constants and registers their names with the Enum base
 * through a SimpleEnum table when the class is initialized.
 */
package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.system.Enum;

public final class WmfFloodFillMode extends Enum {
    public static final int FloodFillBorder = 0x0000;
    public static final int FloodFillSurface = 0x0001;


    private WmfFloodFillMode() {
    }

    static {
        register(new FloodFillModeConstants());
    }

    private static final class FloodFillModeConstants extends SimpleEnum {

        /**
         * The table is typed as Integer to match the int constants.
         */
        FloodFillModeConstants() {
            super(WmfFloodFillMode.class, Integer.class);
            addConstant("FloodFillBorder", FloodFillBorder);
            addConstant("FloodFillSurface", FloodFillSurface);
        }
    }
}
