/*
 * Lists the contrast classification values as byte constants from 0 to 9. It registers them with
 * the Enum base through a nested SimpleEnum when the class loads. Values 0 and 1 are the shared
 * "any" and "no fit" codes. Values 2 to 9 rise in order from no contrast to very high contrast.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfContrast enum specifies different contrast styles.
 */
public final class EmfContrast extends Enum {
    /**
     * Any Contrast Style.
     */
    public static final byte PAN_ANY = 0;
    /**
     * No fit.
     */
    public static final byte PAN_NO_FIT = 1;
    /**
     * None
     */
    public static final byte PAN_CONTRAST_NONE = 2;
    /**
     * Very Low.
     */
    public static final byte PAN_CONTRAST_VERY_LOW = 3;
    /**
     * Low.
     */
    public static final byte PAN_CONTRAST_LOW = 4;
    /**
     * Medium Low.
     */
    public static final byte PAN_CONTRAST_MEDIUM_LOW = 5;
    /**
     * Medium.
     */
    public static final byte PAN_CONTRAST_MEDIUM = 6;
    /**
     * Medium High.
     */
    public static final byte PAN_CONTRAST_MEDIUM_HIGH = 7;
    /**
     * High.
     */
    public static final byte PAN_CONTRAST_HIGH = 8;
    /**
     * Very High.
     */
    public static final byte PAN_CONTRAST_VERY_HIGH = 9;

    static {
        // Registration happens in static initialization, before any name lookup can run.
        register(new ContrastConstants());
    }

    /**
     * The private constructor keeps the class constant-only.
     */
    private EmfContrast() {

    }

    /**
     * Each addConstant call pairs a name string with its byte value; a constant added above also
     * needs a call here to be registered.
     */
    private static final class ContrastConstants extends Enum.SimpleEnum {
        ContrastConstants() {
            // Byte.class matches the byte fields declared above.
            super(EmfContrast.class, Byte.class);
            // The 0 and 1 codes mean the same as the equally named constants in EmfArmStyle and
            // EmfFamilyType.
            addConstant("PAN_ANY", PAN_ANY);
            addConstant("PAN_NO_FIT", PAN_NO_FIT);
            // From here the values step up by one per contrast level, so a larger value means more
            // contrast: MEDIUM (6) is above LOW (4).
            addConstant("PAN_CONTRAST_NONE", PAN_CONTRAST_NONE);
            addConstant("PAN_CONTRAST_VERY_LOW", PAN_CONTRAST_VERY_LOW);
            addConstant("PAN_CONTRAST_LOW", PAN_CONTRAST_LOW);
            addConstant("PAN_CONTRAST_MEDIUM_LOW", PAN_CONTRAST_MEDIUM_LOW);
            addConstant("PAN_CONTRAST_MEDIUM", PAN_CONTRAST_MEDIUM);
            addConstant("PAN_CONTRAST_MEDIUM_HIGH", PAN_CONTRAST_MEDIUM_HIGH);
            addConstant("PAN_CONTRAST_HIGH", PAN_CONTRAST_HIGH);
            addConstant("PAN_CONTRAST_VERY_HIGH", PAN_CONTRAST_VERY_HIGH);
        }
    }
}
