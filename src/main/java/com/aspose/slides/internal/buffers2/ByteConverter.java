/*
 * Converts between Java primitive numbers and raw bytes in a chosen byte order, and renders byte
 * arrays as hex or decimal text. The public read and write methods for each width are thin
 * wrappers around readBits and writeBits; float and double travel as their IEEE bit patterns via
 * Float/Double bit conversions. The ToBytes helpers allocate an array of exactly the value's width
 * and write at bit 0. Positions are bit offsets: little-endian works only at byte-aligned offsets,
 * while big-endian also handles unaligned ones. All members are static and hold no mutable shared
 * state.
 */
package com.aspose.slides.internal.buffers2;

import com.aspose.slides.exceptions.NotImplementedException;

@Deprecated
public final class ByteConverter {

    private static final String[] ZERO_PADDING = {"", "0", "00", "000", "0000", "00000", "000000", "0000000", "00000000",
            "000000000", "0000000000", "0000 0000000", "000000000000", "0000000000000", "00000000000000",
            "00000000000000", "0000000000000000"};
       
    /**
     * The 8-byte-capable long from readBits is narrowed to its low 16 bits, so a big-endian 0xFF
     * 0xFE reads as (short)0xFFFE = -2.
     */
    public static short readInt16(final byte[] bytes, final int bitIndex, final boolean littleEndian) {
        return (short)readBits(bytes, bitIndex, 2, littleEndian);
    }
    
    public static int readInt32(final byte[] bytes, final int bitIndex, final boolean littleEndian) {
        return (int)readBits(bytes, bitIndex, 4, littleEndian);
    }
    
    /**
     * Reinterprets the 32 raw bits as IEEE 754 rather than converting a numeric value, so
     * 0x3F800000 yields 1.0f.
     */
    public static float readSingle(final byte[] bytes, final int bitIndex, final boolean littleEndian) {
        return Float.intBitsToFloat(readInt32(bytes, bitIndex, littleEndian));
    }
    
    public static long readInt64(final byte[] bytes, final int bitIndex, final boolean littleEndian) {
        return readBits(bytes, bitIndex, 8, littleEndian);
    }
    
    public static double readDouble(final byte[] bytes, final int bitIndex, final boolean littleEndian) {
        return Double.longBitsToDouble(readInt64(bytes, bitIndex, littleEndian));
    }
    
    /**
     * Returns the number of bytes written (2), not bits, even though the position argument is in
     * bits.
     */
    public static int writeInt16(final short value, final byte[] bytes, final int bitIndex, final boolean littleEndian) {
        return writeBits(value, bytes, bitIndex, 2, littleEndian);
    }
    
    public static int writeInt32(final int value, final byte[] bytes, final int bitIndex, final boolean littleEndian) {
        return writeBits(value, bytes, bitIndex, 4, littleEndian);
    }
    
    public static int writeSingle(final float value, final byte[] bytes, final int bitIndex, final boolean littleEndian) {
        return writeBits(Float.floatToIntBits(value), bytes, bitIndex, 4, littleEndian);
    }
    
    public static int writeInt64(final long value, final byte[] bytes, final int bitIndex, final boolean littleEndian) {
        return writeBits(value, bytes, bitIndex, 8, littleEndian);
    }
    
    public static int writeDouble(final double value, final byte[] bytes, final int bitIndex, final boolean littleEndian) {
        return writeBits(Double.doubleToLongBits(value), bytes, bitIndex, 8, littleEndian);
    }
    
    /**
     * Writing at bit 0 is byte-aligned, so these helpers work for both byte orders.
     */
    public static byte[] int16ToBytes(final short value, final boolean littleEndian) {
        final byte[] bytes = new byte[2];
        writeInt16(value, bytes, 0, littleEndian);
        return bytes;
    }
    
    public static byte[] int32ToBytes(final int value, final boolean littleEndian) {
        final byte[] bytes = new byte[4];
        writeInt32(value, bytes, 0, littleEndian);
        return bytes;
    }
    
    public static byte[] singleToBytes(final float value, final boolean littleEndian) {
        final byte[] bytes = new byte[4];
        writeSingle(value, bytes, 0, littleEndian);
        return bytes;
    }
    
    public static byte[] int64ToBytes(final long value, final boolean littleEndian) {
        final byte[] bytes = new byte[8];
        writeInt64(value, bytes, 0, littleEndian);
        return bytes;
    }
    
    public static byte[] doubleToBytes(final double value, final boolean littleEndian) {
        final byte[] bytes = new byte[8];
        writeDouble(value, bytes, 0, littleEndian);
        return bytes;
    }
    
