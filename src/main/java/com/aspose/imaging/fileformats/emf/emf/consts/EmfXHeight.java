/*
 * Defines eight byte x-height codes from 0x00 to 0x07. A private registry built in the static
 * initializer registers each under its own field name, with Byte as the value type.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

public final class EmfXHeight extends com.aspose.imaging.system.Enum {
    static {
        register(new XHeightRegistry());
    }

    /**
     * Private constructor, because the class only carries static values.
     */
    private EmfXHeight() {
    }

    public static final byte PAN_ANY = 0x00;
    public static final byte PAN_NO_FIT = 0x01;
    /**
     * The constant codes take 0x02 to 0x04 and the ducking codes take 0x05 to 0x07, each group
     * ordered small, standard, large.
     */
    public static final byte PAN_XHEIGHT_CONSTANT_SMALL = 0x02;
    public static final byte PAN_XHEIGHT_CONSTANT_STD = 0x03;
    public static final byte PAN_XHEIGHT_CONSTANT_LARGE = 0x04;
    public static final byte PAN_XHEIGHT_DUCKING_SMALL = 0x05;
    public static final byte PAN_XHEIGHT_DUCKING_STD = 0x06;
    public static final byte PAN_XHEIGHT_DUCKING_LARGE = 0x07;

    private static final class XHeightRegistry extends SimpleEnum {
        XHeightRegistry() {
            super(EmfXHeight.class, Byte.class);
            addConstant("PAN_ANY", PAN_ANY);
            addConstant("PAN_NO_FIT", PAN_NO_FIT);
            addConstant("PAN_XHEIGHT_CONSTANT_SMALL", PAN_XHEIGHT_CONSTANT_SMALL);
            addConstant("PAN_XHEIGHT_CONSTANT_STD", PAN_XHEIGHT_CONSTANT_STD);
            addConstant("PAN_XHEIGHT_CONSTANT_LARGE", PAN_XHEIGHT_CONSTANT_LARGE);
            addConstant("PAN_XHEIGHT_DUCKING_SMALL", PAN_XHEIGHT_DUCKING_SMALL);
            addConstant("PAN_XHEIGHT_DUCKING_STD", PAN_XHEIGHT_DUCKING_STD);
            addConstant("PAN_XHEIGHT_DUCKING_LARGE", PAN_XHEIGHT_DUCKING_LARGE);
        }
    }
}
