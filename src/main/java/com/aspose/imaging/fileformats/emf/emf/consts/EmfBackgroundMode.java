/*
 * Defines the two background modes, transparent (1) and opaque (2), as int constants and registers
 * their names with the Enum base through a nested SimpleEnum.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfBackgroundMode enum contains the metafile format  const.
 */
public final class EmfBackgroundMode extends Enum {
    /**
     * Transparent background mode
     */
    public static final int TRANSPARENT = 1;
    /**
     * Opaque background mode
     */
    public static final int OPAQUE = 2;

    static {
        register(new BackgroundModeConstants());
    }

    private EmfBackgroundMode() {

    }

    private static final class BackgroundModeConstants extends Enum.SimpleEnum {
        BackgroundModeConstants() {
            // Integer.class matches the int type of the two constants.
            super(EmfBackgroundMode.class, Integer.class);
            addConstant("TRANSPARENT", TRANSPARENT);
            addConstant("OPAQUE", OPAQUE);
        }
    }
}
