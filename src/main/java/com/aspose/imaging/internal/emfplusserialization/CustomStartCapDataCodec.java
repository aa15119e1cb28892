/*
 * Reads and writes a start cap record as an Int32 byte size followed by a nested custom line cap.
 * Writing buffers the cap in memory so the exact length can be written as the prefix.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomStartCapData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Class of conversion stream to EmfPlusCustomStartCapData and serialization EmfPlusCustomStartCapData to stream
 */
public final class CustomStartCapDataCodec {
    /**
     * Read EmfPlusCustomStartCapData
     *
     * @param reader DataInput
     * @return EmfPlusCustomStartCapData
     */
    public static EmfPlusCustomStartCapData readCustomStartCapData(DataInput reader) {
        EmfPlusCustomStartCapData result = new EmfPlusCustomStartCapData();
        // The size prefix is consumed only to reach the cap and its value is not used. The
        // reader's final position therefore depends only on what the cap codec reads.
        reader.readInt32();
        result.setCustomStartCap(CustomLineCapCodec.readCustomLineCap(reader));
        return result;
    }

    /**
     * Serialize EmfPlusCustomStartCapData into stream
     *
     * @param obj    EmfPlusCustomStartCapData
     * @param writer BinaryStreamWriter
     */
    public static void writeCustomStartCapData(EmfPlusCustomStartCapData obj, BinaryStreamWriter writer) {
        final MemoryStream ms = new MemoryStream();
        final BinaryStreamWriter w = new BinaryStreamWriter(ms);
        try {
            CustomLineCapCodec.writeCustomLineCap(obj.getCustomStartCap(), w);
        } finally {
            // Disposing in finally releases the temporary writer even if serialization throws. The
            // buffered bytes are taken afterwards.
            w.dispose();
        }
        final byte[] bytes = ms.toArray();
        writer.writeInt32(bytes.length);
        writer.writeBytes(bytes, 0, bytes.length);
    }

    private CustomStartCapDataCodec() {
    }
}
