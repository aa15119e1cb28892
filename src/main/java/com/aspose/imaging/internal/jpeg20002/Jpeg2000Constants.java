/*
 * Shared numeric constants for JPEG 2000 processing: buffer and iteration limits, option bit
 * values, profile values, coding modes, 16-bit marker codes and two per-component gain tables.
 * StreamReader's addPacketEntry compares against MARKER_SOT.
 */
package com.aspose.imaging.internal.jpeg20002;

/**
 * Contains constants used in JPEG2000 processing.
 */
public final class Jpeg2000Constants {
    public static final int DEFAULT_BUFFER_SIZE = 8192;
    public static final int MAX_ITERATIONS = 1000;
    public static final int HEADER_LENGTH = 19;
    public static final byte FLAG_OFF = 0x00;
    public static final byte FLAG_ON = 0x01;

    /**
     * These evaluate to 33 and 97 respectively. DecodingParameters.createDefault sizes its PPM
     * arrays with MAX_SUBBANDS.
     */
    public static final int MAX_SUBBANDS = 3 * 10 + 3;
    public static final int MAX_QUANT_STEPS = 3 * 32 + 1;
    public static final int OPTION_BIT_2 = 2;
    public static final int OPTION_BIT_4 = 4;
    public static final int OPTION_BIT_1 = 1;
    public static final int OPTION_BIT_1_FLAG = 1;
    public static final int OPTION_BIT_2_FLAG = 2;
    public static final int OPTION_BIT_4_FLAG = 4;
    public static final int OPTION_BIT_8 = 8;
    /**
     * These evaluate to 16 and 32, continuing the single-bit powers of two.
     */
    public static final int OPTION_BIT_16 = 0x0010;
    public static final int OPTION_BIT_32 = 16 + 16;
    /**
     * The two profile values differ only in the high byte.
     */
    public static final short DEFAULT_PROFILE = 0x0000;
    public static final short EXTENDED_PROFILE = 0x0100;

    /**
     * The three modes use distinct values from 0 to 2.
     */
    public static final int MODE_RAW = 0;
    public static final int MODE_ARITHMETIC = 1;
    public static final int MODE_BYPASS = 2;

    // Marker codes (0xFF00 - 0xFFFF)
    public static final int MARKER_SOC = 0xFFFF & 0xFF4F;
    /**
     * Every marker value already fits in 16 bits, so the 0xFFFF mask leaves it unchanged; for
     * example, MARKER_SOT is 0xFF90.
     */
    public static final int MARKER_SOT = 0xFFFF & 0xFF90;
    public static final int MARKER_SOD = 0xFFFF & 0xFF93;
    public static final int MARKER_EOC = 0xFFFF & 0xFFD9;
    public static final int MARKER_SIZ = 0xFFFF & 0xFF51;
    public static final int MARKER_COD = 0xFFFF & 0xFF52;
    public static final int MARKER_COC = 0xFFFF & 0xFF53;
    public static final int MARKER_RGN = 0xFFFF & 0xFF5E;
    public static final int MARKER_QCD = 0xFFFF & 0xFF5C;
    public static final int MARKER_QCC = 0xFFFF & 0xFF5D;
    public static final int MARKER_POC = 0xFFFF & 0xFF5F;
    public static final int MARKER_TLM = 0xFFFF & 0xFF55;
    public static final int MARKER_PLM = 0xFFFF & 0xFF57;
    public static final int MARKER_PLT = 0xFFFF & 0xFF58;
    public static final int MARKER_PPM = 0xFFFF & 0xFF60;
    public static final int MARKER_PPT = 0xFFFF & 0xFF61;
    public static final int MARKER_SOP = 0xFFFF & 0xFF91;
    public static final int MARKER_EPH = 0xFFFF & 0xFF92;
    public static final int MARKER_CRG = 0xFFFF & 0xFF63;
    public static final int MARKER_COM = 0xFFFF & 0xFF64;
    public static final int MARKER_CBD = 0xFFFF & 0xFF78;
    public static final int MARKER_MCC = 0xFFFF & 0xFF75;
    public static final int MARKER_MCT = 0xFFFF & 0xFF74;
    public static final int MARKER_MCO = 0xFFFF & 0xFF77;

    // Per-component weight tables
    static final double[] IRREVERSIBLE_GAINS = new double[]{1.732, 0.8292, 0.8292};
    /**
     * Both gain tables have three entries that share the first value, 1.732, and they are visible
     * only inside this package.
     */
    static final double[] ALTERNATE_GAINS = new double[]{1.732, 1.805, 1.573};

    // Suppress default constructor to prevent instantiation
    private Jpeg2000Constants() {
    }
}
