/*
 * Lists the four PDF font kinds this package writes, registered with the enum helper under their
 * display names. FontBase.create and FontDescriptorWriter switch on these values: the three Type0
 * values give composite fonts, and simpleTrueType gives a simple font with no embedded file.
 */
package com.aspose.imaging.internal.pdf;

public final class PdfFontType extends com.aspose.imaging.system.Enum {

    private PdfFontType() {
    }

    public static final int type0CompositeCidFontType0TopDict = 0;
    public static final int type0CompositeCidFontType0OpenType = 1;
    public static final int type0CompositeCidFontType2 = 2;
    public static final int simpleTrueType = 3;

    static {
        com.aspose.imaging.system.Enum.register(new PdfFontTypeValues());
    }

    private static final class PdfFontTypeValues extends com.aspose.imaging.system.Enum.SimpleEnum {

        PdfFontTypeValues() {
            super(PdfFontType.class, Integer.class);
            addConstant("Type0_CompositeCID_FontType0_TopDICT", type0CompositeCidFontType0TopDict);
            addConstant("Type0_CompositeCID_FontType0_OpenType", type0CompositeCidFontType0OpenType);
            addConstant("Type0_CompositeCID_FontType2", type0CompositeCidFontType2);
            addConstant("SimpleTrueType", simpleTrueType);
        }
    }
}
