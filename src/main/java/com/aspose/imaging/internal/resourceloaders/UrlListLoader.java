/*
 * Parses a big-endian entry count followed by that many entries into three parallel arrays on an
 * indexed string block. Each entry is two big-endian ints and one encoded string.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.IndexedStringBlock;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;
import com.aspose.imaging.internal.imageresources.StringCodec;

public class UrlListLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x041E;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        IndexedStringBlock descriptor = new IndexedStringBlock();
        descriptor.setCount(BigEndianReader.readInt(dataBytes, 0));
        // Each entry needs at least 8 bytes for its ints, so a 20-byte payload allows at most (20
        // - 4) / 8 = 2 entries. String bytes are not counted in this bound.
        if (descriptor.getCount() > (dataBytes.length - 4) / 8) {
            throw new PsdRecordException("The URL list resource data is corrupted.", descriptor);
        }
        // A count of zero or less leaves the arrays unallocated, and the loop below does not run.
        if (descriptor.getCount() > 0) {
            descriptor.setFirstValues(new int[descriptor.getCount()]);
            descriptor.setSecondValues(new int[descriptor.getCount()]);
            descriptor.setNames(new String[descriptor.getCount()]);
        }

        int dataOffset = 4;
        for (int i = 0; i < descriptor.getCount(); i++) {
            descriptor.getFirstValues()[i] = BigEndianReader.readInt(dataBytes, dataOffset);
            dataOffset += 4;
            descriptor.getSecondValues()[i] = BigEndianReader.readInt(dataBytes, dataOffset);
            dataOffset += 4;
            descriptor.getNames()[i] = StringCodec.decodeAt(dataBytes, dataOffset);
            // The offset advances by the encoded length of the decoded name, which is where the
            // next entry's first int begins.
            dataOffset += StringCodec.encodedLength(descriptor.getNames()[i]);
        }

        return descriptor;
    }
}
