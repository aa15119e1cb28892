/*
 * Recognises a color-settings resource by a fixed pair of big-endian integers. It buffers the
 * payload by its declared size, then rewinds to check the leading version before wrapping the
 * whole payload, version included, in a color-settings resource. The stream ends just past the
 * payload.
 */
package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.RecordReader;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdresources.ColorSettingsResource;

public class ProfileResourceReader implements RecordReader
{

    @Override
    public final boolean canRead(StreamContainer streamContainer, int signature)
    {
        byte[] signatureBytes = new byte[8];
        if (streamContainer.read(signatureBytes) == 8)
        {
            int currentSignature = BigEndianReader.readInt(signatureBytes, 0);
            int currentResource  = BigEndianReader.readInt(signatureBytes, 4);
            return currentSignature == 943868237 && 1668115571 == currentResource;
        }

        return false;
    }

    @Override
    public final ResourceBlock readBlock(StreamContainer streamContainer, int signature)
    {
        streamContainer.seek(8, 0);

        // Eight bytes are read from offset 8 and the int at index 4 is used, so the size comes
        // from offset 12 and the payload starts at 16.
        int resSize = BigEndianReader.readInt(StringCodec.readBytes(streamContainer, 8), 4);
        long offset = streamContainer.getPosition();
        byte[] data = StringCodec.readBytes(streamContainer, resSize);

        // The stream moves back to the payload start to read its first int as the version.
        streamContainer.seek(offset, 0);
        int version = BigEndianReader.readInt(StringCodec.readBytes(streamContainer, 4), 0);
        // Version 16 is always accepted; version 1 is accepted only when the payload is exactly 16
        // bytes. For example, version 1 with a 20-byte payload throws.
        if (version != 16 && !(version == 0x1 && data.length == 0x10))
        {
            throw new PsdImageException("Wrong descriptor version specified for Cmls resource");
        }
        else
        {
            ColorSettingsResource colorSettings = new ColorSettingsResource(data);
            // Only the first 4 payload bytes were read again, so the stream is moved to the
            // payload end.
            streamContainer.seek(offset + data.length, 0);
            return colorSettings;
        }

    }
}
