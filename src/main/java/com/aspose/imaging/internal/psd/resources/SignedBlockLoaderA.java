package com.aspose.imaging.internal.psd.resources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.MixrResourceBlock;
import com.aspose.imaging.internal.resourceblocks.IResourceBlockLoader;
import com.aspose.imaging.internal.psd.ResourceBlock;

/**
 * Loader for a resource block that starts with two fixed 32-bit big-endian tags, followed by a
 * 32-bit size and that many payload bytes.
 */
public class SignedBlockLoaderA implements IResourceBlockLoader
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
            // Both tags are read big-endian from the 8-byte header; the block is accepted only if
            // both match the expected constants.
            int sign = BigEndianReader.toInt32(data, 0);
            int mark = BigEndianReader.toInt32(data, 4);
            result = sign == 0x3842494D && 0x6D697872 == mark;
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
        // The payload size sits right after the two 4-byte tags, so reading starts 8 bytes from
        // the stream start.
        int offset = 8;
        stream.seek(offset, 0);
        int size = BigEndianReader.toInt32(StringCodec.readBytes(stream, 4L), 0);
        // A negative size or one larger than the block length is rejected before allocating, so a
        // corrupt size cannot request more bytes than the block holds.
        if (size < 0 || size > length)
        {
            throw new IndexOutOfRangeException("Resource block size is out of range");
        }

        // Seeks past the 4-byte size field; payload starts at 12, e.g. a size of 20 reads bytes 12
        // to 31.
        stream.seek(offset + 4L, 0);
        byte[] data = StringCodec.readBytes(stream, (long) size);
        return new MixrResourceBlock(data);
    }

}
