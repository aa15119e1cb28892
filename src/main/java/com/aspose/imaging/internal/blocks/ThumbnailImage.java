/*
 * Holds a thumbnail's packed ARGB pixels and its format fields, and serialises them as a resource
 * block: a 28-byte header followed by three raw planes in red, green, blue order or by a JPEG
 * stream. compression picks the path: 0 gives the raw planes and 1 the JPEG stream. prepareWrite
 * checks that the pixel count equals width times height and that planes and bit depth are 1 and
 * 24. encodeJpeg re-encodes on every call, except between onCachedMode and onNormalMode, when it
 * returns a stored copy.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.Color;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.system.io.MemoryStream;

public class ThumbnailImage extends ResourceBlock
{
    /**
     * Byte length of writeHeader's output, six 4-byte and two 2-byte fields; getDataSize adds it
     * to the pixel or JPEG byte count.
     */
    private static final int HEADER_SIZE = 28;
    private int[] pixels;
    private int compression;
    private int width;
    private int height;
    /**
     * These defaults, 24 bits and one plane, are the only values prepareWrite accepts.
     */
    private short bitsPerPixel = 24;
    private short planeCount = 1;
    private JpegOptions jpegOptions = new JpegOptions();
    /**
     * Non-null only between onCachedMode with compression 1 and the next onNormalMode.
     */
    private byte[] jpegData;

    public ThumbnailImage()
    {
        this.setResourceId((short)0x40C);
    }

    public JpegOptions getJpegOptions()
    {
        return this.jpegOptions;
    }

    public void setJpegOptions(JpegOptions value)
    {
        this.jpegOptions = value;
    }

    public int getCompression()
    {
        return this.compression;
    }

    public void setCompression(int value)
    {
        this.compression = value;
    }

    public int getWidth()
    {
        return this.width;
    }

    public void setWidth(int value)
    {
        this.width = value;
    }

    public int getHeight()
    {
        return this.height;
    }

    public void setHeight(int value)
    {
        this.height = value;
    }

    public int getStride()
    {
        // Row bytes rounded up to a multiple of 4. Width 10 at 24 bits gives (240 + 31) / 32 = 8
        // words, so 32 bytes.
        return ((this.width * this.bitsPerPixel + 31) / 32) * 4;
    }

    public int getRawSize()
    {
        // Padded size for the header; width 10, height 5 and one plane give 32 * 5 = 160.
        return this.getStride() * this.height * (int)this.planeCount;
    }

    public int getCompressedSize()
    {
        // Outside cached mode, a JPEG thumbnail makes every call here run a full encode.
        int out = this.compression == 0 ? this.getRawSize() : this.encodeJpeg().length;
        return out;
    }

    public short getBitsPerPixel()
    {
        return this.bitsPerPixel;
    }

    public void setBitsPerPixel(short value)
    {
        this.bitsPerPixel = value;
    }

    public short getPlaneCount()
    {
        return this.planeCount;
    }

    public void setPlaneCount(short count)
    {
        this.planeCount = count;
    }

    public int[] getPixels()
    {
        return this.pixels;
    }

    public void setPixels(int[] pixels)
    {
        this.pixels = pixels;
    }

    public Color[] getColors()
    {
        return ArgbUtils.toColorArray(this.pixels);
    }

    public void setColors(Color[] colors)
    {
        this.pixels = ArgbUtils.toArgbArray(colors);
    }

    @Override
    public int getDataSize()
    {
        // Adds either the encoded JPEG length or three unpadded bytes per pixel, which is what the
        // raw branch of writeData emits. A raw 10 by 5 thumbnail gives 28 + 150 = 178.
        int dataSize = HEADER_SIZE;
        if (this.compression == 1)
        {
            dataSize += this.encodeJpeg().length;
        }
        else
        {
            dataSize += this.width * this.height * 3;
        }
        return dataSize;
    }

    @Override
    public int getPayloadSize()
    {
        return 5;
    }

    @Override
    public void prepareWrite()
    {
        // A null pixel array counts as zero pixels, so a 0 by 0 thumbnail with no pixels passes.
        final int bound = this.pixels == null ? 0 : this.pixels.length;

        if (this.width * this.height != bound)
        {
            throw new PsdRecordException("The multiplication of width and height properties should correspond to the thumbnail data size.", this);
        }

        if (this.planeCount != 1)
        {
            throw new PsdRecordException("Only single plane is supported.", this);
        }

        if (this.bitsPerPixel != 24)
        {
            throw new PsdRecordException("Only 24 bits per pixel is supported.", this);
        }
    }

    @Override
    protected void writeData(final StreamContainer container)
    {
        if (this.compression == 0)
        {
            this.writeHeader(container);
            int remainingData;
            int offset = 0;
            int dataIndex = 0;
            int bytesToWrite;
            final int size = this.height * this.width * 3;
            // Asks for all three planes at once; a buffer of any other size sends the copy through
            // the chunked else branch.
            final ByteStore buffer = BufferUtils.allocateByteBuffer(size);
            try
            {
                if (buffer.size() == size)
                {
                    // For n pixels the planes start at 0, n and 2n, with red first and blue at
                    // blueOffset.
                    final int greenOffset = this.pixels.length;
                    final int blueOffset = greenOffset * 2;
                    for (int i = 0; i < this.pixels.length; ++i)
                    {
                        final int pixel = this.pixels[i];
                        final byte r = (byte)((pixel >> 16) & 0xFF);
                        final byte g = (byte)((pixel >> 8) & 0xFF);
                        final byte b = (byte)(pixel & 0xFF);
                        buffer.set(i, r);
                        buffer.set(i + greenOffset, g);
                        buffer.set(i + blueOffset, b);
                    }
                    buffer.readFrom(container.getBaseStream());
                }
                else
                {
                    // writing the red values
                    remainingData = this.pixels.length;
                    while (remainingData > 0)
                    {
                        // All three planes share the cursor offset, which resets to 0 after each
                        // full buffer is emitted and carries over between planes. The bytes
                        // written total pixels.length * 3, so they match getDataSize only when
                        // prepareWrite's count check holds.
                        bytesToWrite = MathUtils.min(remainingData, buffer.size() - offset);
                        remainingData -= bytesToWrite;
                        while (bytesToWrite > 0)
                        {
                            final byte r = (byte)((this.pixels[dataIndex++] >> 16) & 0xFF);
                            buffer.set(offset++, r);
                            --bytesToWrite;
                        }

                        // should we write?
                        if (offset == buffer.size())
                        {
                            buffer.readFrom(container.getBaseStream());
                            offset = 0;
                        }
                    }

                    // writing the green values
                    dataIndex = 0;
                    remainingData = this.pixels.length;
                    while (remainingData > 0)
                    {
                        bytesToWrite = MathUtils.min(remainingData, buffer.size() - offset);
                        remainingData -= bytesToWrite;
                        while (bytesToWrite > 0)
                        {
                            final byte g = (byte)((this.pixels[dataIndex++] >> 8) & 0xFF);
                            buffer.set(offset++, g);
                            --bytesToWrite;
                        }

                        // should we write?
                        if (offset == buffer.size())
                        {
                            buffer.readFrom(container.getBaseStream());
                            offset = 0;
                        }
                    }

                    // writing the blue values
                    dataIndex = 0;
                    remainingData = this.pixels.length;
                    while (remainingData > 0)
                    {
                        bytesToWrite = MathUtils.min(remainingData, buffer.size() - offset);
                        remainingData -= bytesToWrite;
                        while (bytesToWrite > 0)
                        {
                            final byte b = (byte)(this.pixels[dataIndex++] & 0xFF);
                            buffer.set(offset++, b);
                            --bytesToWrite;
                        }
                        // should we write?
                        if (offset == buffer.size())
                        {
                            buffer.readFrom(container.getBaseStream());
                            offset = 0;
                        }
                    }

                    // Emits the last partial chunk of offset bytes, or nothing when the total
                    // divides evenly.
                    buffer.readFrom(container.getBaseStream(), 0L, offset);
                }

            }
            finally
            {
                BufferUtils.disposeBuffer(buffer);
            }
        }
        else
        {
            // Encoded before the header because writeHeader calls getCompressedSize, which encodes
            // again unless a cached copy exists.
            final byte[] buffer = this.encodeJpeg();
            this.writeHeader(container);
            container.write(buffer);
        }

    }

    @Override
    protected void onCachedMode()
    {
        if (this.compression == 1)
        {
            // The stored bytes reflect the pixels and options at this moment; later changes reach
            // encodeJpeg only after onNormalMode clears the copy.
            this.jpegData = this.encodeJpeg();
        }

        super.onCachedMode();
    }

    @Override
    protected void onNormalMode()
    {
        this.jpegData = null;
        super.onNormalMode();
    }

    protected void writeHeader(final StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(this.compression)); //  0-3 : format = 1 = kJpegRGB, 0 = kRawRGB
        container.write(BigEndianReader.toBytes(this.width)); //  4-7 : width (pixels)
        container.write(BigEndianReader.toBytes(this.height)); //  8-11: height (pixels)
        container.write(BigEndianReader.toBytes(this.getStride())); // 12-15: widthbytes (padded to multiple of 4 bytes)
        container.write(BigEndianReader.toBytes(this.getRawSize())); // 16-19: total size (widthbytes * height * planes)
        container.write(BigEndianReader.toBytes(this.getCompressedSize())); // 20-23: size after compression
        container.write(BigEndianReader.toBytes(this.bitsPerPixel)); // 24-25: bits per pixel (24)
        container.write(BigEndianReader.toBytes(this.planeCount)); // 26-27: number of planes (1)
    }

    private byte[] encodeJpeg()
    {
        // Returns the cached array itself when present. Otherwise a new width by height JpegImage
        // is filled from pixels and saved into an in-memory stream.
        byte[] out = this.jpegData;
        if (out == null)
        {
            final MemoryStream memStream = new MemoryStream();
            try
            {
                final JpegImage image = new JpegImage(this.jpegOptions, this.width, this.height);
                try
                {
                    image.setCacheEnabled(true);
                    image.saveArgb32Pixels(image.getBounds(), this.pixels);
                    image.save(memStream);
                }
                finally
                {
                    // Closed in finally so the image is released even if saving throws; the memory
                    // stream is disposed the same way below.
                    image.close();
                }

                out = memStream.toArray();
            }
            finally
            {
                memStream.dispose();
            }
        }

        return out;
    }
}
