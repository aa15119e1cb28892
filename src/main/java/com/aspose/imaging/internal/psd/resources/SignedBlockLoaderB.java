package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PattResourceBlock;
import com.aspose.imaging.internal.resourceblocks.IResourceBlockLoader;
import com.aspose.imaging.internal.psd.ResourceBlock;

/**
 * Loader for a resource block with two fixed 32-bit big-endian tags, a 32-bit size and that many
 * payload bytes.
 */
public class SignedBlockLoaderB implements IResourceBlockLoader
{
    /**
     * Can open file by file data
     * 
     * @param stream Source file stream
     * @param length Length of block
     * 
     * @return Return true if file can open
     */
    @Override
    public final boolean canRead(StreamContainer stream, int length)
    {
        // Stays false when fewer than 8 bytes can be read, so a short stream is reported as
        // unreadable rather than throwing.
        boolean result = false;
        byte[] data = new byte[8];
        if (stream.read(data) == data.length)
        {
            int sign = BigEndianReader.toInt32(data, 0);
            int mark = BigEndianReader.toInt32(data, 4);
            // Accepted only if the first tag and the second tag both match the expected constants.
            result = sign == 0x3842494D && 0x50617474 == mark;
        }
        
        return result;
    }

    /**
     * Reads resource block from stream
     * 
     * @param stream Stream for reading
     * @param length Length of block
     * 
     * @return Returns resource block
     */
    @Override
    public final ResourceBlock readBlock(StreamContainer stream, int length)
    {
        // The size field follows the two 4-byte tags at offset 8.
        stream.seek(8, 0);
        int size = BigEndianReader.toInt32(StringCodec.readBytes(stream, 4L), 0);
        // Negative sizes or sizes beyond the block length are rejected before allocating the
        // payload buffer.
        if (size < 0 || size > length)
        {
            throw new IndexOutOfRangeException("Resource block size is out of range");
        }

        // Reads straight on from the size field, so the payload starts at offset 12.
        byte[] data = StringCodec.readBytes(stream, (long) size);
        return new PattResourceBlock(data);
    }

}
