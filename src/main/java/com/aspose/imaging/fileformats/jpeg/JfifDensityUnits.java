/*
 * Byte constants for the JFIF density unit field: no units, pixels per inch and pixels per
 * centimeter. When the class is initialized, a static block registers each name with its value in
 * the Enum registry.
 */
package com.aspose.imaging.fileformats.jpeg;

import com.aspose.imaging.system.Enum;

/**
 * Indicates which units or density variables are expressed in.
 */
@SuppressWarnings("JavaDoc")
public final class JfifDensityUnits extends Enum {
    /**
     * No units.
     */
    public static final byte NoUnits =  0x00;

    /**
     * Pixels Per Inch.
     */
    public static final byte PixelsPerInch =  0x01;

    /**
     * Pixels Per Centimeter.
     */
    public static final byte PixelsPerCm =  0x02;

    /**
     * Private constructor, so the class only holds constants.
     */
    private JfifDensityUnits() {
    }

    static {
        Enum.register(new JfifDensityUnitsEnumInfo());
    }

    /**
     * Uses Byte as the underlying type. Each registered name matches its field name.
     */
    private static final class JfifDensityUnitsEnumInfo extends SimpleEnum {
        JfifDensityUnitsEnumInfo() {
            super(JfifDensityUnits.class, Byte.class);
            addConstant("NoUnits", NoUnits);
            addConstant("PixelsPerInch", PixelsPerInch);
            addConstant("PixelsPerCm", PixelsPerCm);
        }
    }
}
