/*
 * Reads and writes the fields of one image resource block: a four-character "8BIM" signature, an
 * id, a name with a one-byte length and data with a length prefix. After the name and after the
 * data, one pad byte is written or skipped when the stream position is odd. The reader and writer
 * therefore pad at the same places. Every public method checks its reader or writer for null.
 * Reads consume bytes from the reader's stream, and writes append to the writer's stream.
 */
package com.aspose.imaging.internal.imageresources2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding2.l;
import com.aspose.imaging.internal.conversion.aU;
import com.aspose.imaging.internal.file.a_2;
import com.aspose.imaging.internal.file.b_2;
import com.aspose.imaging.internal.enums.d_2;
import com.aspose.imaging.system.io.Stream;

public final class ImageResourceIo {
    private static final String SIGNATURE = "8BIM";
    private static final String WRITER_LABEL = "writer";
    private static final String READER_LABEL = "reader";

    private ImageResourceIo() {
    }

    public static void checkSignature(a_2 reader) {
        if (reader == null) {
            throw new ArgumentNullException(READER_LABEL);
        }
        // Reads as many bytes as the signature has characters and decodes them with l.x(). Any
        // other text throws and reports both the expected and the actual values.
        byte[] signatureData = reader.i(SIGNATURE.length());
        String signature = l.x().c(signatureData, 0, signatureData.length);
        if (!SIGNATURE.equals(signature)) {
            throw new com.aspose.imaging.internal.Exceptions.Exception(aU.a("Invalid Image Resource header. Expected: '{0}'. Actual: '{1}'",
                    new Object[]{SIGNATURE, signature}));
        }
    }

    public static short readResourceId(a_2 reader) {
        if (reader == null) {
            throw new ArgumentNullException(READER_LABEL);
        }
        return readRawId(reader);
    }

    public static String readResourceName(a_2 reader) {
        if (reader == null) {
            throw new ArgumentNullException(READER_LABEL);
        }
        // The length byte is made unsigned with & 0xff, so a name can be 0..255 bytes long. A zero
        // length gives aU.a without decoding.
        byte nameLength = reader.z();
        byte[] nameData = reader.i(nameLength & 0xff);
        String name = (nameLength & 0xff) > 0 ? l.x().c(nameData, 0, nameData.length) : aU.a;
        // The check uses the position after the name. If a block starts at 0, the name starts at
        // 6: a 3-byte name ends at 10 and needs no pad, while a 2-byte name ends at 9 and one byte
        // is skipped.
        skipPadding(reader);
        return name;
    }

    public static byte[] readResourceData(a_2 reader) {
        if (reader == null) {
            throw new ArgumentNullException(READER_LABEL);
        }
        int dataLength = readRawLength(reader);
        // Only a negative length is rejected here; a length larger than the remaining bytes is
        // clamped below instead.
        if (dataLength < 0) {
            throw new com.aspose.imaging.internal.Exceptions.Exception(aU.a("Invalid Image Resource data length: {0}",
                    new Object[]{dataLength}));
        }
        Stream stream = reader.t();
        // If 100 bytes are declared and 40 remain, a 40-byte array comes back rather than a read
        // past the end. Math.max keeps the count at zero or more if the position is past the
        // length.
        long remaining = Math.max(0L, stream.getLength() - stream.getPosition());
        byte[] data = reader.i((int) Math.min((long) dataLength, remaining));
        skipPadding(reader);
        return data;
    }

    public static void writeSignature(b_2 writer) {
        if (writer == null) {
            throw new ArgumentNullException(WRITER_LABEL);
        }

        writer.a(l.x().c(SIGNATURE));
    }

    public static void writeResourceId(b_2 writer, short resourceId) {
        if (writer == null) {
            throw new ArgumentNullException(WRITER_LABEL);
        }
        writer.a(com.aspose.imaging.internal.fH.a_2.a(resourceId));
    }

    public static void writeResourceName(b_2 writer, String name) {
        if (writer == null) {
            throw new ArgumentNullException(WRITER_LABEL);
        }
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        // The prefix is the character count cast to byte, so only its low 8 bits survive: 300
        // becomes 44. readResourceName uses this byte as the number of bytes to read.
        writer.a((byte) name.length());
        writer.a(l.x().c(name));
        writePadding(writer);
    }

    public static void writeResourceData(b_2 writer, byte[] data) {
        if (writer == null) {
            throw new ArgumentNullException(WRITER_LABEL);
        }
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        // The length written counts only the data. The pad byte that may follow is left out, and
        // readResourceData skips it separately.
        writer.a(com.aspose.imaging.internal.fH.a_2.a(data.length));
        writer.a(data);
        writePadding(writer);
    }

    private static short readRawId(a_2 reader) {
        // The byte count comes from d_2.a(7) and has to match what writeResourceId emits.
        byte[] data = reader.i(d_2.a(7));
        return com.aspose.imaging.internal.fH.a_2.b(data, 0);
    }

    private static int readRawLength(a_2 reader) {
        byte[] data = reader.i(d_2.a(9));
        return com.aspose.imaging.internal.fH.a_2.a(data, 0);
    }

    // sections are padded to an even stream position
    private static void skipPadding(a_2 reader) {
        // This uses the absolute stream position. Both serializer streams start at 0, so the
        // reader and the writer pad at the same places.
        if (isOddPosition(reader.t())) {
            reader.z();
        }
    }

    private static void writePadding(b_2 writer) {
        if (isOddPosition(writer.a())) {
            // The pad byte's value comes from d_2.c(byte.class), and skipPadding discards it
            // without checking it.
            writer.a(((Byte) d_2.c(byte.class)).byteValue());
        }
    }

    private static boolean isOddPosition(Stream stream) {
        // Position 9 leaves remainder 1 and counts as odd; position 0 and position 10 are even.
        return stream.getPosition() % 2L > 0L;
    }
}
