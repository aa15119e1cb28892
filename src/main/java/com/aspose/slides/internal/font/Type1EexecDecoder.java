/*
 * Decrypts the eexec-encrypted part of a Type 1 font, collecting the decrypted bytes in a buffer
 * that is copied into result when the section ends. The base class is given start markers
 * ("currentfile eexec" with any of three line endings) and an end marker of zeros, and passes
 * bytes to decodeByte one at a time. In hex mode each encrypted byte is formed from a pair of hex
 * digits; otherwise the input is read as PFB-style segments whose six-byte headers give the length
 * of the data that follows. reset must run before decoding so that the cipher and segment state
 * start fresh.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.ArrayHolder;

public class Type1EexecDecoder extends MetricsWriterBase {
    private Type1Cipher decryptor;

    private ByteBuffer2 output;

    private byte[] result;

    public final byte[] getResult() {
        return result;
    }


    public Type1EexecDecoder(ByteSource writer, MetricsWriterBase parent) {
        super(writer, parent);
        this.startSignatures = new byte[][]{Encoding.getDefault().getBytes("currentfile eexec\n"),
                Encoding.getDefault().getBytes("currentfile eexec\r\n"),
                Encoding.getDefault().getBytes("currentfile eexec\r")};
        this.endSignatures = new byte[][]{Encoding.getDefault().getBytes("0000000000000000000")};

        hexBuffer = new List<Byte>(6);
    }


    @Override
    public void reset() {
        this.decryptor = new Type1Cipher(0);
        this.skipCount = 0;
        this.output = null;

        super.reset();
    }


    @Override
    protected void finish() {
        // Only the filled length of the buffer is copied, so result carries no spare capacity.
        result = new byte[this.output.getLength()];
        ArrayHolder.copy(ArrayHolder.wrap(output.getBuffer()), 0, ArrayHolder.wrap(result), 0, output.getLength());
        output = null;
        super.finish();
    }


    @Override
    protected void decodeByte(int index) {
        byte b = data[index];
        boolean skip = false;

        // The output buffer is created lazily on the first decoded byte and sized from the bytes
        // that remain.
        if (output == null) {
            if (getOptions().isHex()) {
                output = new ByteBuffer2(data.length - index / 2);
            } else {
                output = new ByteBuffer2(data.length - index);
            }
        }

        // In hex mode, characters that are not hex digits are ignored and two digits make one
        // byte; for example '3' and 'F' give 0x10*3 + 15 = 63.
        if (getOptions().isHex()) {
            byte[] t = new byte[]{0};
            boolean isHex = Type1EexecDecoder.parseHexDigit(data[index], t);
            byte hexValue = t[0];
            if (isHex) {
                hexPair[hexCount++] = hexValue;
                if (hexCount >= 2) {
                    b = (byte) (0x10 * (hexPair[0] & 0xff) + (hexPair[1] & 0xff));
                    skip = true;
                    hexCount = 0;
                }
            }
        } else if (skipCount <= 0) {
            // Binary mode reads a six-byte header: 0x80, a segment type of 1 or 2, and a four-byte
            // little-endian length. If the first two bytes do not match, skipCount is set to its
            // largest value so the rest of the input is treated as data.
            if (hexBuffer.size() == 0 && (data[index] & 0xff) != 0x80 ||
                    hexBuffer.size() == 1 && ((data[index] & 0xff) != 2 && (data[index] & 0xff) != 1)) {
                skipCount = 0x7FFFFFFF;
                skip = true;
            }
            hexBuffer.addItem(data[index]);
            if (hexBuffer.size() == 6) {
                // For example, header bytes 80 02 10 00 00 00 give a length of 0x10, so the next
                // 16 bytes are decrypted and then a new header is expected.
                skipCount = (hexBuffer.get_Item(5) & 0xff) << 24;
                skipCount += (hexBuffer.get_Item(4) & 0xff) << 16;
                skipCount += (hexBuffer.get_Item(3) & 0xff) << 8;
                skipCount += hexBuffer.get_Item(2) & 0xff;
                hexBuffer.clear();
            }
        } else {
            skip = true;
        }
        // When skip is set, the current byte is decrypted and appended to the output; header bytes
        // leave it false and are dropped.
        if (skip) {
            output.append(decryptor.decrypt(b));
            if (!getOptions().isHex()) {
                // Only binary mode counts down the segment length, because hex mode has no
                // segments.
                skipCount--;
            }
        }
        // The base class still receives every byte, whether or not it was appended.
        super.decodeByte(index);
    }

    private List<Byte> hexBuffer;

    private int skipCount;

    private byte[] hexPair = new byte[2];

    private int hexCount;

    /**
     * Converts an ASCII hex digit in place: '0'-'9' become 0-9, and 'A'-'F' or 'a'-'f' become
     * 10-15, so 'C' (67) minus 55 gives 12. Any other byte returns false and leaves d[0] holding
     * the raw byte.
     */
    private static boolean parseHexDigit(byte b, byte[] d) {
        d[0] = b;
        if (((d[0]) & 0xff) >= 48 && ((d[0]) & 0xff) <= 57) {
            d[0] = (byte) ((byte) ((d[0]) & 0xff) - 48);
            return true;
        } else if (((d[0]) & 0xff) >= 65 && ((d[0]) & 0xff) <= 70) {
            d[0] = (byte) ((byte) ((d[0]) & 0xff) - 55);
            return true;
        } else if (((d[0]) & 0xff) >= 97 && ((d[0]) & 0xff) <= 102) {
            d[0] = (byte) ((byte) ((d[0]) & 0xff) - 87);
            return true;
        } else {
            return false;
        }
    }
}
