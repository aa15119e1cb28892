/*
 * Recognises a resource by a fixed pair of big-endian integers in its first eight bytes. It
 * decodes the resource into a layer metadata block made of a name, a descriptor header and a
 * counted list of entries. canRead only checks the signature pair. readBlock assumes the resource
 * starts at stream position 0: it copies the whole payload as raw bytes, rewinds to parse the same
 * bytes field by field, and leaves the stream just past the payload.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.DescriptorHeader;
import com.aspose.imaging.internal.psdresources.LayerMetadataBlock;
import com.aspose.imaging.internal.psdresources.LayerMetadataEntry;
import com.aspose.imaging.internal.psdresources.LayerMetadataEntryFactory;

public class CustomResourceReader implements RecordReader
{

    @Override
    public final boolean canRead(StreamContainer streamContainer, int signature)
    {
        // The read starts at the current position and advances it. Fewer than 8 bytes available
        // means the stream cannot hold the signature pair, so the reader declines.
        byte[] signatureBytes = new byte[8];
        if (streamContainer.read(signatureBytes) == 8)
        {
            int currentSignature = BigEndianReader.readInt(signatureBytes, 0);
            int currentResource  = BigEndianReader.readInt(signatureBytes, 4);
            return currentSignature == 943868237 && 1668641652 == currentResource;
        }
        return false;
    }

    @Override
    public final ResourceBlock readBlock(StreamContainer streamContainer, int signature)
    {
        // This is an absolute seek (origin 0), so the container must be positioned so that the
        // signature pair begins at 0.
        streamContainer.seek(8, 0);

        // Eight bytes are read from offset 8 and the int at index 4 is used, so the size comes
        // from absolute offset 12 and the payload starts at 16.
        int resSize = BigEndianReader.readInt(StringCodec.readBytes(streamContainer, 8), 4);
        final long offset = streamContainer.getPosition();

        // The raw payload is kept whole for the block, and the stream is then moved back to its
        // start to parse it.
        byte[] data = StringCodec.readBytes(streamContainer, resSize);
        streamContainer.seek(offset, 0);

        int version = BigEndianReader.readInt(StringCodec.readBytes(streamContainer, 4), 0);
        // Only version 16 is accepted; any other value aborts the read with an exception.
        if (version != 16)
        {
            throw new PsdImageException("Wrong descriptor version specified for Cust resource");
        }

        // A one-element array lets the helper fill the same block instance that is returned.
        LayerMetadataBlock[] resources = new LayerMetadataBlock[] { new LayerMetadataBlock(data) };
        readCustomFields(streamContainer, resources);

        // The final position comes from the payload length, not from what the parser consumed, so
        // trailing bytes are skipped and any extra bytes read are undone.
        streamContainer.seek(offset + data.length, 0);
        return resources[0];
    }

	private static void readCustomFields(final StreamContainer streamContainer,
			final LayerMetadataBlock[] resources) {
		
		String name = StringCodec.readPascalString(streamContainer);
		DescriptorHeader metadata = new DescriptorHeader(StringCodec.readBytesWithLength(streamContainer));
		
		resources[0].setHeader(name, metadata);
		
		// The count is a signed int, so a zero or negative value adds no entries.
		int fieldsCount = BigEndianReader.readInt(StringCodec.readBytes(streamContainer, 4), 0);
		for (int i = 0; i < fieldsCount; i++)
        {
            final LayerMetadataEntry layerMetadataEntry = LayerMetadataEntryFactory.readEntry(streamContainer.getBaseStream());
            resources[0].addEntry(layerMetadataEntry);
        }
	}
}
