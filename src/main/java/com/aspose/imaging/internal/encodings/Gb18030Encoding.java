/*
 * Converts between UTF-16 text and GB18030 bytes, which use one, two or four bytes per character.
 * Each counting and conversion override builds a new Gb18030CharEncoder or Gb18030ByteDecoder with
 * the encoding's current fallback and delegates to it, so every call starts from a fresh coder.
 * getEncoder and getDecoder instead return wrapper objects that each hold one such coder. Encoding
 * writes ASCII as is, maps some ranges by fixed arithmetic offsets and looks the rest up in
 * Gb18030EncodeTables. Decoding sorts bytes into ASCII, lead, trail and digit bytes and reverses
 * the mapping with Gb18030DecodeTables.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.decoders.BufferedDecoder;
import com.aspose.imaging.internal.decoders.DecodeBuffer;
import com.aspose.imaging.internal.decoders.WrappedDecoder;
import com.aspose.imaging.internal.encoders.BufferedEncoder;
import com.aspose.imaging.internal.encoders.EncodeBuffer;
import com.aspose.imaging.internal.encoders.WrappedEncoder;
import com.aspose.imaging.internal.lang.CharHelper;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.DecoderFallback;
import com.aspose.imaging.internal.encoding2.Encoder;
import com.aspose.imaging.internal.encoding2.EncoderFallback;

public class Gb18030Encoding extends AsciiEncoding2 {
    public Gb18030Encoding() {
        super(54936);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // A new coder per call means nothing from an earlier call is seen here, and the fallback
        // used is whichever one is set on the encoding at the time of the call.
        return new Gb18030CharEncoder(getEncoderFallback()).getByteCount(chars, index, count);
    }

    @Override
    public int getBytes(char[] chars, int num, int num2, byte[] bytes, int num3) {
        return new Gb18030CharEncoder(getEncoderFallback()).getBytes(chars, num, num2, bytes, num3);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return new Gb18030ByteDecoder(getDecoderFallback()).getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return new Gb18030ByteDecoder(getDecoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public Encoder getEncoder() {
        // Unlike the one-shot methods above, the returned wrapper keeps a single
        // Gb18030CharEncoder for all of its own calls.
        return new Gb18030Encoder(getEncoderFallback());
    }

    @Override
    public Decoder getDecoder() {
        return new Gb18030Decoder(getDecoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount) {
        return new Gb18030CharEncoder(getEncoderFallback()).getMaxByteCount(charCount);
    }

    @Override
    public int getMaxCharCount(int count) {
        return new Gb18030ByteDecoder(getDecoderFallback()).getMaxCharCount(count);
    }

    /**
     * Overrides BufferedEncoder's per-character hooks to write GB18030 bytes into the
     * EncodeBuffer.
     */
    private static class Gb18030CharEncoder extends BufferedEncoder {
        protected Gb18030CharEncoder(EncoderFallback encoderFallback) {
            super(encoderFallback);
        }

        @Override
        protected int getMaxByteCount(int charCount) {
            // Allows four bytes per char plus one char of headroom, scaled by the largest
            // substitution the fallback can produce; the product is kept in a long so the overflow
            // check sees its true value. Example: 10 chars with a one-char fallback give (10+1)*4
            // = 44.
            long num = charCount + 1L;
            if (fallback.getMaxCharCount() > 1) {
                num *= (long) fallback.getMaxCharCount();
            }
            num *= (long) 4;
            if (num > (long) Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException("charCount", "ArgumentOutOfRange_GetByteCountOverflow");
            }
            return (int) num;
        }

        @Override
        protected void encodeSurrogatePair(EncodeBuffer enc, char high, char low) {
            // Supplementary code points become a four-byte sequence whose linear index is the code
            // point plus 123464. Example: U+10000 gives 65536+123464 = 189000, which
            // writeFourBytes emits as 0x90 0x30 0x81 0x30; emitFourByte in the decoder turns that
            // back into U+10000.
            int codePoint = Character.toCodePoint(high, low);
            codePoint += 123464;
            writeFourBytes(enc, codePoint);
        }

        @Override
        protected void encodeChar(EncodeBuffer enc, char ch) {
            if ((ch >= 0) && (ch <= 127)) {
                encodeAscii(enc, ch);
                return;
            }
            if ((ch > 0xa4c6) && (ch < 0xe000)) {
                // Surrogates in this range are not written here
                if (ch >= 0xa4c7 && ch <= 0xd7ff) {
                    // Chars 0xA4C7..0xD7FF bypass the tables and use linear index ch - 21827.
                    // Example: 0xA4C7 (42183) gives 20356, written as 0x82 0x36 0x94 0x36; the
                    // decoder sees 20356 in its 0x4A63..0x82BC range and adds 0x5543 back.
                    int codePoint = ch;
                    codePoint -= 21827;
                    writeFourBytes(enc, codePoint);
                }
                return;
            }
            // A table value of 0xFFFD is treated as unmappable and the char goes to the encoder
            // fallback.
            int gbValue = lookupGbCode(ch);
            if (gbValue == 0xfffd) {
                invokeFallback(enc, ch, enc.position - 1);
                return;
            }
            // A high byte above 0x80 means a two-byte code
            int high = (gbValue & 0xff00) >> 8;
            int low = gbValue & 0xff;
            if (high > 0x80) {
                writeTwoBytes(enc, high, low);
                return;
            }
            // Otherwise the table value is a compact four-byte index: the high byte less 0x20
            // counts blocks of 256 and the low byte is added. For a table value of 0x2105 the base
            // is 1*256+5 = 261, before the range offset below.
            int outIndex = ((high - 0x20) * 256) + low;
            // Chars 0xE000..0xF8FF and chars from 0xF900 up share this compact form but lie
            // further along the four-byte index space, so each range adds its own fixed offset.
            if (ch >= 0xe000 & ch < 0xf900) {
                outIndex += 33469;
            } else if (ch >= 0xf900) {
                outIndex += 37801;
            }
            writeFourBytes(enc, outIndex);
        }

        @Override
        protected void encodeCodeUnit(EncodeBuffer fallbackBuffer, int ch) {
            // Surrogate code units are written as a four-byte sequence of their own value, because
            // encodeChar writes nothing for 0xD800..0xDFFF. Example: 0xD800 (55296) becomes 0x85
            // 0x33 0xF0 0x36.
            if (CharHelper.isSurrogate((char) ch)) {
                writeFourBytes(fallbackBuffer, (char) ch);
            } else
                encodeChar(fallbackBuffer, (char) ch);
        }

        private void encodeAscii(EncodeBuffer fallbackBuffer, char ch) {
            fallbackBuffer.append((byte) ch);
        }

        private void writeTwoBytes(EncodeBuffer fallbackBuffer, int ch1, int ch2) {
            fallbackBuffer.append((byte) ch1);
            fallbackBuffer.append((byte) ch2);
        }

        private void writeFourBytes(EncodeBuffer fallbackBuffer, int ch) {
            // Splits the linear index into mixed-radix digits of base 10, 126 and 10, starting
            // from the least significant end. Bytes two and four become ASCII digits, byte three
            // becomes 0x81 plus a remainder mod 126, and the lead is 0x81 plus index/12600.
            // Example: 189000 gives digit 0, then 18900%126 = 0 giving 0x81, then 150%10 = 0
            // giving 0x30, and lead 15+129 = 0x90.
            byte lb = (byte) ((ch % 10) + 48);
            ch = ch / 10;
            byte nb3 = (byte) ((ch % 126) + 129);
            ch = ch / 126;
            byte nb2 = (byte) ((ch % 10) + 48);
            byte lead = (byte) ((ch / 10) + 129);
            fallbackBuffer.append(lead);
            fallbackBuffer.append(nb2);
            fallbackBuffer.append(nb3);
            fallbackBuffer.append(lb);
        }

        private int lookupGbCode(char ch) {
            // Two-level lookup: pageIndex maps the char's high byte to a value that, shifted left
            // by 8, holds a page number from bit 12 up and a row offset in its low 12 bits. The
            // char's low byte then picks the entry within that row of the page string.
            short[] pageIndex = Gb18030EncodeTables.pageIndex;
            String[] pages = Gb18030EncodeTables.pages;
            int ch2 = pageIndex[(ch & 0xff00) >> 8] << 8;
            return pages[ch2 >> 12].charAt((ch2 & 0xfff) + (ch & 0xff));
        }
    }

    /**
     * Overrides BufferedDecoder's decodeNext to read one GB18030 sequence at a time, advancing the
     * DecodeBuffer position as bytes are used.
     */
    private static class Gb18030ByteDecoder extends BufferedDecoder {
        protected Gb18030ByteDecoder(DecoderFallback decoderFallback) {
            super(decoderFallback);
        }

        @Override
        public int getMaxCharCount(int byteCount) {
            if (byteCount < 0) {
                throw new ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_NeedNonNegNum");
            }
            // Leaves room for three chars beyond the byte count, scaled by the fallback's largest
            // substitution, and computes in long so the overflow check works. Example: 10 bytes
            // with a two-char fallback give (10+3)*2 = 26.
            long num = byteCount + 3L;
            if (fallback.getMaxCharCount() > 1) {
                num *= fallback.getMaxCharCount();
            }
            if (num > Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_GetCharCountOverflow");
            }
            return (int) num;
        }

        @Override
        protected void decodeNext(DecodeBuffer fallbackBuffer) {
            int ch3;
            int ch4;
            // Reads one byte and advances. Each later branch either consumes the rest of the
            // sequence or moves position back, so bytes after a bad lead are decoded again on the
            // next call.
            int lead = fallbackBuffer.bytes[fallbackBuffer.position++] & 0xff;
            if (isAsciiByte(lead)) {
                emitSingleByte(fallbackBuffer, lead);
                return;
            }
            // Bytes 0x80 and 0xFF are neither ASCII nor lead bytes and go to the fallback on their
            // own.
            if (!isLeadByte(lead)) {     // check what is it
                invokeFallback(fallbackBuffer, new byte[]{(byte) lead}, fallbackBuffer.position - 1);
                return;
            }
            // check if there are buffer enough
            if (!fallbackBuffer.hasRemaining()) {
                // Steps back onto the lead so that handleIncomplete is reached with position at
                // the start of the unfinished sequence.
                fallbackBuffer.position--;
                handleIncomplete(fallbackBuffer);
                return;
            }
            int trail = fallbackBuffer.bytes[fallbackBuffer.position] & 0xff;
            // Trail bytes 0x40..0x7E and 0x80..0xFE complete a two-byte code.
            if (isTrailByte(trail)) {
                fallbackBuffer.position++;
                emitDoubleByte(fallbackBuffer, lead, trail);
                return;
            }
            // A second byte that is neither trail nor digit sends only the lead to the fallback.
            // Position still points at that byte, so it is decoded on its own next.
            if (!isDigitByte(trail)) {
                invokeFallback(fallbackBuffer, new byte[]{(byte) lead}, fallbackBuffer.position - 1);
                return;
            }
            // check if there are buffer enough - take more bytes
            fallbackBuffer.position++;
            if (!fallbackBuffer.hasRemaining(2)) {
                // do not exist more bytes
                fallbackBuffer.position -= 2;
                handleIncomplete(fallbackBuffer);
                return;
            }
            // read another two bytes of a four byte sequence
            ch3 = fallbackBuffer.bytes[fallbackBuffer.position] & 0xff;
            ch4 = fallbackBuffer.bytes[fallbackBuffer.position + 1] & 0xff;
            if (!isLeadByte(ch3) || !isDigitByte(ch4)) {
                // Moves back from the third byte to the digit. The position passed to
                // invokeFallback then names the lead, and decoding resumes at the digit.
                fallbackBuffer.position--;
                invokeFallback(fallbackBuffer, new byte[]{(byte) lead}, fallbackBuffer.position - 1);
                return;
            }
            fallbackBuffer.position += 2;
            emitFourByte(fallbackBuffer, lead, trail, ch3, ch4);
        }

        private boolean isDigitByte(int ch) {
            return (ch >= 0x30) && (ch <= 0x39);
        }

        private boolean isTrailByte(int b) {
            return ((b >= 0x40) && (b <= 0x7e)) || ((b >= 0x80) && (b <= 0xfe));
        }

        private boolean isLeadByte(int b) {
            return (b >= 0x81) && (b <= 0xfe);
        }

        private boolean isAsciiByte(int ch) {
            return (ch & 0xFFFFFF80) == 0;
        }

        private void emitSingleByte(DecodeBuffer fallbackBuffer, int ch) {
            fallbackBuffer.append((char) ch);
        }

        private void emitDoubleByte(DecodeBuffer fallbackBuffer, int ch1, int ch2) {
            // Each table row covers trail bytes 0x40..0xFE, which is 191 slots. The lead's index
            // entry holds the page number above its low nibble and the row inside that page in the
            // low nibble. Example: an entry of 0x23 with trail 0x41 reads page 2 at 3*191+1 = 574.
            int firstDoubleByteTrailByteMin = 0x40;
            int firstDoubleByteTrailByteMax = 0xfe;
            if ((ch1 >= 0) && (ch1 <= Gb18030DecodeTables.twoByteIndex.length) && (ch2 >= firstDoubleByteTrailByteMin) &&
                    (ch2 <= firstDoubleByteTrailByteMax)) {
                int index = ((Gb18030DecodeTables.twoByteIndex[ch1] & 0xf) *
                        (firstDoubleByteTrailByteMax - firstDoubleByteTrailByteMin + 1)) +
                        (ch2 - firstDoubleByteTrailByteMin);
                fallbackBuffer.append(Gb18030DecodeTables.twoBytePages[Gb18030DecodeTables.twoByteIndex[ch1] >> 4].charAt(index));
                return;
            }
            // The position passed to the fallback is two bytes back, at the lead.
            invokeFallback(fallbackBuffer, new byte[]{(byte) ch1, (byte) ch2}, fallbackBuffer.position - 2);
            return;
        }

        private void emitFourByte(DecodeBuffer fallbackBuffer, int ch1, int ch2, int ch3, int ch4) {
            // Reverses writeFourBytes. The linear index is (((b1-0x81)*10 + (b2-0x30))*126 +
            // (b3-0x81))*10 + (b4-0x30). So 0x81 0x30 0x81 0x30 is 0, and 0x90 0x30 0x81 0x30 is
            // 189000.
            int ch = (((((((ch1 - 0x81) * 10) + (ch2 - 0x30)) * 0x7e) + (ch3 - 0x81)) *
                    10) + (ch4 - 0x30));
            // The branches split the index space. Indexes up to 0x4A62, 0x82BD..0x830D and
            // 0x93A9..0x99F9 use table lookups. Indexes 0x4A63..0x82BC add the fixed offset
            // 0x5543, and 0x830E..0x93A8 add 0x6557. Indexes from 0x2E248 become supplementary
            // code points. Anything else goes to the fallback.
            if (ch <= 0x4a62) {
                emitBMPSurrogates(fallbackBuffer, ch1, ch2, ch3, ch4, ch);
            } else if ((ch > 0x4a62) && (ch <= 0x82bc)) {
                fallbackBuffer.append((char) (ch + 0x5543));
            } else if ((ch >= 0x82bd) && (ch <= 0x830d)) {
                emitBMPSurrogates(fallbackBuffer, ch1, ch2, ch3, ch4, ch);
            } else if ((ch >= 0x830d) && (ch <= 0x93a8)) {
                fallbackBuffer.append((char) (ch + 0x6557));
            } else if ((ch >= 0x93a9) && (ch <= 0x99f9)) {
                emitBMPSurrogates(fallbackBuffer, ch1, ch2, ch3, ch4, ch);
            } else if ((ch >= 0x2e248) && (ch < 0x12e248)) {
                if (ch >= 0x12e248) {
                    invokeFallback(fallbackBuffer, new byte[]{(byte) ch1, (byte) ch2, (byte) ch3, (byte) ch4}, fallbackBuffer.position - 4);
                    return;
                }
                // Subtracting 0x1E248 turns the index into a code point, with 0x10000 at the start
                // of the range, which is then split into a high and a low surrogate. Example:
                // 189000 gives 0x10000, emitted as 0xD800 0xDC00.
                ch = (ch - 0x1e248);
                fallbackBuffer.append((char) (((ch - 0x10000) / 0x400) + 0xd800));
                fallbackBuffer.append((char) (((ch - 0x10000) % 0x400) + 0xdc00));
            } else {
                invokeFallback(fallbackBuffer, new byte[]{(byte) ch1, (byte) ch2, (byte) ch3, (byte) ch4}, fallbackBuffer.position - 4);
            }
        }

        private void emitBMPSurrogates(DecodeBuffer fallbackBuffer, int ch1, int ch2, int ch3, int ch4, int ch) {
            // Looks the linear index up in fourBytePages. Its high byte picks an index entry, with
            // the page above the low nibble and the row in the low nibble, and its low byte is the
            // column in a 256-slot row.
            int high = (ch >> 8) & 0xff;
            int low = ch & 0xff;
            int srrogateMappingTableMinLow = 0x0;
            int srrogateMappingTableMaxLow = 0xff;
            if ((high >= 0) && (high <= Gb18030DecodeTables.fourByteIndex.length) && (low >= srrogateMappingTableMinLow) &&
                    (low <= srrogateMappingTableMaxLow)) {
                int index = ((Gb18030DecodeTables.fourByteIndex[high] & 0xf) *
                        (srrogateMappingTableMaxLow - srrogateMappingTableMinLow + 1)) +
                        (low - srrogateMappingTableMinLow);
                fallbackBuffer.append(Gb18030DecodeTables.fourBytePages[Gb18030DecodeTables.fourByteIndex[high] >> 4].charAt(index));
                return;
            }
            // The position passed to the fallback is four bytes back, at the lead of this
            // sequence.
            invokeFallback(fallbackBuffer, new byte[]{(byte) ch1, (byte) ch2, (byte) ch3, (byte) ch4}, fallbackBuffer.position - 4);
            return;
        }
    }

    private static class Gb18030Encoder extends WrappedEncoder {
        protected Gb18030Encoder(EncoderFallback fallback) {
            super(new Gb18030CharEncoder(fallback));
        }
    }

    private static class Gb18030Decoder extends WrappedDecoder {
        protected Gb18030Decoder(DecoderFallback fallback) {
            super(new Gb18030ByteDecoder(fallback));
        }
    }
}
