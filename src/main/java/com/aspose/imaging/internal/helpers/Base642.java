package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.bytes.ByteArrayConverter;

import java.util.Arrays;

final class Base642
{
    private static final char[] BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
        .toCharArray();
    private static final int[] DECODE_TABLE = new int[256];

    static
    {
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0, iS = BASE64_ALPHABET.length; i < iS; i++)
            DECODE_TABLE[BASE64_ALPHABET[i]] = i;
        DECODE_TABLE['='] = 0;
    }

    /**
     * Encodes bytes array to the Base64 string.
     *
     * @param src        A bytes array to encode
     * @param offset     An array offset
     * @param length     A length to encode
     * @param splitLines If true the string will be splitted to lines (RFC 2045)
     * @return Encoded string
     */
    public static char[] encodeToChars(byte[] src, int offset, int length, boolean splitLines)
    {
        if (src == null || src.length == 0)
            return new char[0];
        int len = length;
        int len43 = len / 3 * 3;
        int outLen = (len - 1) / 3 + 1 << 2;
        outLen += (splitLines ? (outLen - 1) / 76 << 1 : 0);
        char buf[] = new char[outLen];
        for (int s = offset, d = 0, cc = 0; s < offset + len43; )
        {
            int i = (src[s++] & 0xff) << 16 | (src[s++] & 0xff) << 8 | src[s++] & 0xff;
            buf[d++] = BASE64_ALPHABET[i >>> 18 & 0x3f];
            buf[d++] = BASE64_ALPHABET[i >>> 12 & 0x3f];
            buf[d++] = BASE64_ALPHABET[i >>> 6 & 0x3f];
            buf[d++] = BASE64_ALPHABET[i & 0x3f];
            if (splitLines && ++cc == 19 && d < outLen - 2)
            {
                buf[d++] = '\r';
                buf[d++] = '\n';
                cc = 0;
            }
        }
        int left = len - len43;
        if (left > 0)
        {
            int i = ((src[offset + len43] & 0xff) << 10) | (left == 2 ? ((src[offset + len - 1] & 0xff) << 2) : 0);
            buf[outLen - 4] = BASE64_ALPHABET[i >> 12];
            buf[outLen - 3] = BASE64_ALPHABET[i >>> 6 & 0x3f];
            buf[outLen - 2] = left == 2 ? BASE64_ALPHABET[i & 0x3f] : '=';
            buf[outLen - 1] = '=';
        }
        return buf;
    }

    /**
     * Encodes bytes array to the Base64 string.
     *
     * @param src        A bytes array to encode
     * @param splitLines If true the string will be splitted to lines (RFC 2045)
     * @return Encoded string
     */
    public static String encodeToString(byte[] src, boolean splitLines)
    {
        return encodeToString(src, 0, src.length, splitLines);
    }

    /**
     * Encodes bytes array to the Base64 string.
     *
     * @param src        A bytes array to encode
     * @param offset     An array offset
     * @param length     A length to encode
     * @param splitLines If true the string will be splitted to lines (RFC 2045)
     * @return Encoded string
     */
    public static String encodeToString(byte[] src, int offset, int length, boolean splitLines)
    {
        return new String(encodeToChars(src, offset, length, splitLines));
    }

    /**
     * Decodes Base64 string to byte array.
     *
     * @param str A string to decode
     * @return Decoded bytes array
     */
    public static byte[] decode(String str)
    {
        int len = str != null ? str.length() : 0;
        if (len == 0)
            return ByteArrayConverter.EMPTY_BYTES;
        int invalid = 0;
        for (int i = 0; i < len; i++)
        {
            if (DECODE_TABLE[str.charAt(i)] < 0)
                invalid++;
        }
        return ((len - invalid) % 4 == 0) ? _decode(str, len, invalid) : null;
    }

    private static byte[] _decode(String src, int len, int invalidChars)
    {
        int padding = 0;
        for (int i = len; i > 1; )
        {
            if (DECODE_TABLE[src.charAt(--i)] > 0)
                break;
            if (src.charAt(i) == '=')
                padding++;
        }
        int outLen = ((len - invalidChars) * 6 >> 3) - padding;
        byte dst[] = new byte[outLen];
        for (int ip = 0, op = 0; op < outLen; )
        {
            int bits = 0;
            for (int j = 0; j < 4; j++)
            {
                int v = DECODE_TABLE[src.charAt(ip++)];
                if (v >= 0)
                    bits |= (v << 18 - (j * 6));
                else
                    j--;
            }
            dst[op++] = (byte)(bits >> 16);
            if (op < outLen)
            {
                dst[op++] = (byte)(bits >> 8);
                if (op < outLen)
                    dst[op++] = (byte)bits;
            }
        }
        return dst;
    }

    private Base642()
    {
    }

}
