/*
 * Lists the color space signatures an ICC profile header can carry, as long constants in an
 * enum-like holder. A static block registers each constant under a name with the base Enum type,
 * and here the registered names match the field names exactly. The class cannot be instantiated
 * and only serves its constants.
 */
package com.aspose.imaging.internal.icc;

/**
 * Color space signature.
 */
public final class ColorSpaceSignature extends com.aspose.imaging.system.Enum
{
    /**
     * Each value fits in 32 bits and is stored as a long, the same type as the header's colorSpace
     * and pcs fields.
     */
    public static final long XyzData = 0x58595A20;
    public static final long LabData = 0x4C616220;
    public static final long LuvData = 0x4C757620;
    public static final long YCbCrData = 0x59436272;
    public static final long YxyData = 0x59787920;
    public static final long RgbData = 0x52474220;
    public static final long GrayData = 0x47524159;
    public static final long HsvData = 0x48535620;
    public static final long HlsData = 0x484C5320;
    public static final long CmykData = 0x434D594B;
    public static final long CmyData = 0x434D5920;
    /**
     * The numbered entries run from 2 to 15 channels; their values share the low three bytes and
     * differ only in the top byte.
     */
    public static final long n2colorData = 0x32434C52;
    public static final long n3colorData = 0x33434C52;
    public static final long n4colorData = 0x34434C52;
    public static final long n5colorData = 0x35434C52;
    public static final long n6colorData = 0x36434C52;
    public static final long n7colorData = 0x37434C52;
    public static final long n8colorData = 0x38434C52;
    public static final long n9colorData = 0x39434C52;
    public static final long n10colorData = 0x41434C52;
    public static final long n11colorData = 0x42434C52;
    public static final long n12colorData = 0x43434C52;
    public static final long n13colorData = 0x44434C52;
    public static final long n14colorData = 0x45434C52;
    public static final long n15colorData = 0x46434C52;
    public static final long NamedData = 0x6E6D636C;
    public static final long UnknownData = 0x3F3F3F3F;

    /**
     * Registers the name-to-value table once, when the class is initialized.
     */
    static
    {
        register(new ColorSpaceRegistration());
    }

    /**
     * Private constructor: no instances, only constants.
     */
    private ColorSpaceSignature()
    {
    }


    /**
     * Simple rather than flagged registration, because each value names one color space and is not
     * a combinable bit.
     */
    private static final class ColorSpaceRegistration extends SimpleEnum
    {
        ColorSpaceRegistration()
        {
            // Ties the table to this class, with Long as the value type to match the constant
            // fields.
            super(ColorSpaceSignature.class, Long.class);
            addConstant("XyzData", XyzData);
            addConstant("LabData", LabData);
            addConstant("LuvData", LuvData);
            addConstant("YCbCrData", YCbCrData);
            addConstant("YxyData", YxyData);
            addConstant("RgbData", RgbData);
            addConstant("GrayData", GrayData);
            addConstant("HsvData", HsvData);
            addConstant("HlsData", HlsData);
            addConstant("CmykData", CmykData);
            addConstant("CmyData", CmyData);
            addConstant("n2colorData", n2colorData);
            addConstant("n3colorData", n3colorData);
            addConstant("n4colorData", n4colorData);
            addConstant("n5colorData", n5colorData);
            addConstant("n6colorData", n6colorData);
            addConstant("n7colorData", n7colorData);
            addConstant("n8colorData", n8colorData);
            addConstant("n9colorData", n9colorData);
            addConstant("n10colorData", n10colorData);
            addConstant("n11colorData", n11colorData);
            addConstant("n12colorData", n12colorData);
            addConstant("n13colorData", n13colorData);
            addConstant("n14colorData", n14colorData);
            addConstant("n15colorData", n15colorData);
            addConstant("NamedData", NamedData);
            addConstant("UnknownData", UnknownData);
        }
    }
}
