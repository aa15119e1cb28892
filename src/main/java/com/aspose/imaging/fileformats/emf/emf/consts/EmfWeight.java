/*
 * Defines twelve byte weight codes, 0x00 through 0x0B in steps of one. During static
 * initialization it registers each under its field name with the enum base class, so the values
 * can be matched to their names.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

public final class EmfWeight extends com.aspose.imaging.system.Enum {
    static {
        register(new WeightRegistry());
    }

    /**
     * Private, so no instance is ever created; the values are reached only through the static
     * fields.
     */
    private EmfWeight() {
    }

    public static final byte PAN_ANY = 0x00;
    public static final byte PAN_NO_FIT = 0x01;
    /**
     * The weight codes start at 0x02 and rise by one per name in declaration order, ending with
     * PAN_WEIGHT_NORD at 0x0B.
     */
    public static final byte PAN_WEIGHT_VERY_LIGHT = 0x02;
    public static final byte PAN_WEIGHT_LIGHT = 0x03;
    public static final byte PAN_WEIGHT_THIN = 0x04;
    public static final byte PAN_WEIGHT_BOOK = 0x05;
    public static final byte PAN_WEIGHT_MEDIUM = 0x06;
    public static final byte PAN_WEIGHT_DEMI = 0x07;
    public static final byte PAN_WEIGHT_BOLD = 0x08;
    public static final byte PAN_WEIGHT_HEAVY = 0x09;
    public static final byte PAN_WEIGHT_BLACK = 0x0A;
    public static final byte PAN_WEIGHT_NORD = 0x0B;

    private static final class WeightRegistry extends SimpleEnum {
        WeightRegistry() {
            super(EmfWeight.class, Byte.class);
            addConstant("PAN_ANY", PAN_ANY);
            addConstant("PAN_NO_FIT", PAN_NO_FIT);
            addConstant("PAN_WEIGHT_VERY_LIGHT", PAN_WEIGHT_VERY_LIGHT);
            addConstant("PAN_WEIGHT_LIGHT", PAN_WEIGHT_LIGHT);
            addConstant("PAN_WEIGHT_THIN", PAN_WEIGHT_THIN);
            addConstant("PAN_WEIGHT_BOOK", PAN_WEIGHT_BOOK);
            addConstant("PAN_WEIGHT_MEDIUM", PAN_WEIGHT_MEDIUM);
            addConstant("PAN_WEIGHT_DEMI", PAN_WEIGHT_DEMI);
            addConstant("PAN_WEIGHT_BOLD", PAN_WEIGHT_BOLD);
            addConstant("PAN_WEIGHT_HEAVY", PAN_WEIGHT_HEAVY);
            addConstant("PAN_WEIGHT_BLACK", PAN_WEIGHT_BLACK);
            addConstant("PAN_WEIGHT_NORD", PAN_WEIGHT_NORD);
        }
    }
}
