/*
 * Lists the illuminant kinds as int constants from 0 to 8 and registers them through a nested
 * SimpleEnum when the class loads. Value 0 is the device default, and 1 to 8 name particular light
 * sources. The D-series entries rise from D50 (4) to D75 (7).
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfIlluminant enum describes the type of light used under certain illumination
 */
public final class EmfIlluminant extends Enum {
    /**
     * Device-dependent illumination
     */
    public static final int ILLUMINANT_DEVICE_DEFAULT = 0x00000000;
    /**
     * Tungsten
     */
    public static final int ILLUMINANT_TUNGSTEN = 0x00000001;
    /**
     * Illuminant B
     */
    public static final int ILLUMINANT_B = 0x00000002;
    /**
     * Daylight
     */
    public static final int ILLUMINANT_DAYLIGHT = 0x00000003;
    /**
     * Illuminant D50
     */
    public static final int ILLUMINANT_D50 = 0x00000004;
    /**
     * Illuminant D55
     */
    public static final int ILLUMINANT_D55 = 0x00000005;
    /**
     * Illuminant D65
     */
    public static final int ILLUMINANT_D65 = 0x00000006;
    /**
     * Illuminant D75
     */
    public static final int ILLUMINANT_D75 = 0x00000007;
    /**
     * Fluorescent
     */
    public static final int ILLUMINANT_FLUORESCENT = 0x00000008;

    static {
        // Registration runs during static initialization, before any lookup.
        register(new IlluminantConstants());
    }

    /**
     * Private so that no instance exists; only the constants are used.
     */
    private EmfIlluminant() {

    }

    /**
     * Holds the nine name-to-value pairs for the Enum base.
     */
    private static final class IlluminantConstants extends Enum.SimpleEnum {
        IlluminantConstants() {
            // Integer.class matches the int constants.
            super(EmfIlluminant.class, Integer.class);
            // Value 0 is the device-dependent default; the named light sources start at 1.
            addConstant("ILLUMINANT_DEVICE_DEFAULT", ILLUMINANT_DEVICE_DEFAULT);
            addConstant("ILLUMINANT_TUNGSTEN", ILLUMINANT_TUNGSTEN);
            addConstant("ILLUMINANT_B", ILLUMINANT_B);
            addConstant("ILLUMINANT_DAYLIGHT", ILLUMINANT_DAYLIGHT);
            // The D-series constants are consecutive, 4 through 7, in the same order as their
            // names.
            addConstant("ILLUMINANT_D50", ILLUMINANT_D50);
            addConstant("ILLUMINANT_D55", ILLUMINANT_D55);
            addConstant("ILLUMINANT_D65", ILLUMINANT_D65);
            addConstant("ILLUMINANT_D75", ILLUMINANT_D75);
            addConstant("ILLUMINANT_FLUORESCENT", ILLUMINANT_FLUORESCENT);
        }
    }
}
