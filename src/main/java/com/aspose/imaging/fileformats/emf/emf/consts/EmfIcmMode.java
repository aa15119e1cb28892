/*
 * Lists the image color management modes as int constants from 1 to 4 and registers them with the
 * Enum base through a nested SimpleEnum. No constant has the value 0.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfIcmMode enum contains ICM modes for EMF file
 */
public final class EmfIcmMode extends Enum {
    /**
     * Off.
     */
    public static final int ICM_OFF = 0x00000001;
    /**
     * On.
     */
    public static final int ICM_ON = 0x00000002;
    /**
     * Query.
     */
    public static final int ICM_QUERY = 0x00000003;
    /**
     * Done outside device context.
     */
    public static final int ICM_DONE_OUTSIDEDC = 0x00000004;

    static {
        // Runs when the class loads, so the four names are registered before any lookup.
        register(new IcmModeConstants());
    }

    private EmfIcmMode() {

    }

    /**
     * Pairs each mode name with its int value.
     */
    private static final class IcmModeConstants extends Enum.SimpleEnum {
        IcmModeConstants() {
            // Integer.class matches the int constants.
            super(EmfIcmMode.class, Integer.class);
            addConstant("ICM_OFF", ICM_OFF);
            addConstant("ICM_ON", ICM_ON);
            addConstant("ICM_QUERY", ICM_QUERY);
            addConstant("ICM_DONE_OUTSIDEDC", ICM_DONE_OUTSIDEDC);
        }
    }
}
