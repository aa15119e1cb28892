package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Size;

/**
 * Stores 32-bit rows as four byte planes, applies a byte delta and zlib-compresses the result.
 */
public class PlanarDelta32Buffer extends RasterBuffer
{
    private CompressedStreamBuffer delegate;


    public PlanarDelta32Buffer(byte[] data, Size size)
    {
        super(size, 32);
        delegate = new CompressedStreamBuffer(data, size, 32);
    }

    @Override
    protected boolean isCloneRequired()
    {
        return false;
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

        // The decoded planar data goes into a scratch array because decodePlanes writes into dest.
        byte[] data = new byte[dest.length];
        delegate.decodeInto(data);

        decodePlanes(data, dest);
    }

    @Override
    public void encodeFrom(byte[] source)
    {
        if (source.length == 0)
            return;

        byte[] data = new byte[source.length];
        encodePlanes(source, data);

        delegate.encodeFrom(data);
    }

    /**
     * Stores the scanlines in planar form and apply a prediction-based compression filter.
     *<p>In Planar Delta the data for each scanline is stored in one plane at a time. 
     * A 32 bit RGBA image is separated into a plane of R, followed by a plane of G, a plane of B, 
     * and a plane of A. Then the same prediction based compression filter is applied to the planes 
     * and the result is compressed and stored into the file.</p>
     * @param data An array of bytes to encode the data from. 
     * @param buffer An array of bytes to encode the data to.
     */
    private void encodePlanes(byte[] data, byte[] buffer)
    {
        int p = 0;

        int h = getSize().getHeight();
        int w = getSize().getWidth();
        int stride = this.getStride();

        // Separate and pack planes.
        for (int y = 0; y < h; ++y)
        {
            // Planes are w bytes apart within a row that is stride bytes long.
            int pl2 = w;
            int pl3 = 2 * pl2;
            int pl4 = 3 * pl2;
            int end = stride;

            for (int i = y * 4 * w, k = 0; i < (y + 1) * 4 * w; i += 4, ++k)
            {
                buffer[k + p] = data[i];
                buffer[k + pl2 + p] = data[i + 1];
                buffer[k + pl3 + p] = data[i + 2];
                buffer[k + pl4 + p] = data[i + 3];
            }

            for (int x = end - 1; x > 0; --x)
            {
                // The byte delta wraps modulo 256 and runs right to left so that the neighbour
                // used is still unmodified.
                buffer[x + p] = (byte)((buffer[x + p] & 0xFF) - (buffer[x + p - 1] & 0xFF));
            }

            p += end;
        }
    }

    /**
     * The PlanarDelta32 is a planar difference function, which result is in planar arrangement.
     * In order to make a bitmap out of it we need to transform it into the MemoryBitmap format.
     * @param buffer An array of bytes with planar data.
     * @param data An array of bytes to store transformed sequence of bytes.
     */
    private void decodePlanes(byte[] buffer, byte[] data)
    {
        int p = 0;
        int q = 0;
        int h = getSize().getHeight();
        int w = getSize().getWidth();

        for (int y = 0; y < h; ++y)
        {
            int start = p;
            int end = start + getStride();
            ++p;

            for (; p < end; ++p)
            {
                // The running sum restores the bytes; the first byte of each row is kept as it is.
                buffer[p] = (byte)((buffer[p] & 0xFF) + (buffer[p - 1] & 0xFF));
            }

            int pl2 = w;
            int pl3 = 2 * pl2;
            int pl4 = 3 * pl2;
            int qEnd = q + 4 * w;

            for (int k = q, i = 0; k < qEnd; k += 4, i++)
            {
                // The planes are written back in reverse byte order, so the last plane becomes
                // byte 0 of each pixel.
                data[k + 3] = buffer[start + i];
                data[k + 2] = buffer[start + i + pl2];
                data[k + 1] = buffer[start + i + pl3];
                data[k] = buffer[start + i + pl4];
            }

            p = end;
            q = qEnd;
        }
    }
}
