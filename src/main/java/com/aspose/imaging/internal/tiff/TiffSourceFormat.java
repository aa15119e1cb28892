/*
 * Integer constants naming the format of a source image, registered with the shared Enum registry
 * at class load through a SimpleEnum.
 */
package com.aspose.imaging.internal.tiff;

public final class TiffSourceFormat extends com.aspose.imaging.system.Enum {

    private TiffSourceFormat() {
    }

    public static final int UNKNOWN = 0;
    public static final int EMF = 1;
    public static final int WMF = 2;
    public static final int PICT = 3;
    public static final int JPEG = 4;
    public static final int PNG = 5;
    public static final int BMP = 6;
    public static final int GIF = 7;
    public static final int TIFF = 8;

    static {
        com.aspose.imaging.system.Enum.register(new Values());
    }

    /**
     * The registered names pair one for one with the constants' numbers, 0 through 8; changing a
     * constant without changing its addConstant call here makes the two disagree.
     */
    private static final class Values extends com.aspose.imaging.system.Enum.SimpleEnum {
        Values() {
            super(TiffSourceFormat.class, Integer.class);
            addConstant("Unknown", 0L);
            addConstant("Emf", 1L);
            addConstant("Wmf", 2L);
            addConstant("Pict", 3L);
            addConstant("Jpeg", 4L);
            addConstant("Png", 5L);
            addConstant("Bmp", 6L);
            addConstant("Gif", 7L);
            addConstant("Tiff", 8L);
        }
    }
}
