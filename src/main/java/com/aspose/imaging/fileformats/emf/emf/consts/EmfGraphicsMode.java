/*
 * Defines the two graphics modes, compatible (1) and advanced (2), as int constants and registers
 * them through a nested SimpleEnum when the class loads.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfGraphicsMode enum contains the metafile format  const
 */
public final class EmfGraphicsMode extends Enum {
    /**
     * Compatible Mode
     */
    public static final int GM_COMPATIBLE = 0x00000001;
    /**
     * Advanced Mode
     */
    public static final int GM_ADVANCED = 0x00000002;

    static {
        register(new GraphicsModeConstants());
    }

    private EmfGraphicsMode() {

    }

    /**
     * Holds the name-to-value pairs for the two modes; it is created once, in the static block.
     */
    private static final class GraphicsModeConstants extends Enum.SimpleEnum {
        GraphicsModeConstants() {
            // Integer.class matches the int constants.
            super(EmfGraphicsMode.class, Integer.class);
            addConstant("GM_COMPATIBLE", GM_COMPATIBLE);
            addConstant("GM_ADVANCED", GM_ADVANCED);
        }
    }
}
