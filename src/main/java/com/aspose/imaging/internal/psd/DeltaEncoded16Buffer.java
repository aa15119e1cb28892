/*
 * Stores 16-bit channel data as per-row differences between neighbouring samples and passes it
 * through an Endian16Reverser wrapped around a CompressedStreamBuffer. When encoding, the rows are
 * rewritten as deltas in place and then sent down that chain. When decoding, data comes back
 * through the chain and each row's deltas are summed again. Rows are taken as width × 2 bytes
 * each, starting at offset 0.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Size;
import com.aspose.imaging.internal.binary.ByteConverters;
import com.aspose.imaging.internal.conversion.ByteConverter;

public class DeltaEncoded16Buffer extends RasterBuffer
{
    /**
     * Null data makes the inner CompressedStreamBuffer, and so this buffer, an encoder.
     */
    private final RasterBuffer delegate;

    public DeltaEncoded16Buffer(byte[] data, Size size)
    {
        super(size.Clone(), 16);

        CompressedStreamBuffer stream = new CompressedStreamBuffer(data, size.Clone(), 16);
        this.delegate = new Endian16Reverser(stream);
    }

    @Override
    protected boolean isCloneRequired()
    {
        // Returns true because deltaEncode overwrites its array, so RasterBuffer.encode clones
        // first and the caller's data stays intact.
        return true;
    }

    @Override
    public byte[] finish()
    {
        return delegate.finish();
    }

    @Override
    public void decodeInto(byte[] dest)
    {
        if (dest.length == 0)
            return;

        delegate.decodeInto(dest);
        deltaDecode(dest);
    }

    @Override
    public void encodeFrom(byte[] source)
    {
        if (source.length == 0)
            return;

        deltaEncode(source);

        delegate.encodeFrom(source);
    }

    private void deltaEncode(byte[] image)
    {
        int p = 0;
        Size size = this.getSize();
        int h = size.getHeight();
        int w = size.getWidth();

        for (int y = 0; y < h; ++y)
        {
            int end = p + (w * 2);

            int[] row = new int[w];
            for (int i = 0; i < w; ++i) {
                int position = p + i * 2;
                row[i] = ByteConverter.readUInt16(image, position);
            }

            // Runs right to left so each delta uses the still-original left neighbour, and the
            // first sample stays absolute. Example: row 10, 15, 12 becomes 10, 5, 65533, because
            // 12 − 15 wraps to 16 bits.
            for (int x = w - 1; x > 0; --x)
            {
                row[x] = (row[x] & 0xFFFF) - (row[x - 1] & 0xFFFF) & 0xFFFF;

                ByteConverters.ByteOrderUtil.writeUInt16(row[x], image, p + x * 2);
            }

            p = end;
        }
    }

    private void deltaDecode(byte[] image)
    {
        int p = 0;
        Size size = this.getSize();
        int h = size.getHeight();
        int w = size.getWidth();

        for (int y = 0; y < h; ++y)
        {
            int end = p + (w * 2);

            int[] row = new int[w];
            row[0] = ByteConverter.readUInt16(image, p);
            // Runs left to right, adding the already restored left neighbour, which undoes
            // deltaEncode: 10, 5, 65533 gives 10, 15, 12 once 65533 + 15 is masked to 16 bits.
            for (int x = 1; x < w; ++x)
            {
                row[x] = ByteConverter.readUInt16(image, p + x * 2);
                row[x] = ((row[x] & 0xFFFF) + (row[x - 1] & 0xFFFF)) & 0xFFFF;

                ByteConverters.ByteOrderUtil.writeUInt16(row[x], image, p + x * 2);
            }

            p = end;
        }
    }
}
