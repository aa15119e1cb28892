/*
 * Integer codes for compression schemes, each registered under its field name through the base
 * Enum's register call when the class initializes; the private constructor means only the
 * constants are used.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffCompressions extends com.aspose.imaging.system.Enum {
    /**
     * The codes are sparse: 1 to 8 form one group and the rest lie between 32766 and 34712, so
     * they cannot serve as array indexes or be looped over as a range.
     */
    public static final int None = 1;
    public static final int CcittRle = 2;
    public static final int CcittFax3 = 3;
    public static final int CcittFax4 = 4;
    public static final int Lzw = 5;
    public static final int Ojpeg = 6;
    public static final int Jpeg = 7;
    public static final int Next = 32766;
    /**
     * From here on the values exceed 32767, the largest Java short, so they stay positive only
     * because the fields are int; 32771 cast to short would turn negative.
     */
    public static final int CcittRleW = 32771;
    public static final int Packbits = 32773;
    public static final int Thunderscan = 32809;
    public static final int It8Ctpad = 32895;
    public static final int It8Lw = 32896;
    public static final int It8Mp = 32897;
    public static final int It8Bl = 32898;
    public static final int PixarFilm = 32908;
    public static final int PixarLog = 32909;
    public static final int Deflate = 32946;
    /**
     * AdobeDeflate breaks the numeric order of the fields, and the registry below repeats the
     * field order, so position in the list says nothing about the value.
     */
    public static final int AdobeDeflate = 8;
    public static final int Dcs = 32947;
    public static final int Jbig = 34661;
    public static final int Sgilog = 34676;
    public static final int Sgilog24 = 34677;
    public static final int Jp2000 = 34712;

    static {
        register(new TiffCompressionsRegistry());
    }

    /**
     * Each addConstant pairs a name string with its field; a new code needs both a field and a
     * matching line here with the same name.
     */
    private static final class TiffCompressionsRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffCompressionsRegistry() {
            super(TiffCompressions.class, Integer.class);
            addConstant("None", None);
            addConstant("CcittRle", CcittRle);
            addConstant("CcittFax3", CcittFax3);
            addConstant("CcittFax4", CcittFax4);
            addConstant("Lzw", Lzw);
            addConstant("Ojpeg", Ojpeg);
            addConstant("Jpeg", Jpeg);
            addConstant("Next", Next);
            addConstant("CcittRleW", CcittRleW);
            addConstant("Packbits", Packbits);
            addConstant("Thunderscan", Thunderscan);
            addConstant("It8Ctpad", It8Ctpad);
            addConstant("It8Lw", It8Lw);
            addConstant("It8Mp", It8Mp);
            addConstant("It8Bl", It8Bl);
            addConstant("PixarFilm", PixarFilm);
            addConstant("PixarLog", PixarLog);
            addConstant("Deflate", Deflate);
            addConstant("AdobeDeflate", AdobeDeflate);
            addConstant("Dcs", Dcs);
            addConstant("Jbig", Jbig);
            addConstant("Sgilog", Sgilog);
            addConstant("Sgilog24", Sgilog24);
            addConstant("Jp2000", Jp2000);
        }
    }

    private TiffCompressions() {
    }
}
