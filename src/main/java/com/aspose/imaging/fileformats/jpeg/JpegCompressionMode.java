/*
 * Integer constants 0 to 3 for the JPEG compression modes: Baseline, Progressive, Lossless and
 * JPEG-LS. Initializing the class registers the four name-value pairs with Enum.
 */
package com.aspose.imaging.fileformats.jpeg;

import com.aspose.imaging.system.Enum;

/**
 * Possible JPEG compression modes
 */
@SuppressWarnings("JavaDoc")
public final class JpegCompressionMode extends Enum {
    /**
     * Baseline (basic) mode
     */
    public static final int Baseline = 0;

    /**
     * Progressive mode
     */
    public static final int Progressive = 1;

    /**
     * Lossless mode
     */
    public static final int Lossless = 2;

    /**
     * Jpeg-LS compression mode
     */
    public static final int JpegLs = 3;

    /**
     * Private constructor, so only the constants are used.
     */
    private JpegCompressionMode() {
    }

    static {
        Enum.register(new JpegCompressionModeEnumInfo());
    }

    /**
     * Uses Integer as the underlying type. The registered names match the field names.
     */
    private static final class JpegCompressionModeEnumInfo extends SimpleEnum {
        JpegCompressionModeEnumInfo() {
            super(JpegCompressionMode.class, Integer.class);
            addConstant("Baseline", Baseline);
            addConstant("Progressive", Progressive);
            addConstant("Lossless", Lossless);
            addConstant("JpegLs", JpegLs);
        }
    }
}
