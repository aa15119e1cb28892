/*
 * Recognises a resource by a fixed pair of big-endian integers in its first eight bytes. It wraps
 * the payload, read by its declared length, in a list resource. There is no version check, and the
 * stream is left right after the payload.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.ListResource;

public class ListResourceReader implements RecordReader
{

    @Override
    public final boolean canRead(StreamContainer streamContainer, int signature)
    {
        byte[] signatureBytes = new byte[8];
        if (streamContainer.read(signatureBytes) == 8)
        {
            int currentSignature = BigEndianReader.readInt(signatureBytes, 0);
            int currentResource  = BigEndianReader.readInt(signatureBytes, 4);
            return currentSignature == 943868237 && 1668641398 == currentResource;
        }

        return false;
    }

    @Override
    public final ResourceBlock readBlock(StreamContainer streamContainer, int signature)
    {
        // The seek is absolute, so the signature pair must start at position 0.
        streamContainer.seek(8L, 0);

        // The signed size is widened to long, so a size with the top bit set turns negative.
        long resSize = BigEndianReader.readInt(StringCodec.readBytes(streamContainer, 4), 0);
        byte[] data = StringCodec.readBytes(streamContainer, resSize);
        return new ListResource(data);
    }
}
