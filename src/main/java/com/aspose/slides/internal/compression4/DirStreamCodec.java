/*
 * Validates and writes the fixed header of the "_VBA_PROJECT" stream, as VbaProjectContainer uses
 * it. The byte-stream constructor copies the bytes into memory, checks the header and skips the
 * rest. No parsed value is kept. writeTo always writes the same 7 bytes: two 16-bit words, one
 * byte and one more word (2 + 2 + 1 + 2).
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.bytes.ByteStream;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.util.TypeChecks;

class DirStreamCodec {
    DirStreamCodec() {

    }

    /**
     * Both reader and memory stream are disposed in nested finally blocks, so they are released
     * even when verifyHeader throws FormatException2.
     */
    DirStreamCodec(ByteStream byteStream) {
        final MemoryStream2 ms = new MemoryStream2(byteStream.toByteArray());
        try {
            final StreamReader2 r = new StreamReader2(ms);
            try {
                verifyHeader(r);
            } finally {
                if (r != null) {
                    r.dispose();
                }
            }
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Only the first word (0x61CC) and the single byte are checked; the second and fourth words
     * are read and ignored. After those 7 bytes, the remaining length minus 7 is passed to skip.
     */
    private void verifyHeader(StreamReader2 reader2) {
        if (TypeChecks.toUnsigned(reader2.readUInt16(), 8) != 0x61CC) {
            throw new FormatException2();
        }
        reader2.readUInt16();
        if (TypeChecks.maskBits(reader2.readByte(), 6) != 0) {
            throw new FormatException2();
        }
        reader2.readUInt16();
        reader2.skip(TypeChecks.maskBits(reader2.getStream().getLength() - 7L, 11));
    }

    /**
     * The header is built in a memory stream and copied into byteStream as one array before both
     * are disposed.
     */
    public void writeTo(ByteStream byteStream) {
        final MemoryStream2 ms = new MemoryStream2();
        try {
            final EscherOutputStream writer = new EscherOutputStream(ms);
            try {
                writer.writeUInt16(TypeChecks.toUnsigned(0x61CC, 9));
                writer.writeUInt16(TypeChecks.toUnsigned(0xFFFF, 9));
                writer.writeByte(TypeChecks.toByte(0, 9));
                writer.writeUInt16(TypeChecks.toUnsigned(0x0000, 9));
                byteStream.write(ms.toArray());
            } finally {
                if (writer != null) {

                    writer.dispose();
                }
            }
        } finally {
            if (ms != null) {

                ms.dispose();
            }
        }
    }
}
