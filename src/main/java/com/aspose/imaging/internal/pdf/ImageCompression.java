/*
 * Defines the image compression choices as int constants and registers their names with the shared
 * Enum registry when the class loads.
 */
package com.aspose.imaging.internal.pdf;

public final class ImageCompression extends com.aspose.imaging.system.Enum {
    /**
     * Auto is never turned into a filter: ImageXObject replaces it at construction with a chosen
     * encoding, and its createFilter has no case for it.
     */
    public static final int Auto = 0;
    public static final int None = 1;
    public static final int Rle = 2;

    public static final int Flate = 3;

    /**
     * Both LZW variants get the same parameters in ImageXObject.createFilter and differ only in
     * the early-change flag, which is on for the baseline one.
     */
    public static final int LzwBaselinePredictor = 4;
    public static final int LzwOptimizedPredictor = 5;

    public static final int Jpeg = 6;
    public static final int Ccitt3 = 7;
    public static final int Ccitt4 = 8;

    static {
        com.aspose.imaging.system.Enum.register(new ImageCompressionRegistrar());
    }

    private ImageCompression() {
    }

    private static final class ImageCompressionRegistrar extends com.aspose.imaging.system.Enum.SimpleEnum {
        ImageCompressionRegistrar() {
            super(ImageCompression.class, Integer.class);
            addConstant("Auto", Auto);
            addConstant("None", None);
            addConstant("Rle", Rle);
            addConstant("Flate", Flate);
            addConstant("LzwBaselinePredictor", LzwBaselinePredictor);
            addConstant("LzwOptimizedPredictor", LzwOptimizedPredictor);
            addConstant("Jpeg", Jpeg);
            addConstant("Ccitt3", Ccitt3);
            addConstant("Ccitt4", Ccitt4);
        }
    }
}