    // Reads byteCount bytes starting at a bit offset; unaligned offsets are only supported for big-endian.
    private static long readBits(final byte[] bytes, final int bitIndex, final int byteCount, final boolean littleEndian) {
        // Each step shifts the accumulated value up one byte and ORs in the next, so the byte read
        // last ends up least significant; byteCount never exceeds 8 here, so nothing is shifted
        // out of the long.
        long value = 0L;
        if (littleEndian) {
            if (bitIndex % 8 == 0) {
                final int startIndex = bitIndex / 8;
                // Walking from the highest index down makes the byte at the highest address most
                // significant, so bytes 01 02 read as 0x0201.
                for (int i = byteCount - 1; i >= 0; --i) {
                    value = (value << 8 | ((long)bytes[startIndex + i] & 0xFFL));
                }
            }
            else {
                // Little-endian reads at a bit offset that is not a multiple of 8 throw instead of
                // returning a value.
                throw new NotImplementedException();
            }
        }
        else if (bitIndex % 8 == 0) {
            final int startIndex = bitIndex / 8;
            for (int i = 0; i < byteCount; ++i) {
                value = (value << 8 | ((long)bytes[startIndex + i] & 0xFFL));
            }
        }
        else {
            // Each output byte takes the low (8 - k) bits of one byte and the high k bits of the
            // next, with k = bitIndex % 8. For bitIndex 4 over AB CD EF with byteCount 2, this
            // gives BC then DE, so the result is 0xBCDE.
            final int leftShift = bitIndex % 8;
            final int rightShift = 8 - leftShift;
            final int startIndex = bitIndex / 8;
            for (int i = 0; i < byteCount; ++i) {
                value <<= 8;
                value |= ((long)(byte)(bytes[startIndex + i] << leftShift) & 0xFFL);
                // This reads one byte past the field, so the array must hold byteCount + 1 bytes
                // from startIndex on an unaligned read.
                value |= ((long)(byte)((long)(bytes[startIndex + i + 1] & 0xFF) >> rightShift) & 0xFFL);
            }
        }
        return value;
    }
    
    // Writes byteCount bytes starting at a bit offset, keeping the surrounding bits of unaligned writes.
    private static int writeBits(long value, final byte[] bytes, final int bitIndex, final int byteCount, final boolean littleEndian) {
        final int startIndex = bitIndex / 8;
        if (littleEndian) {
            if (bitIndex % 8 == 0) {
                for (int i = 0; i < byteCount; ++i) {
                    // The value is consumed from its low byte upward with an unsigned shift, so
                    // sign bits of negative inputs never leak into the written bytes.
                    bytes[startIndex + i] = (byte)(value & 0xFFL);
                    value >>>= 8;
                }
            }
            else {
                throw new NotImplementedException();
            }
        }
        else if (bitIndex % 8 == 0) {
            // Big-endian fills from the last byte backwards, so the least significant byte lands
            // at the highest address.
            for (int i = byteCount - 1; i >= 0; --i) {
                bytes[startIndex + i] = (byte)(value & 0xFFL);
                value >>>= 8;
            }
        }
        else {
            // Here rightShift is the bit offset k inside the first byte. For k = 3, mask0 = 0xE0
            // keeps the top three bits of the first byte, and mask2 = 0x1F keeps the low five bits
            // of the byte after the field.
            final int rightShift = bitIndex % 8;
            final int leftShift = 8 - rightShift;
            final byte mask0 = (byte)(255 << leftShift);
            final byte mask2 = (byte)(255 >>> rightShift);
            // Each pass rewrites two adjacent bytes. Going from last to first lets the next pass
            // re-read the byte just written and keep its low bits, which are already part of the
            // field, through mask2. The array needs byteCount + 1 bytes from startIndex.
            for (int i = byteCount - 1; i >= 0; --i) {
                final byte nextByte = bytes[startIndex + i + 1];
                final byte prevByte = bytes[startIndex + i];
                final byte newValue = (byte)(value & 0xFFL);
                final byte nextByte2 = (byte)(nextByte & mask2);
                final byte prevByte2 = (byte)(prevByte & mask0);
                final byte nextByte3 = (byte)(nextByte2 | newValue << leftShift);
                // The sign-extended byte is masked to 0..255 before the right shift so that no
                // one-bits from a negative newValue are shifted into the kept area.
                final byte prevByte3 = (byte)(prevByte2 | ((long)newValue & 0xFFL) >> rightShift);
                bytes[startIndex + i + 1] = nextByte3;
                bytes[startIndex + i] = prevByte3;
                value >>>= 8;
            }
        }
        return byteCount;
    }
    
