/*
 * Compresses or decompresses a whole channel with a CompressionStream over an in-memory stream.
 * Passing null data sets the buffer up for writing: encodeFrom feeds the compressor and finish
 * returns the bytes. Non-null data sets it up for reading with decodeInto. The two header bytes
 * are written by hand before compressing and skipped by hand before decompressing, so the
 * CompressionStream only handles the body.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Size;
import com.aspose.imaging.internal.compression.CompressionStream;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Compressed Stream Buffer
 */
public class CompressedStreamBuffer extends RasterBuffer
{
    private MemoryStream memoryStream;
    private CompressionStream zlibStream;

    public CompressedStreamBuffer(byte[] data, Size size, int bitDepth)
    {

        super(size.Clone(), bitDepth);

        // The data argument alone decides whether this instance encodes into a new stream or
        // decodes the given bytes.
        if (data == null)
        {
            initEncoder();
        }
        else
        {
            initDecoder(data);
        }
    }

    @Override
    protected boolean isCloneRequired()
    {
        // Returning false lets RasterBuffer.encode pass the caller's array straight to encodeFrom
        // without cloning it.
        return false;
    }

    @Override
    public byte[] finish()
    {
        // Closes the stream before its length is tested, so finish comes after every encodeFrom
        // call.
        zlibStream.close();
        // Only the two header bytes were written, so there is no data: return an empty chunk.
        return (memoryStream.getLength() == 2) ? new byte[0] : memoryStream.toArray();
    }

    @Override
    public void decodeInto(byte[] dest)
    {
        // Expected size is height × stride, computed in long so checkArraySize sees the real
        // product before the int cast. Example: 100 rows of stride 50 need 5000 bytes, and a
        // shorter read throws.
        long bufferSize = (long)getSize().getHeight() * getStride();
        StringCodec.checkArraySize(bufferSize);

        if (zlibStream.read(dest, 0, (int)bufferSize) != bufferSize)
        {
            throw new com.aspose.imaging.internal.Exceptions.Exception("ZIP stream was not fully decompressed.");
        }
    }

    @Override
    public void encodeFrom(byte[] source)
    {
        zlibStream.write(source, 0, source.length);
    }


    private void initEncoder()
    {
        this.memoryStream = new MemoryStream();

        // Write the zlib header.
        memoryStream.writeByte((byte) 0x48);
        memoryStream.writeByte((byte) 0x89);

        zlibStream = new CompressionStream(memoryStream, 0, true);
    }

    private void initDecoder(byte[] data)
    {
        // Skip the two-byte zlib header.
        this.memoryStream = new MemoryStream(data);
        this.memoryStream.readByte();
        this.memoryStream.readByte();

        this.zlibStream = new CompressionStream(memoryStream, 1, true);
    }

}
