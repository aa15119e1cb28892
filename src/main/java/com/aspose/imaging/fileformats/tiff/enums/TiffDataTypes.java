/*
 * Integer codes for the data type of a stored value, numbered 1 to 13 without gaps, and registered
 * by name through the base Enum's register call when the class first initializes.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffDataTypes extends com.aspose.imaging.system.Enum {
    /**
     * No constant has the value 0, so a zero code is not a member of this set.
     */
    public static final int Byte = 1;
    public static final int Ascii = 2;
    public static final int Short = 3;
    public static final int Long = 4;
    public static final int Rational = 5;
    public static final int Sbyte = 6;
    public static final int Undefined = 7;
    public static final int Sshort = 8;
    public static final int Slong = 9;
    public static final int Srational = 10;
    public static final int Float = 11;
    public static final int Double = 12;
    public static final int Ifd = 13;

    static {
        register(new TiffDataTypesRegistry());
    }

    /**
     * Integer.class matches the int type of the fields, and each name string equals its field
     * name; adding a type needs both a field and a line here.
     */
    private static final class TiffDataTypesRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffDataTypesRegistry() {
            super(TiffDataTypes.class, Integer.class);
            addConstant("Byte", Byte);
            addConstant("Ascii", Ascii);
            addConstant("Short", Short);
            addConstant("Long", Long);
            addConstant("Rational", Rational);
            addConstant("Sbyte", Sbyte);
            addConstant("Undefined", Undefined);
            addConstant("Sshort", Sshort);
            addConstant("Slong", Slong);
            addConstant("Srational", Srational);
            addConstant("Float", Float);
            addConstant("Double", Double);
            addConstant("Ifd", Ifd);
        }
    }

    private TiffDataTypes() {
    }
}
