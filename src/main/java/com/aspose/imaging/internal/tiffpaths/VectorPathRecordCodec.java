/*
 * Packs path records into a flat byte array of fixed 26-byte slots, and splits such an array back
 * into records. toBytes copies 26 bytes from each record's b() array into its slot in list order.
 * fromBytes cuts the buffer into 26-byte segments and has a VectorPathRecordFactory build a record
 * from each segment.
 */
package com.aspose.imaging.internal.tiffpaths;

import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.VectorPathRecordFactory;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.system.collections.Generic.List;

public final class VectorPathRecordCodec {
    private static final int RECORD_SIZE = 26;

    private VectorPathRecordCodec() {
    }

    public static byte[] toBytes(List<VectorPathRecord> records) {
        if (records == null) {
            throw new ArgumentNullException("records");
        }
        // The size is the record count times 26. For example, 3 records give 78 bytes, with slots
        // starting at offsets 0, 26 and 52.
        byte[] bytes = new byte[records.size() * RECORD_SIZE];
        for (int i = 0; i < records.size(); i++) {
            writeRecord(records.get_Item(i), bytes, i * RECORD_SIZE);
        }
        return bytes;
    }

    public static List<VectorPathRecord> fromBytes(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException("bytes");
        }

        List<VectorPathRecord> records = new List<VectorPathRecord>();
        // Integer division drops a partial record at the end: a 60-byte buffer yields 2 records
        // and ignores its last 8 bytes.
        int count = buffer.length / RECORD_SIZE;
        for (int i = 0; i < count; i++) {
            records.addItem(readRecord(buffer, i * RECORD_SIZE));
        }
        return records;
    }

    private static void writeRecord(VectorPathRecord record, byte[] target, int offset) {
        // Exactly 26 bytes are copied. A shorter source array makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(record.b(), 0, target, offset, RECORD_SIZE);
    }

    private static VectorPathRecord readRecord(byte[] buffer, int offset) {
        VectorPathRecordFactory factory = new VectorPathRecordFactory();
        byte[] segment = new byte[RECORD_SIZE];
        // Each segment is a separate 26-byte array, so the factory sees only one record's bytes.
        System.arraycopy(buffer, offset, segment, 0, RECORD_SIZE);
        return factory.producePathRecord(segment);
    }
}
