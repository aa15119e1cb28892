/*
 * Decodes a standard Base64 string (A–Z, a–z, 0–9, +, /, with = padding) into bytes, skipping any
 * character outside that set.
 */
package com.aspose.slides.internal.buffers2;

import java.util.Arrays;

public final class Base64Decoder {
    private static final char[] ALPHABET
            = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static final int[] decodeTable = new int[256];

    static {
        Arrays.fill(decodeTable, -1);
        for (int i = 0, l = ALPHABET.length; i < l; i++)
            decodeTable[ALPHABET[i]] = i;
        // Padding decodes as zero bits, so full four-character groups can be processed uniformly.
        decodeTable['='] = 0;
    }

    public static final byte[] decode(String s) {
        int len = s != null ? s.length() : 0;
        if (len == 0)
            return new byte[0];

        int i;
        int padding = 0;
        int placeHolders = 0;
        // characters outside the alphabet are counted and skipped while decoding
        for (i = 0; i < len; i++) {
            if (decodeTable[s.charAt(i)] < 0)
                placeHolders++;
        }
        // Returns null unless the count of alphabet characters is a multiple of four.
        if ((len - placeHolders) % 4 != 0)
            return null;
        // Walks back from the end over zero-valued or skipped characters, counting '=' until a
        // non-zero digit appears. For "TQ==" this gives padding 2.
        for (i = len; i > 1; ) {
            if (decodeTable[s.charAt(--i)] > 0)
                break;
            if (s.charAt(i) == '=')
                padding++;
        }

        // Six bits per character, less the padding bytes: for "TQ==" this is (24 >> 3) - 2 = 1
        // byte.
        int l = (((len - placeHolders) * 6) >> 3) - padding;

        byte[] arr = new byte[l];

        int idx = 0;
        for (i = 0; idx < l; ) {
            int tmp = 0;
            for (int p = 0; p < 4; p++) {
                int d = decodeTable[s.charAt(i++)];
                // Skipped characters do not count toward the four digits of a group.
                if (d >= 0)
                    tmp |= d << (18 - p * 6);
                else p--;
            }
            // For "TQ==", tmp >> 16 yields (19 << 2) | 1 = 77.
            arr[idx++] = (byte) (tmp >> 16);
            if (idx < l) {
                arr[idx++] = (byte) (tmp >> 8);
                if (idx < l)
                    arr[idx++] = (byte) tmp;
            }
        }
        return arr;
    }
}
