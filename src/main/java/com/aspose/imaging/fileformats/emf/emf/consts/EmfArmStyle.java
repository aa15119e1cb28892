/*
 * Lists the arm-style classification values as byte constants from 0 to 11. A nested SimpleEnum is
 * registered in a static block and pairs each name string with its value. The values 0 and 1 mean
 * "any" and "no fit", as in the other byte-valued classes in this package. Values 2 to 6 are the
 * straight-arm variants, and 7 to 11 repeat the same five shapes for bent arms.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfArmStyle enum specifies different arm styles.
 */
public final class EmfArmStyle extends Enum {
    /**
     * Any Arm Style.
     */
    public static final byte PAN_ANY = 0;
    /**
     * No fit.
     */
    public static final byte PAN_NO_FIT = 1;
    /**
     * Straight Arms/Horizontal.
     */
    public static final byte PAN_STRAIGHT_ARMS_HORZ = 2;
    /**
     * Straight Arms/Wedge.
     */
    public static final byte PAN_STRAIGHT_ARMS_WEDGE = 3;
    /**
     * Straight Arms/Vertical.
     */
    public static final byte PAN_STRAIGHT_ARMS_VERT = 4;
    /**
     * Straight Arms/Single-Serif.
     */
    public static final byte PAN_STRAIGHT_ARMS_SINGLE_SERIF = 5;
    /**
     * Straight Arms/Double-Serif.
     */
    public static final byte PAN_STRAIGHT_ARMS_DOUBLE_SERIF = 6;
    /**
     * Non-Straight Arms/Horizontal.
     */
    public static final byte PAN_BENT_ARMS_HORZ = 7;
    /**
     * Non-Straight Arms/Wedge.
     */
    public static final byte PAN_BENT_ARMS_WEDGE = 8;
    /**
     * Non-Straight Arms/Vertical.
     */
    public static final byte PAN_BENT_ARMS_VERT = 9;
    /**
     * Non-Straight Arms/Single-Serif.
     */
    public static final byte PAN_BENT_ARMS_SINGLE_SERIF = 10;
    /**
     * Non-Straight Arms/Double-Serif.
     */
    public static final byte PAN_BENT_ARMS_DOUBLE_SERIF = 11;

    /**
     * Private so that no instance is ever made; only the static constants are used.
     */
    private EmfArmStyle() {

    }

    static {
        // Runs once at class initialization, so the name table exists before any lookup through
        // the Enum base.
        register(new ArmStyleConstants());
    }

    /**
     * Pairs each constant name with its value; the strings must match the field names exactly,
     * since nothing checks them against the fields.
     */
    private static final class ArmStyleConstants extends Enum.SimpleEnum {
        ArmStyleConstants() {
            // Byte.class matches the byte type of the constants; a mismatch with the declared
            // field type would pair names with values of a different kind.
            super(EmfArmStyle.class, Byte.class);
            // PAN_ANY (0) and PAN_NO_FIT (1) have the same values as in EmfContrast and
            // EmfFamilyType.
            addConstant("PAN_ANY", PAN_ANY);
            addConstant("PAN_NO_FIT", PAN_NO_FIT);
            addConstant("PAN_STRAIGHT_ARMS_HORZ", PAN_STRAIGHT_ARMS_HORZ);
            addConstant("PAN_STRAIGHT_ARMS_WEDGE", PAN_STRAIGHT_ARMS_WEDGE);
            addConstant("PAN_STRAIGHT_ARMS_VERT", PAN_STRAIGHT_ARMS_VERT);
            addConstant("PAN_STRAIGHT_ARMS_SINGLE_SERIF", PAN_STRAIGHT_ARMS_SINGLE_SERIF);
            addConstant("PAN_STRAIGHT_ARMS_DOUBLE_SERIF", PAN_STRAIGHT_ARMS_DOUBLE_SERIF);
            // The bent-arm values are the straight-arm values plus 5, in the same shape order:
            // horizontal 2 becomes 7 and double-serif 6 becomes 11.
            addConstant("PAN_BENT_ARMS_HORZ", PAN_BENT_ARMS_HORZ);
            addConstant("PAN_BENT_ARMS_WEDGE", PAN_BENT_ARMS_WEDGE);
            addConstant("PAN_BENT_ARMS_VERT", PAN_BENT_ARMS_VERT);
            addConstant("PAN_BENT_ARMS_SINGLE_SERIF", PAN_BENT_ARMS_SINGLE_SERIF);
            addConstant("PAN_BENT_ARMS_DOUBLE_SERIF", PAN_BENT_ARMS_DOUBLE_SERIF);
        }
    }
}
