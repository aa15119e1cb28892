package com.aspose.imaging.internal.jpeg;

/// <summary>
/// JPEG marker codes.
/// </summary>
public final class JpegMarker extends com.aspose.imaging.system.Enum {
    /// <summary>
    /// Start Of Frame markers, non-differential, Huffman coding
    /// </summary>
    public static final byte SOF0 = (byte) 0xC0; // Baseline sequential
    public static final byte SOF1 = (byte) 0xC1; // Extended sequential
    public static final byte SOF2 = (byte) 0xC2; // Progressive
    public static final byte SOF3 = (byte) 0xC3; // Lossless
    public static final byte DHT = (byte) 0xC4; // Huffman table(s)
    public static final byte SOF5 = (byte) 0xC5; // Differential sequential
    public static final byte SOF6 = (byte) 0xC6; // Differential progressive
    public static final byte SOF7 = (byte) 0xC7; // Differential lossless
    public static final byte SOF9 = (byte) 0xC9;  // Arithmetic coding, Extended sequential
    public static final byte SOF10 = (byte) 0xCA; // Arithmetic coding, Progressive
    public static final byte SOF11 = (byte) 0xCB; // Arithmetic coding, Lossless
    public static final byte SOF13 = (byte) 0xCD; // Differential arithmetic coding, Sequential
    public static final byte SOF14 = (byte) 0xCE; // Differential arithmetic coding, Progressive
    public static final byte SOF15 = (byte) 0xCF; // Differential arithmetic coding, Lossless

    /// <summary>
    /// Reserved JPGn marker
    /// </summary>
    public static final byte JPG7 = (byte) 0xF7;

    private JpegMarker() {
    }

    static {
        com.aspose.imaging.system.Enum.register(new MarkerRegistry());
    }

    private static final class MarkerRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        MarkerRegistry() {
            super(JpegMarker.class, Byte.class);

            addConstant("", SOF0);
            addConstant("", SOF1);
            addConstant("", SOF2);
            addConstant("", SOF3);
            addConstant("", DHT);
            addConstant("", SOF5);
            addConstant("", SOF6);
            addConstant("", SOF7);
            addConstant("", SOF9);
            addConstant("", SOF10);
            addConstant("", SOF11);
            addConstant("", SOF13);
            addConstant("", SOF14);
            addConstant("", SOF15);
            addConstant("", JPG7);
        }
    }
}
