/*
 * Recognises a descriptor resource by a fixed pair of big-endian integers and parses it into a
 * descriptor block of metadata entries. readBlock first buffers the payload only to learn its
 * length. It then seeks back to parse the version, name, header and a counted entry list, and
 * finally repositions to the payload end. The private helper reads the fields in that order and
 * returns values through one-element holder arrays.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.DescriptorBlock;
import com.aspose.imaging.internal.psdresources.DescriptorHeader;
import com.aspose.imaging.internal.psdresources.LayerMetadataEntry;
import com.aspose.imaging.internal.psdresources.LayerMetadataEntryFactory;

public class DescriptorResourceReader implements RecordReader {
    @Override
    public final boolean canRead(StreamContainer streamContainer, int signature) {
        byte[] signatureBytes = new byte[8];
        if (streamContainer.read(signatureBytes) == 8) {
            int currentSignature = BigEndianReader.readInt(signatureBytes, 0);
            int currentResource = BigEndianReader.readInt(signatureBytes, 4);
            return currentSignature == 943868237 && 1130841444 == currentResource;
        }
        return false;
    }

    @Override
    public final ResourceBlock readBlock(StreamContainer streamContainer, int signature) {
        streamContainer.seek(8, 0);
        // The size field is at offset 8, so the payload starts at 12.
        final int resourceSize = BigEndianReader.readInt(StringCodec.readBytes(streamContainer, 4L), 0);
        // offset is 12 here, and it anchors the final reposition.
        final long offset = streamContainer.getPosition();
        final byte[] data = StringCodec.readBytes(streamContainer, resourceSize);
        // This seeks back to the payload start, which is the same position as offset, to parse the
        // bytes just buffered.
        streamContainer.seek(12, 0);
        final int version = BigEndianReader.readInt(StringCodec.readBytes(streamContainer, 4L), 0);
        // Only version 16 is accepted.
        if (version != 16) {
            throw new PsdImageException("Wrong descriptor version specified for CgEd resource");
        }
        DescriptorBlock descriptorBlock = new DescriptorBlock();
        // The one-element arrays act as out parameters for the helper. blockHolder carries the
        // block that the entries are added to.
        String[] nameHolder = new String[] { null };
        DescriptorHeader[] metahHolder = new DescriptorHeader[] { null };
        DescriptorBlock[] blockHolder = new DescriptorBlock[] { descriptorBlock };
        readDescriptorFields(streamContainer, nameHolder, metahHolder, blockHolder);
        descriptorBlock = blockHolder[0];

        // The stream ends at the payload end whatever the entry parsing consumed.
        streamContainer.seek(offset + data.length, 0);
        return descriptorBlock;
    }

    private static void readDescriptorFields(final StreamContainer streamContainer, final String[] nameHolder,
            final DescriptorHeader[] descriptorHeaderHolder, final DescriptorBlock[] descriptorBlockHolder) {
        // The name and header must be read before the field count, because they precede it in the
        // payload.
        nameHolder[0] = StringCodec.readPascalString(streamContainer);
        descriptorHeaderHolder[0] = new DescriptorHeader(StringCodec.readBytesWithLength(streamContainer));
        // The count is signed, so a non-positive value leaves the block without entries.
        final int cntFields = BigEndianReader.readInt(StringCodec.readBytes(streamContainer, 4L), 0);
        for (int i = 0; i < cntFields; i++) {
            final LayerMetadataEntry layerMetadataEntry = LayerMetadataEntryFactory
                    .readEntry(streamContainer.getBaseStream());
            descriptorBlockHolder[0].addEntry(layerMetadataEntry);
        }
    }
}
