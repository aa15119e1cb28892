/*
 * Defines nine byte codes for stroke variation, running without gaps from 0x00 to 0x08. When the
 * class initializes, it registers a registry that pairs each field name with its value under the
 * Byte type.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

public final class EmfStrokeVariation extends com.aspose.imaging.system.Enum {
    static {
        register(new StrokeVariationRegistry());
    }

    private EmfStrokeVariation() {
    }

    public static final byte PAN_ANY = 0x00;
    public static final byte PAN_NO_FIT = 0x01;
    public static final byte PAN_STROKE_GRADUAL_DIAG = 0x02;
    public static final byte PAN_STROKE_GRADUAL_TRAN = 0x03;
    public static final byte PAN_STROKE_GRADUAL_VERT = 0x04;
    public static final byte PAN_STROKE_GRADUAL_HORZ = 0x05;
    public static final byte PAN_STROKE_RAPID_VERT = 0x06;
    public static final byte PAN_STROKE_RAPID_HORZ = 0x07;
    public static final byte PAN_STROKE_INSTANT_VERT = 0x08;

    private static final class StrokeVariationRegistry extends SimpleEnum {
        StrokeVariationRegistry() {
            // Byte.class matches the declared byte type of the fields above.
            super(EmfStrokeVariation.class, Byte.class);
            // The first two codes share names and values with the other byte code holders in this
            // package, such as the weight and x-height sets.
            addConstant("PAN_ANY", PAN_ANY);
            addConstant("PAN_NO_FIT", PAN_NO_FIT);
            addConstant("PAN_STROKE_GRADUAL_DIAG", PAN_STROKE_GRADUAL_DIAG);
            addConstant("PAN_STROKE_GRADUAL_TRAN", PAN_STROKE_GRADUAL_TRAN);
            addConstant("PAN_STROKE_GRADUAL_VERT", PAN_STROKE_GRADUAL_VERT);
            addConstant("PAN_STROKE_GRADUAL_HORZ", PAN_STROKE_GRADUAL_HORZ);
            addConstant("PAN_STROKE_RAPID_VERT", PAN_STROKE_RAPID_VERT);
            addConstant("PAN_STROKE_RAPID_HORZ", PAN_STROKE_RAPID_HORZ);
            addConstant("PAN_STROKE_INSTANT_VERT", PAN_STROKE_INSTANT_VERT);
        }
    }
}
