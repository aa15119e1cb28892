/*
 * Collects compile-time constants in a class that cannot be instantiated: a float tolerance, two
 * groups of 32-bit identifiers, numbered int codes and numbered sets of byte values. Nothing here
 * holds state or logic, so changing a value changes every comparison made against it.
 */
package com.aspose.imaging.internal.cmxconstants;

public final class CmxConstants
{
    /**
     * A float of one hundredth; compared against a double it widens to about 0.0099999998 rather
     * than exactly 0.01.
     */
    public static final float SCALE_EPSILON = 0.01f;

    // Four-character identifiers stored as little-endian integers.
    public static final int SIGNATURE_PACK = 1801675120;

    public static final int SIGNATURE_CDRX = 1481786435;

    public static final int SIGNATURE_CPNG = 1735282755;

    /**
     * Chunk identifiers are typed long while the signatures above are int. Every value here is
     * below 2^31, so each would also fit an int, and the long type lets them be compared with an
     * unsigned 32-bit value widened to long without sign trouble.
     */
    public static final long CHUNK_RIFF = 1179011410;

    public static final long CHUNK_RIFX = 1481001298;

    public static final long CHUNK_LIST = 1414744396;

    public static final long CHUNK_CONT = 1953394531;

    public static final long CHUNK_INFO = 1868983913;

    public static final long CHUNK_DATA = 1635017060;

    public static final long CHUNK_MASK = 1802723693;

    public static final long CHUNK_IXMR = 1919776873;

    public static final long CHUNK_RCLR = 1919705970;

    public static final long CHUNK_RFNT = 1953392242;

    public static final long CHUNK_RDOT = 1953457266;

    public static final long CHUNK_ROTA = 1635020658;

    public static final long CHUNK_RPEN = 1852141682;

    public static final long CHUNK_ROTT = 1953787762;

    public static final long CHUNK_ROTL = 1819570034;

    public static final long CHUNK_IXTL = 1819572329;

    public static final long CHUNK_IXEF = 1717925993;

    public static final long CHUNK_IXPC = 1668315241;

    public static final long CHUNK_IXPG = 1735424105;

    public static final long CHUNK_PAGE = 1701273968;

    public static final long CHUNK_PROC = 1668248176;

    public static final long CHUNK_IMAG = 1734438249;

    /**
     * Plain int codes from 1 to 23. There is no constant for 9 or for 11 through 14, so code that
     * picks one by number must not assume a contiguous range.
     */
    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    public static final int CODE_8 = 8;

    public static final int CODE_10 = 10;

    public static final int CODE_15 = 15;

    public static final int CODE_16 = 16;

    public static final int CODE_17 = 17;

    public static final int CODE_18 = 18;

    public static final int CODE_19 = 19;

    public static final int CODE_20 = 20;

    public static final int CODE_21 = 21;

    public static final int CODE_22 = 22;

    public static final int CODE_23 = 23;

    /**
     * This set member is -1. Masked with 0xff it reads back as 255, so compare it with the signed
     * byte, not with a masked int.
     */
    public static final byte SET1_VALUE_MINUS_1 = -1;

    /**
     * Sets are numbered 1 to 28, and a set's values are not always contiguous or starting at 1:
     * set 23 holds 1, 2 and 4, set 24 holds 4 and 5, and set 26 holds only 2.
     */
    public static final byte SET1_VALUE_1 = 1;

    public static final byte SET1_VALUE_2 = 2;

    public static final byte SET2_VALUE_1 = 1;

    public static final byte SET3_VALUE_1 = 1;

    public static final byte SET4_VALUE_1 = 1;

    public static final byte SET5_VALUE_1 = 1;

    public static final byte SET5_VALUE_2 = 2;

    public static final byte SET5_VALUE_3 = 3;

    public static final byte SET6_VALUE_1 = 1;

    public static final byte SET6_VALUE_2 = 2;

    public static final byte SET6_VALUE_3 = 3;

    public static final byte SET6_VALUE_4 = 4;

    public static final byte SET7_VALUE_1 = 1;

    public static final byte SET7_VALUE_2 = 2;

    public static final byte SET7_VALUE_3 = 3;

    public static final byte SET7_VALUE_4 = 4;

    public static final byte SET7_VALUE_5 = 5;

    public static final byte SET8_VALUE_1 = 1;

    public static final byte SET9_VALUE_1 = 1;

    public static final byte SET10_VALUE_1 = 1;

    public static final byte SET10_VALUE_2 = 2;

    public static final byte SET11_VALUE_1 = 1;

    public static final byte SET12_VALUE_1 = 1;

    public static final byte SET12_VALUE_2 = 2;

    public static final byte SET13_VALUE_1 = 1;

    public static final byte SET13_VALUE_2 = 2;

    public static final byte SET14_VALUE_1 = 1;

    public static final byte SET15_VALUE_1 = 1;

    public static final byte SET16_VALUE_1 = 1;

    public static final byte SET17_VALUE_1 = 1;

    public static final byte SET18_VALUE_1 = 1;

    public static final byte SET18_VALUE_2 = 2;

    public static final byte SET19_VALUE_1 = 1;

    public static final byte SET19_VALUE_2 = 2;

    public static final byte SET20_VALUE_1 = 1;

    public static final byte SET20_VALUE_2 = 2;

    public static final byte SET20_VALUE_3 = 3;

    public static final byte SET20_VALUE_4 = 4;

    public static final byte SET21_VALUE_1 = 1;

    public static final byte SET21_VALUE_2 = 2;

    public static final byte SET22_VALUE_1 = 1;

    public static final byte SET22_VALUE_2 = 2;

    public static final byte SET23_VALUE_1 = 1;

    public static final byte SET23_VALUE_2 = 2;

    public static final byte SET23_VALUE_4 = 4;

    public static final byte SET24_VALUE_4 = 4;

    public static final byte SET24_VALUE_5 = 5;

    public static final byte SET25_VALUE_1 = 1;

    public static final byte SET25_VALUE_2 = 2;

    public static final byte SET26_VALUE_2 = 2;

    public static final byte SET27_VALUE_1 = 1;

    public static final byte SET27_VALUE_2 = 2;

    public static final byte SET28_VALUE_1 = 1;

    /**
     * Private, so the class serves only as a holder for its static constants.
     */
    private CmxConstants() {
    }
}
