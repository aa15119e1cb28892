package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Represents code page utility methods.
 */
public final class CodePages {

    /**
     * SYMBOL
     */
    public static final int SYMBOL = 2;

    /**
     * OEM United States
     */
    public static final int OEM_US = 437;

    /**
     * OEM Multilingual Latin I
     */
    public static final int OEM_MULTILINGUAL = 850;

    /**
     * Unicode
     */
    public static final int UNICODE = 1200;

    /**
     * Unicode(Big-Endian)
     */
    public static final int UNICODE_BIG_ENDIAN = 1201;

    /**
     * Windows-1252
     */
    public static final int WINDOWS_1252 = 1252;

    /**
     * Macintosh Roman
     */
    public static final int MAC_ROMAN = 10000;

    /**
     * Unicode (UTF-32)
     */
    public static final int UTF32 = 12000;

    /**
     * Unicode(UTF-32 Big-Endian)
     */
    public static final int UTF32_BIG_ENDIAN = 12001;

    /**
     * Unicode (UTF-7)
     */
    public static final int UTF7 = 65000;

    /**
     * Unicode (UTF-8)
     */
    public static final int UTF8 = 65001;

    /**
     * The code page map.
     */
    private static final AttributeMap codePageMap;

    /**
     * The preamble of the utf 7 code page.
     */
    private static final byte[] UTF7_PREAMBLE = new byte[]{(byte) 0x2B, (byte) 0x2F, (byte) 0x76, (byte) 0x38, (byte) 0x2D};

    /**
     * The preamble of the utf 8 code page.
     */
    private static final byte[] UTF8_PREAMBLE = new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

    /**
     * The preamble of the utf 16 le code page.
     */
    private static final byte[] UTF16_LE_PREAMBLE = new byte[]{(byte) 0xFF, (byte) 0xFE};

    /**
     * The preamble of the utf 16 be code page.
     */
    private static final byte[] UTF16_BE_PREAMBLE = new byte[]{(byte) 0xFE, (byte) 0xFF};

    /**
     * The preambles.
     */
    private static final byte[][] PREAMBLES = new byte[][]{UTF8_PREAMBLE, UTF7_PREAMBLE, UTF16_LE_PREAMBLE, UTF16_BE_PREAMBLE};

    /**
     * The encodings.
     */
    private static final AsciiEncoding2[] ENCODINGS = new AsciiEncoding2[]
            {
                    AsciiEncoding2.utf8(), // UTF-8
                    AsciiEncoding2.utf7(), // UTF-7
                    AsciiEncoding2.utf16LittleEndian(), // utf-16le
                    AsciiEncoding2.utf16BigEndian()        // utf-16be
            };

    /**
     * Fills the code page map.
     */
    static {
        codePageMap = new AttributeMap();
        codePageMap.put(0, 1252);
        codePageMap.put(1, 1252);
        codePageMap.put(77, 10000);
        codePageMap.put(78, 10001);
        codePageMap.put(79, 10003);
        codePageMap.put(80, 10008);
        codePageMap.put(81, 10002);
        codePageMap.put(83, 10005);
        codePageMap.put(84, 10004);
        codePageMap.put(85, 10006);
        codePageMap.put(86, 10081);
        codePageMap.put(87, 10021);
        codePageMap.put(88, 10029);
        codePageMap.put(89, 10007);
        codePageMap.put(128, 932);
        codePageMap.put(129, 949);
        codePageMap.put(130, 1361);
        codePageMap.put(134, 936);
        codePageMap.put(136, 950);
        codePageMap.put(161, 1253);
        codePageMap.put(162, 1254);
        codePageMap.put(163, 1258);
        codePageMap.put(177, 1255);
        codePageMap.put(178, 1256);
        codePageMap.put(186, 1257);
        codePageMap.put(204, 1251);
        codePageMap.put(222, 874);
        codePageMap.put(238, 1250);
        codePageMap.put(254, 437);
        codePageMap.put(255, 850);
    }

    /**
     * Prevents a default instance of the <see cref="CodePages"/> class from being created.
     */
    private CodePages() {
    }

    /**
     * Gets the code page identifier for the specified character set.
     *
     * @param charSet The character set.
     * @param defaultCharSet The value to return when no code page is mapped to the character set.
     * @return The mapped code page identifier, or defaultCharSet when none is mapped.
     */
    public static int getCodePageOrDefault(int charSet, int defaultCharSet) {
        // Charsets with no entry return the caller's default instead of failing.
        final Object value = codePageMap.get(Integer.valueOf(charSet));
        return value != null
                ? (int) ValueConverter.<Integer>requireNonNull(value, int.class)
                : defaultCharSet;
    }

    /**
     * Auto detects the encoding of the specified byte array.
     *
     * @param bytes The byte array.
     * @param count The number of bytes to use to auto detect the encoding.
     * @param preambleLength Length of the preamble.
     * @return The auto detected <see cref="AsciiEncoding2"/>. Could be <b>null</b>
     */
    public static AsciiEncoding2 detectEncoding(byte[] bytes, int count, int[] preambleLength) {
        AsciiEncoding2 encoding = null;
        preambleLength[0] = 0;
        // Preambles are tried in array order and the first match wins, so longer or overlapping
        // preambles must keep their position. The ENCODINGS array must stay in the same order as
        // PREAMBLES.
        for (int index = 0; index < PREAMBLES.length && encoding == null; index++) {
            byte[] preamble = PREAMBLES[index];
            int length = preamble.length;
            // A preamble longer than count is skipped, so short input never reads past count. This
            // still assumes bytes holds at least count elements.
            if (length <= count) {
                boolean matches = true;
                for (int j = 0; j < length; j++) {
                    // Both bytes are masked to 0..255 before comparing, so signed byte values
                    // compare correctly.
                    if (((short) preamble[j] & 0xFF) != ((short) bytes[j] & 0xFF)) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    encoding = ENCODINGS[index];
                    // The length is returned through the one-element array so the caller can skip
                    // the preamble. It stays 0 when nothing matches, and the method then returns
                    // null.
                    preambleLength[0] = length;
                }
            }
        }
        return encoding;
    }

    /**
     * Gets the preamble of the utf 7 code page.
     *
     * @return The preamble of the utf7 code page as byte array.
     */
    public static byte[] getUtf7Preamble() {
        // This returns the shared array itself, so a caller that changes it changes detection for
        // every later call.
        return UTF7_PREAMBLE;
    }
}
