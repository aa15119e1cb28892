/*
 * Parses a warp record into a WarpBlock in a fixed order. The order is a fixed 56-byte header, a
 * first descriptor list, a 6-byte grid record, a second descriptor list and a 16-byte bounds
 * trailer. Both descriptor lists go through readItems, which returns its name and class id through
 * one-element arrays. The reads must stay in this order because every field is taken from the
 * current stream position. At the end the stream is padded forward so the bytes consumed form a
 * multiple of 4.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.psdresources.TypeKey;
import com.aspose.imaging.internal.psdresources.ValueReader;
import com.aspose.imaging.internal.psdresources.WarpBlock;
import com.aspose.imaging.internal.serialized.ByteArrayValue;
import com.aspose.imaging.internal.serialized.RawValue;
import com.aspose.imaging.system.collections.Generic.List;

/**
 *
 * Warp resource loader
 */
public class PathResourceLoader implements RecordReader {
    /**
     * One int16 grid type followed by one int32 padding value: 2 + 4 = 6 bytes.
     */
    public static final int RECORD_SIZE = 6;
    /**
     * An int16 version, six 8-byte doubles, an int16 orientation and an int32 size code: 2 + 48 +
     * 2 + 4 = 56 bytes.
     */
    public static final int HEADER_SIZE = 56;
    /**
     * Four int32 bounds: 4 * 4 = 16 bytes.
     */
    public static final int TRAILER_SIZE = 16;

    @Override
    public boolean canRead(StreamContainer stream, int version) {
        boolean canReadRecord = false;

        byte[] sizeBytes = new byte[8];
        if (stream.read(sizeBytes) == 8) {
            int type = BigEndianReader.readInt(sizeBytes, 0);
            int recordId = BigEndianReader.readInt(sizeBytes, 4);
            canReadRecord = (type == 943868237) && (1417237352 == recordId);
        }
        return canReadRecord;
    }


    @Override
    public ResourceBlock readBlock(StreamContainer stream, int version) {
        // The seek is relative (origin 1), unlike the absolute seeks of the other loaders. The
        // caller must leave the stream exactly 12 bytes before the header.
        stream.seek(12, 1);
        // Reference point for the 4-byte alignment done after the trailer.
        long initial_offset = stream.getPosition();
        WarpBlock ret = new WarpBlock(new TypeKey(0), new TypeKey(0));

        byte[] bytes42 = StringCodec.readBytes(stream, HEADER_SIZE);
        ret.setFormatVersion(BigEndianReader.readShort(bytes42, 0)); // int16
        // transform - 6 double64
        double[] transform = new double[6];
        for (int i = 0; i < 6; i++) {
            // Doubles follow the 2-byte version. Example: i = 5 reads offset 5 * 8 + 2 = 42,
            // ending at 50, where the orientation short starts.
            transform[i] = BigEndianReader.readDouble(bytes42, (i << 3) + 2);
        }
        ret.setTransform(transform);
        ret.setOrientation(BigEndianReader.readShort(bytes42, 50));
        ret.setSizeCode(BigEndianReader.readInt(bytes42, 52));

        // One-element arrays act as out parameters for readItems. The same pair is reused by the
        // second call, so the name and class id must be copied into ret before that call
        // overwrites them.
        String[] xtra0Name = new String[]{null};
        TypeKey[] xtraClassId0 = new TypeKey[]{null};
        DescriptorItem[] xtra0 = readItems(stream, xtra0Name, xtraClassId0);

        ret.setName(xtra0Name[0]);
        ret.setClassId(xtraClassId0[0]);
        ret.setWarpPoints(xtra0);

        byte[] xtra6 = StringCodec.readBytes(stream, RECORD_SIZE);
        ret.setGridType(BigEndianReader.readShort(xtra6, 0)); // int16
        ret.setPadding(BigEndianReader.readInt(xtra6, 2)); // int32

        // Fills xtra0Name and xtraClassId0 again, this time for the form name and warp class id.
        DescriptorItem[] xtra1 = readItems(stream, xtra0Name, xtraClassId0);

        ret.setFormName(xtra0Name[0]);
        ret.setWarpClassId(xtraClassId0[0]);
        ret.setPoints(xtra1);

        byte[] xtra16 = StringCodec.readBytes(stream, TRAILER_SIZE);
        ret.setBoundsBottom(BigEndianReader.readInt(xtra16, 0)); // int32
        ret.setBoundsRight(BigEndianReader.readInt(xtra16, 4)); // int32
        ret.setBoundsTop(BigEndianReader.readInt(xtra16, 8)); // int32
        ret.setBoundsLeft(BigEndianReader.readInt(xtra16, 12)); // int32

        // Example: 130 bytes consumed gives 130 % 4 = 2, so the stream skips 2 more bytes to reach
        // 132.
        if ((stream.getPosition() - initial_offset) % 4 != 0) {
            stream.seek(4 - (stream.getPosition() - initial_offset) % 4, 1);
        }

        return ret;
    }

    /**
     * Reads a Pascal-string name, an int class id and an int item count, then that many items.
     * ValueReader is tried first; a null result falls back to a local key-plus-type decoder. A
     * nested descriptor is consumed recursively but not kept, and an unrecognised type leaves the
     * item null. Null items are still added, so the array length always equals itemsCount.
     */
    private static DescriptorItem[] readItems(StreamContainer stream, String[] xtra0Name, TypeKey[] xtraClassId0) {
        xtra0Name[0] = StringCodec.readPascalString(stream); // name of the descriptor
        xtraClassId0[0] = new TypeKey(StringCodec.readInt(stream));
        byte[] bytes4 = StringCodec.readBytes(stream, 4);

        List<DescriptorItem> result = new List<DescriptorItem>();

        int itemsCount = BigEndianReader.readInt(bytes4, 0);
        for (int i = 0; i < itemsCount; i++) {
            // Reads through the base stream, so the container and the base stream must share one
            // position for the following StringCodec reads to line up.
            DescriptorItem item = ValueReader.read(stream.getBaseStream());

            if (item == null) {
                TypeKey key = new TypeKey(StringCodec.readInt(stream));
                byte[] bytes42 = StringCodec.readBytes(stream, 4);
                int type = BigEndianReader.readInt(bytes42, 0);
                // This type is an int32 length followed by that many bytes, stored as a
                // ByteArrayValue under the key.
                if (type == 1952740449) {
                    ByteArrayValue guidValue = new ByteArrayValue(key);
                    byte[] bytes43 = StringCodec.readBytes(stream, 4);
                    int value_size = BigEndianReader.readInt(bytes43, 0);
                    byte[] bytes44 = StringCodec.readBytes(stream, value_size);
                    guidValue.setData(bytes44);
                    item = guidValue;
                } else if (type == 1331849827) {
                    // nested descriptor is read and skipped
                    readItems(stream, new String[]{null}, new TypeKey[]{null});
                } else if (type == 1651470188) {
                    // Raw data
                    RawValue rawValue = new RawValue(key, type);
                    // This raw type always carries exactly one byte.
                    rawValue.setData(StringCodec.readBytes(stream, 1)); // single byte
                    item = rawValue;
                }
            }
            result.addItem(item);

        }
        return result.toArray(new DescriptorItem[0]);
    }
}
