/*
 * Copies rectangles of raw pixel samples, handed in through the partial-loader callback, into the
 * encoder's per-component sample sequences, and starts encoding once the final rectangle has been
 * stored. Input bytes are interleaved, one byte per component per pixel, while each destination
 * sequence holds one component in rows of an aligned stride. Each written row is padded out to
 * that stride by repeating its last sample. A rectangle touching the bottom of the encoder's
 * bounds also repeats its last row down to the aligned row count. The rectangle reaching both the
 * right and bottom edges calls finishImage, so it has to be the last one delivered.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.binaryio.ShortBuffer2;
import com.aspose.imaging.internal.binaryio.ShortSequence;
import com.aspose.imaging.internal.jpeg.common.IntMath;
import com.aspose.imaging.internal.jfif.JfifOptions;
import com.aspose.imaging.internal.jpeg2.JpegEncoder2;

public class ArcPathBuilder implements IPartialRawDataLoader
{
    private final JpegMarkerWriter markerWriter;
    private final PixelDataFormat format;
    private final JpegEncoder2 encoder;

    public ArcPathBuilder(JpegMarkerWriter markerWriter, PixelDataFormat format, JpegEncoder2 encoder)
    {
        this.markerWriter = markerWriter;
        this.format = format;
        this.encoder = encoder;
    }

    @Override
    public void process(Rectangle rect, byte[] samples, Point srcOrigin, Point dstOrigin, LoadOptions options)
    {
        throw new NotImplementedException();
    }

    @Override
    public void process(Rectangle rect, byte[] samples, Point srcOrigin, Point dstOrigin)
    {
        final int componentCount = format.getChannelsCount();

        final boolean multiComponent = componentCount > 1;
        // With more than one component, width and height are rounded up to whole MCUs; e.g. width
        // 100 with MCU width 16 gives a stride of 112. The & 0xFFFF reads both as unsigned 16-bit
        // values.
        final int lineStride = multiComponent ? IntMath.alignUp(encoder.getScanData().getFrameInfo().getWidth() & 0xFFFF,
            encoder.getScanData().getFrameInfo().getMcuWidth()) : encoder.getScanData().getFrameInfo().getWidth() & 0xFFFF;
        final int rowCount = multiComponent ? IntMath.alignUp(encoder.getScanData().getFrameInfo().getHeight() & 0xFFFF,
            encoder.getScanData().getFrameInfo().getMcuHeight()) : encoder.getScanData().getFrameInfo().getHeight() & 0xFFFF;

        // Relative offsets.
        int offset = ((rect.getTop() - encoder.releaseResources().getTop()) * lineStride + rect.getLeft()) - encoder.releaseResources().getLeft();
        // offset (above) is the rectangle's top-left position inside the bounds returned by
        // encoder.releaseResources(), counted in lineStride rows. srcIndex walks the interleaved
        // input bytes strictly in order.
        int srcIndex = 0;

        // Only modes 0 and 1 are accepted; any other value throws, but only once a channel
        // narrower than 8 bits is met.
        int shift = encoder.getScanData().getOptions().getSampleRoundingMode();

        int imageStride = rect.getWidth();
        int imageHeight = rect.getHeight();

        ShortSequence[] blocks = encoder.getBlocks();
        // Copy samples one by one.
        for (int y = 0; y < imageHeight; y++)
        {
            for (int x = 0; x < imageStride; x++)
            {
                for (int component = 0; component < componentCount; component++)
                {
                    int bitsPerComponent = format.getChannelBits()[component];
                    ShortSequence destination = blocks[component];
                    byte sample = samples[srcIndex];

                    // A 4-bit channel with input byte 0xB7 becomes 0x0B under mode 0 (0xB7 >> 4)
                    // and 0x07 under mode 1 (0xB7 & 0x0F); channels of 8 bits or more pass through
                    // unchanged.
                    if (bitsPerComponent < 8)
                    {
                        switch (shift)
                        {
                            case 0:
                                // Keep the high bits.
                                sample = (byte)((sample & 0xFF) >> (8 - bitsPerComponent));
                                break;
                            case 1:
                                // Keep the low bits.
                                sample = (byte)((sample & 0xFF) & ((1 << bitsPerComponent) - 1));
                                break;
                            default:
                                throw new ArgumentOutOfRangeException();
                        }
                    }

                    destination.writeShort(offset + x, (short) (sample & 0xFF));
                    srcIndex++;
                }
            }

            // Index of the row's last written sample; every column from imageStride up to
            // lineStride gets a copy of it in each component.
            int sourceIndex = offset + (imageStride - 1);
            for (int x = imageStride; x < lineStride; x++)
            {
                for (int component = 0; component < componentCount; component++)
                {
                    ShortSequence destination = blocks[component];
                    // Repeat the last value of the row.
                    destination.writeShort(offset + x, destination.readShort(sourceIndex));
                }
            }

            offset += lineStride;
        }

        // Repeat the last row of samples.
        if (rect.getBottom() == encoder.releaseResources().getBottom())
        {
            // The source is the row just above rect.getBottom(), taken as an absolute row index
            // times lineStride. Each pass of the loop copies that same row into the next row
            // below.
            int srcRowOffset = (rect.getBottom() - 1) * lineStride;
            int destRowOffset = rect.getBottom() * lineStride;

            // Starts at the first row below the rectangle, relative to the bounds' top; e.g.
            // height 100 with MCU height 16 gives rowCount 112, so 12 rows are filled.
            for (int y = imageHeight + rect.getTop() - encoder.releaseResources().getTop(); y < rowCount; y++)
            {
                for (int component = 0; component < componentCount; component++)
                {
                    ShortSequence src = blocks[component];
                    ShortSequence dst = blocks[component];
                    ShortBuffer2.copy(src, srcRowOffset, dst, destRowOffset, lineStride);
                }
                destRowOffset += lineStride;
            }
        }

        if (rect.getRight() == encoder.releaseResources().getRight() && rect.getBottom() == encoder.releaseResources().getBottom())
        {
            finishImage();
        }
    }

    private void finishImage()
    {
        // The frame header is written here only when the restart interval is 0 or 1; encode() runs
        // in either case.
        JfifOptions options = encoder.getScanData().getOptions();
        if (options.getRestartInterval() == 0 || options.getRestartInterval() == 1)
        {
            FrameHeader.writeFrame(this.markerWriter, this.encoder.getScanData().getFrameInfo());
        }
        encoder.encode();
    }
}