    /**
     * A null array yields the literal "<NULL>". arrayTemplate is dereferenced further down, so
     * callers pass EMPTY rather than null when no template is wanted.
     */
    public static String toFormattedString(final byte[] bytes, final ByteFormat byteFormat, final Separator separator, final boolean addBrackets, final ArrayTemplate arrayTemplate) {
        if (bytes == null)
            return "<NULL>";
        final StringBuffer output = new StringBuffer();
        // Both source templates embed the body as an array initializer, so braces are forced for
        // them whatever addBrackets says.
        final boolean actualAddBrackets = addBrackets || arrayTemplate == ArrayTemplate.JAVA_TEMPLATE || arrayTemplate == ArrayTemplate.CSHARP_TEMPLATE;
        if (actualAddBrackets)
            output.append("{ ");
        for (int i = 0; i < bytes.length; i++) {
            final byte b = bytes[i];
            if (i != 0)
                output.append(separator.getValue());
            if (ByteFormat.HEX == byteFormat) {
                // The byte is masked to 0..255 before conversion so negative bytes print as two
                // hex digits. A single digit gets a leading zero, so 0x0A becomes "0A" and 0xFF
                // becomes "FF".
                final String hexValue = Integer.toHexString(b & 0xFF);
                if (hexValue.length() < 2)
                    output.append("0");
                output.append(hexValue.toUpperCase());
            }
            else if (ByteFormat.HEX_0X == byteFormat) {
                output.append("0x");
                final String hexValue = Integer.toHexString(b & 0xFF);
                if (hexValue.length() < 2)
                    output.append("0");
                output.append(hexValue.toUpperCase());
            }
            else if (ByteFormat.HEX_BYTE_CAST == byteFormat) {
                output.append("(byte)0x");
                final String hexValue = Integer.toHexString(b & 0xFF);
                if (hexValue.length() < 2)
                    output.append("0");
                output.append(hexValue.toUpperCase());
            }
            else if (ByteFormat.DECIMAL == byteFormat) {
                // DECIMAL prints the signed byte value, so 0xFF appears as -1.
                output.append(Long.toString(b));
            }
        }
        if (actualAddBrackets)
            output.append(" }");
        final String templateString = arrayTemplate.getTemplate();
        // EMPTY holds a null template, so it returns the bracketed or plain list unchanged.
        if (templateString == null || "".equals(templateString))
            return output.toString();
        // Placeholders are ${0} = byte count, ${1} = bit count and ${2} = formatted list; for 3
        // bytes that is 3 and 24.
        return templateString.replace("${0}", "" + bytes.length).replace("${1}", "" + bytes.length * 8).replace("${2}", output.toString());
    }
    
    public static void reverse(final byte[] bytes) {
        if (bytes == null)
            return;
        // Swaps in place from both ends until they meet; an odd-length array leaves its middle
        // byte untouched, and arrays of length 0 or 1 are not changed.
        for (int left = 0, right = bytes.length - 1; right > left; --right, ++left) {
            final byte buf = bytes[right];
            bytes[right] = bytes[left];
            bytes[left] = buf;
        }
    }
    
    
    /**
     * Acts as a closed set of constants: the private constructor blocks new instances, and
     * toFormattedString matches them by reference.
     */
    public static final class ByteFormat {
        
        public static final ByteFormat HEX = new ByteFormat();
        
        public static final ByteFormat HEX_BYTE_CAST = new ByteFormat();
        
        public static final ByteFormat HEX_0X = new ByteFormat();
        
        public static final ByteFormat DECIMAL = new ByteFormat();

        
        private ByteFormat() {
        }
    }
    
    
    public static final class ArrayTemplate {
        
        public static final ArrayTemplate EMPTY;
        
        public static final ArrayTemplate JAVA_TEMPLATE;
        
        public static final ArrayTemplate CSHARP_TEMPLATE;
        
        /**
         * A null template means no wrapping; otherwise it holds the ${n} placeholders filled in by
         * toFormattedString.
         */
        private String template;
        
        static {
            EMPTY = new ArrayTemplate(null);
            JAVA_TEMPLATE = new ArrayTemplate("/**\n * ${0} bytes (${1} bits)\n */\nprivate static final byte[] byteArray = ${2};");
            CSHARP_TEMPLATE = new ArrayTemplate("//<summary>\n// ${0} bytes (${1} bits)\n//</summary>\nprivate static readonly byte[] byteArray = new byte[${0}] ${2};");
        }
        
        private ArrayTemplate(final String template) {
            this.template = template;
        }
        
        public String getTemplate() {
            return this.template;
        }
    }
    
    
    public enum Separator {
        /**
         * Each constant's string is placed between consecutive bytes, never before the first or
         * after the last.
         */
        NONE(""),
        SPACE(" "),
        DOT("."),
        COMMA(","),
        HYPHEN("-");

        private String value;
        
        private Separator(final String value) {
            this.value = value;
        }
        
        public String getValue() {
            return this.value;
        }
    }
    
}
