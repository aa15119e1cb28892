package com.aspose.imaging.fileformats.jpeg;

import com.aspose.imaging.system.Enum;

/**
 * Defines ways of data interleaving (JPEG-LS implementation)
 */
@SuppressWarnings("JavaDoc")
public final class JpegLsInterleaveMode extends Enum {
    /**
     * Non-interleaved mode (each component is encoded separately)
     */
    public static final int None = 0;

    /**
     * Line interleaved mode (each scanline is interleaved)
     */
    public static final int Line = 1;

    /**
     * Sample interleaved mode (each sample is interleaved)
     */
    public static final int Sample = 2;

    private JpegLsInterleaveMode() {
    }

    static {
        Enum.register(new JpegLsInterleaveModeEnumInfo());
    }

    private static final class JpegLsInterleaveModeEnumInfo extends SimpleEnum {
        JpegLsInterleaveModeEnumInfo() {
            super(JpegLsInterleaveMode.class, Integer.class);
            addConstant("None", None);
            addConstant("Line", Line);
            addConstant("Sample", Sample);
        }
    }
}
