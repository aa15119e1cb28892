/*
 * Integer codes for an expected output format; most combine a compression name with a color layout
 * such as Bw, Rgb, Rgba, Cmyk or YCbCr. The codes run 0 to 15 without gaps and are registered by
 * name through the base Enum's register call when the class first initializes, while the private
 * constructor means only the constants are used.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffExpectedFormat extends com.aspose.imaging.system.Enum {

    /**
     * Default is 0, the value an int field holds before it is assigned, so an unset format field
     * reads as Default.
     */
    public static final int Default = 0;

    public static final int TiffLzwBw = 1;

    public static final int TiffLzwRgb = 2;

    public static final int TiffLzwRgba = 3;

    public static final int TiffLzwCmyk = 4;

    public static final int TiffCcittFax3 = 5;

    public static final int TiffCcittFax4 = 6;

    public static final int TiffDeflateBw = 7;

    public static final int TiffDeflateRgb = 8;

    public static final int TiffDeflateRgba = 9;

    public static final int TiffCcitRle = 10;

    public static final int TiffJpegRgb = 11;

    public static final int TiffJpegYCbCr = 12;

    public static final int TiffNoCompressionBw = 13;

    public static final int TiffNoCompressionRgb = 14;

    public static final int TiffNoCompressionRgba = 15;

    static {
        register(new TiffExpectedFormatRegistry());
    }

    /**
     * Each addConstant line pairs a name string with its field; adding a format needs both, with
     * the same name.
     */
    private static final class TiffExpectedFormatRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffExpectedFormatRegistry() {
            super(TiffExpectedFormat.class, Integer.class);
            addConstant("Default", Default);
            addConstant("TiffLzwBw", TiffLzwBw);
            addConstant("TiffLzwRgb", TiffLzwRgb);
            addConstant("TiffLzwRgba", TiffLzwRgba);
            addConstant("TiffLzwCmyk", TiffLzwCmyk);
            addConstant("TiffCcittFax3", TiffCcittFax3);
            addConstant("TiffCcittFax4", TiffCcittFax4);
            addConstant("TiffDeflateBw", TiffDeflateBw);
            addConstant("TiffDeflateRgb", TiffDeflateRgb);
            addConstant("TiffDeflateRgba", TiffDeflateRgba);
            addConstant("TiffCcitRle", TiffCcitRle);
            addConstant("TiffJpegRgb", TiffJpegRgb);
            addConstant("TiffJpegYCbCr", TiffJpegYCbCr);
            addConstant("TiffNoCompressionBw", TiffNoCompressionBw);
            addConstant("TiffNoCompressionRgb", TiffNoCompressionRgb);
            addConstant("TiffNoCompressionRgba", TiffNoCompressionRgba);
        }
    }

    private TiffExpectedFormat() {
    }
}
