/*
 * Reads and writes an end cap record as an Int32 byte size followed by a custom line cap. Reading
 * checks that the nested cap consumed exactly the declared size. Writing first serializes the cap
 * into a memory buffer, so its length is known before the size prefix is written.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomEndCapData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Class of conversion stream to EmfPlusCustomEndCapData
 */
public final class CustomEndCapDataCodec {

    /**
     * Read CustomEndCapData
     * 
     * @param reader
     *            DataInput
     * @return EmfPlusCustomEndCapData
     */
    public static EmfPlusCustomEndCapData readCustomEndCapData(DataInput reader) {
        EmfPlusCustomEndCapData result = new EmfPlusCustomEndCapData();
        final int objectSize = reader.readInt32();
        // The position just after the size field is the starting point for measuring how many
        // bytes the cap consumes.
        final long startOffset = reader.getBaseStream().getPosition();
        result.setCustomEndCap(CustomLineCapCodec.readCustomLineCap(reader));
        // A mismatch in either direction throws. For example, a declared size of 40 fails whether
        // 36 or 44 bytes were actually read.
        if (objectSize != (int)(reader.getBaseStream().getPosition() - startOffset)) {
            throw new EmfException("Readed more bytes than the object size.");
        }
        return result;
    }

    /**
     * Serialize CustomEndCapData custom line cap image into stream
     * 
     * @param obj
     *            EmfPlusCustomEndCapData
     * @param writer
     *            BinaryStreamWriter
     */
    public static void writeCustomEndCapData(EmfPlusCustomEndCapData obj, BinaryStreamWriter writer) {
        // The cap is buffered in memory so its byte length can be written ahead of the bytes
        // themselves.
        final MemoryStream ms = new MemoryStream();
        final BinaryStreamWriter w = new BinaryStreamWriter(ms);
        try {
            CustomLineCapCodec.writeCustomLineCap(obj.getCustomEndCap(), w);
        } finally {
            // Disposing in finally releases the temporary writer even if writing the cap throws.
            // The buffer is read afterwards through toArray.
            w.dispose();
        }
        final byte[] bytes = ms.toArray();
        writer.writeInt32(bytes.length);
        writer.writeBytes(bytes, 0, bytes.length);
    }

    private CustomEndCapDataCodec() {
    }

}
