/*
 * Recognises a resource by a fixed pair of big-endian integers in its first eight bytes. It builds
 * a brightness resource from a fixed 8-byte value read after the size field; the declared size is
 * not consulted.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.BrightnessResource;

public class RawResourceReader implements RecordReader
{

    @Override
    public final boolean canRead(StreamContainer streamContainer, int signature)
    {
        byte[] signatureBytes = new byte[8];
        if (streamContainer.read(signatureBytes) == 8)
        {
            int currentSignature = BigEndianReader.readInt(signatureBytes, 0);
            int currentResource  = BigEndianReader.readInt(signatureBytes, 4);
            return currentSignature == 943868237 && 1651665268 == currentResource;
        }

        return false;
    }

    @Override
    public final ResourceBlock readBlock(StreamContainer streamContainer, int signature)
    {
        // Seeking to 12 skips the signature pair and the 4-byte size field.
        streamContainer.seek(12, 0);
        // Exactly 8 bytes are taken whatever size was declared, so the stream ends at offset 20.
        byte[] rawData = StringCodec.readBytes(streamContainer, 8);
        return new BrightnessResource(rawData);
    }

}
