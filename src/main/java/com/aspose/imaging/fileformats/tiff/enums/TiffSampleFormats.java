/*
 * Integer codes 1 to 6 for sample formats: unsigned and signed integer, IEEE floating point, Void,
 * and complex integer or floating point, registered by name through the base Enum's register call
 * when the class first initializes.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffSampleFormats extends com.aspose.imaging.system.Enum {
    /**
     * Uint is 1 rather than 0, so an unset int field matches no constant.
     */
    public static final int Uint = 1;
    public static final int Int = 2;
    public static final int IeeeFp = 3;
    public static final int Void = 4;
    public static final int ComplexInt = 5;
    public static final int ComplexIeeeFp = 6;

    static {
        register(new TiffSampleFormatsRegistry());
    }

    private static final class TiffSampleFormatsRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffSampleFormatsRegistry() {
            super(TiffSampleFormats.class, Integer.class);
            addConstant("Uint", Uint);
            addConstant("Int", Int);
            addConstant("IeeeFp", IeeeFp);
            addConstant("Void", Void);
            addConstant("ComplexInt", ComplexInt);
            addConstant("ComplexIeeeFp", ComplexIeeeFp);
        }
    }

    private TiffSampleFormats() {
    }
}
