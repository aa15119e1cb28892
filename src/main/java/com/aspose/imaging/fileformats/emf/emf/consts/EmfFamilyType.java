/*
 * Lists the family-type classification values as byte constants from 0 to 5 and registers them
 * with the Enum base through a nested SimpleEnum. The 0 and 1 codes are the shared "any" and "no
 * fit" values, and 2 to 5 name the actual families.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfFamilyType enum specifies different family types.
 */
public final class EmfFamilyType extends Enum {
    /**
     * Any Family Type.
     */
    public static final byte PAN_ANY = 0;
    /**
     * No fit.
     */
    public static final byte PAN_NO_FIT = 1;
    /**
     * Text and Display.
     */
    public static final byte PAN_FAMILY_TEXT_DISPLAY = 2;
    /**
     * Script.
     */
    public static final byte PAN_FAMILY_SCRIPT = 3;
    /**
     * Decorative.
     */
    public static final byte PAN_FAMILY_DECORATIVE = 4;
    /**
     * Pictorial.
     */
    public static final byte PAN_FAMILY_PICTORIAL = 5;

    static {
        // Runs in static initialization, so the table is registered before any lookup.
        register(new FamilyTypeConstants());
    }

    private EmfFamilyType() {

    }

    /**
     * Pairs each name string with its byte value for the Enum base.
     */
    private static final class FamilyTypeConstants extends Enum.SimpleEnum {
        FamilyTypeConstants() {
            // Byte.class matches the byte type of the constants.
            super(EmfFamilyType.class, Byte.class);
            addConstant("PAN_ANY", PAN_ANY);
            addConstant("PAN_NO_FIT", PAN_NO_FIT);
            // The named families start at 2, right after the shared 0 and 1 codes.
            addConstant("PAN_FAMILY_TEXT_DISPLAY", PAN_FAMILY_TEXT_DISPLAY);
            addConstant("PAN_FAMILY_SCRIPT", PAN_FAMILY_SCRIPT);
            addConstant("PAN_FAMILY_DECORATIVE", PAN_FAMILY_DECORATIVE);
            addConstant("PAN_FAMILY_PICTORIAL", PAN_FAMILY_PICTORIAL);
        }
    }
}
