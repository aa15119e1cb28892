/*
 * Decodes a compressed image stream into one byte array per component. decode first calls
 * readHeaderMarkers, which walks the marker segments and, through skipSegment, fills the shared
 * frame from readSofSegment and readLseSegment. readScanStart then parses each scan header into
 * the same frame. Samples are decoded either as one scan per component or as a single scan holding
 * every component, chosen by the mode byte of the scan header. The frame and the imageBuffer
 * region persist across these calls, so a decoder keeps the parameters of the last stream it read.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.jpeg.JpegMarker;
import com.aspose.slides.internal.jpeg.JpegSampling;
import com.aspose.slides.internal.reflection.TypeHelper;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

public class JpegDecoder
{

    /**
     * Parameters read from the stream; readSofSegment, readLseSegment and readScanStart write it,
     * and decode and the buffer helpers read it.
     */
    private ChannelScaler frame;


    public final ChannelScaler getFrame() {
          return frame;
    }

    /**
     * Region to decode; while it is empty, decode replaces it with the full frame size.
     */
    private IntRectangle imageBuffer = new IntRectangle();

    public final IntRectangle getImageBuffer()
    {
        return imageBuffer;
    }

    public final void copyImageTo(IntRectangle roi)
    {
        roi.copyTo(imageBuffer);
    }

    public JpegDecoder()
    {
        frame = new ChannelScaler();
    }

    public final byte[][] decode(StreamWrapper source)
    {
        readHeaderMarkers(source);

        // An empty region means the whole image: scaleA, read second in readSofSegment, is used as
        // the width and scaleB as the height.
        if (imageBuffer.isEmpty())
            imageBuffer = new IntRectangle(0, 0, frame.getScaleA(), frame.getScaleB());

        byte[][] pixels = new byte[frame.getCount()][];
        // first is true because readHeaderMarkers has already consumed the scan marker bytes when
        // its loop stops.
        readScanStart(true, source);

        // Mode 0 puts each component in its own scan, each decoded with a fresh reader and
        // decoder.
        if (frame.getBitDepth() == 0)
        {
            for (int c = 0; c < frame.getCount(); c++)
            {
                // The component's size follows its sampling factor in channelA and channelB
                // relative to the largest factors maxA and maxB, applied to the region size.
                int width = JpegSampling.scaleDimension(
                        (frame.getChannelA()[c] & 0xff) * imageBuffer.getWidth(), (frame.getMaxA() & 0xff));
                int height = JpegSampling.scaleDimension(
                        (frame.getChannelB()[c] & 0xff) * imageBuffer.getHeight(), (frame.getMaxB() & 0xff));
                // scanSize throws before allocation if the byte count is negative or does not fit
                // in an int.
                int scanStride = scanSize(width, height, (frame.getGain() + 7) / 8);
                pixels[c] = new byte[scanStride];
                DeflateBitReader jpegReader = new DeflateBitReader(source);
                ScanDecoder codec = JpegDecoder.createScanDecoder(frame, frame.getPalette(), jpegReader);
                // width is passed as scanStride, so each row in the buffer spans width times the
                // bytes per sample.
                ByteBlock buffer = BaseHandler.createBuffer(c, pixels[c], 0, frame, width);

                codec.encodeByteWith(c, buffer, imageBuffer.copy());
                // step back over the bytes the reader buffered but did not consume
                source.setPosition(source.getPosition() - jpegReader.getRemaining());

                // Another scan header is expected only between components; after the last one the
                // stream is left just past the last scan's data.
                if (c < frame.getCount() - 1)
                {
                    readScanStart(false, source);
                }
            }
        }
        else
        {
            // Other modes decode one scan holding every component, so all buffers are allocated
            // before a single reader and decoder run.
            ByteBlock[] buffer = new ByteBlock[frame.getCount()];
            for (int c = 0; c < frame.getCount(); c++)
            {
                int width = JpegSampling.scaleDimension(
                        (frame.getChannelA()[c] & 0xff) * imageBuffer.getWidth(), (frame.getMaxA() & 0xff));
                int height = JpegSampling.scaleDimension(
                        (frame.getChannelB()[c] & 0xff) * imageBuffer.getHeight(), (frame.getMaxB() & 0xff));
                int scanStride = scanSize(width, height, (frame.getGain() + 7) / 8);
                pixels[c] = new byte[scanStride];
                buffer[c] = BaseHandler.createBuffer(c, pixels[c], 0, frame, width);
            }

            DeflateBitReader jpegReader = new DeflateBitReader(source);
            BaseCoder codec = JpegDecoder.createScanDecoder(frame, frame.getPalette(), jpegReader);
            // Mode 1 goes to encodeBytesWith and mode 2 to encodeBytesAltWith; any other value
            // throws ArgumentOutOfRangeException.
            switch (frame.getBitDepth())
            {
                case 1:
                    codec.encodeBytesWith(buffer, imageBuffer.copy());
                    break;
                case 2:
                    codec.encodeBytesAltWith(buffer, imageBuffer.copy());
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }
            // As in the per-component path, rewind by the bytes the reader read ahead.
            source.setPosition(source.getPosition() - jpegReader.getRemaining());
        }
        return pixels;
    }

    public final void readHeaderMarkers(StreamWrapper stream)
    {
        // The stream must open with marker -40; readMarker has already required the 0xFF byte
        // before it.
        if (readMarker(stream) != -40)
            throw new ApplicationException2("Invalid compressed data");

        while (true)
        {
            byte marker = readMarker(stream);

            // -38 is the signed form of 218, the byte readScanStart checks as the SOS marker, so
            // the loop stops at the first scan header.
            if (marker == -38)
                break;

            // The segment length includes its own two bytes; removing those and the bytes
            // skipSegment consumed leaves the count still to skip. For an LSE segment of length
            // 13, 13 - (2 + 11) = 0, and a negative result throws.
            int length = readUInt16(stream) - (2 + skipSegment(marker, stream));
            if (length < 0)
                throw new ApplicationException2("InvalidCompressedData");
            stream.seek(length, 1);
        }
    }

    public final void readScanStart(boolean first, StreamWrapper source)
    {
        int by = 0;
        // Later scans must start with 0xFF 0xDA again, which the rewind in decode leaves at the
        // current position.
        if (!first)
        {
            if (source.readByte() != 255)
                throw new ApplicationException2("Missing JPEG SOS marker");

            if (source.readByte() != 218)
                throw new ApplicationException2("Missing JPEG SOS marker");
        }
        // segment length, not needed here
        readUInt16(source);
        // The scan may list one component or all of them; any other count throws.
        int count = source.readByte();
        if (count != 1 && count != frame.getCount())
            throw new ApplicationException2("Parameter value not supported");

        // Each listed component takes two bytes that this decoder does not use.
        for (int i = 0; i < count; i++)
        {
            by = source.readByte();
            by = source.readByte();
        }

        by = source.readByte();
        frame.setStride(by);
        int j = source.readByte();
        frame.setBitDepth(j);
        by = source.readByte();
        // The byte after the mode must be zero.
        if (by != 0)
            throw new ApplicationException2("InvalidCompressedData");
        // Length is set only while still zero: region width times components per scan times bytes
        // per sample, e.g. 100 × 3 × 1 = 300 for a three-component scan in a nonzero mode with
        // 8-bit samples.
        if (frame.getLength() == 0)
            frame.setLength(imageBuffer.getWidth() * (frame.getBitDepth() == 0 ? 1 : frame.getCount()) * ((frame.getGain() + 7) / 8));
    }

    /**
     * Same assembly as BaseHandler.createEncoder, but with a ScanDecoder reading from input
     * instead of a coder writing to a sink.
     */
    private static ScanDecoder createScanDecoder(ChannelScaler frame, ContextState state, BitInput input)
    {
        ScanDecoder codec = new ScanDecoder(BaseCoder.createModel(frame), frame, input);
        ContextState baseState = state;
        codec.setState(baseState);
        return codec;
    }

    private static int scanSize(int width, int height, int bytesPerSample)
    {
        // Multiplying in long keeps the product exact; 50000 × 50000 × 1 exceeds Integer.MAX_VALUE
        // and so throws.
        long size = (long) width * height * bytesPerSample;
        if (width < 0 || height < 0 || bytesPerSample < 0 || size > Integer.MAX_VALUE)
            throw new ApplicationException2("InvalidCompressedData");
        return (int) size;
    }

    private static int readUInt16(StreamWrapper source)
    {
        // Big-endian: the bytes 0x00 0x0D give 13.
        return (source.readByte() << 8 | source.readByte());
    }

    private byte readMarker(StreamWrapper source)
    {

        if (source.readByte() != 255)
            throw new ApplicationException2("Expected JPEG Marker start byte 0xFF ");

        // skip any 0xFF fill bytes before the marker code
        int value;
        // Loops until the first byte that is not 0xFF.
        do
        {
            value = source.readByte();
        } while (value == 255);

        // A code not defined in JpegMarker comes back as 1, which skipSegment then rejects as an
        // unknown marker.
        if (EnumBase.isDefined(TypeHelper.typeOf(JpegMarker.class), (byte) value))
            return (byte) value;

        return 1;
    }


    /**
     * Reads the fixed part of a segment and returns how many bytes it consumed after the length
     * field, so readHeaderMarkers can skip the rest.
     */
    private int skipSegment(byte marker, StreamWrapper source)
    {
        switch (marker)
        {
            case -9:
                return readSofSegment(source);

            case -8:
                return readLseSegment(source);
            // These markers consume nothing here; readHeaderMarkers skips their whole body.
            case -30:
            case -18:
                break;
            default:
                throw new ApplicationException2(
                        StringUtil.concatObjects("Unknown/unsupported JPEG marker ", marker & 0xff, " encountered."));
        }

        return 0;
    }

    private int readLseSegment(StreamWrapper source)
    {
        // Only type 1 is read: five big-endian values go into a new ContextState stored as the
        // frame palette, 1 type byte plus 5 × 2 = 11 bytes.
        int type = source.readByte();
        switch (type)
        {
            case 1:
                frame.setPalette(new ContextState());
                frame.getPalette().setMaxVal(readUInt16(source));
                frame.getPalette().setThreshold1(readUInt16(source));
                frame.getPalette().setThreshold2(readUInt16(source));
                frame.getPalette().setThreshold3(readUInt16(source));
                frame.getPalette().setReset(readUInt16(source));
                return 11;
        }
        throw new ApplicationException2(
                StringUtil.concatAll("Unknown/unsupported LSE type ", IntegerHelper.toString(type),
                        " encountered. Only X'01' is supported."));
    }

    private int readSofSegment(StreamWrapper source)
    {
        int by = 0;
        // The first byte is used elsewhere as a bit count; then come two 16-bit sizes, the first
        // stored as scaleB and the second as scaleA.
        frame.setGain(source.readByte());
        frame.setScaleB(readUInt16(source));
        frame.setScaleA(readUInt16(source));

        frame.setCount(source.readByte());
        // A negative count from readByte throws instead of reaching the array allocation.
        if (frame.getCount() < 0)
            throw new ApplicationException2("InvalidCompressedData");

        frame.setChannelA(new byte[frame.getCount()]);
        frame.setChannelB(new byte[frame.getCount()]);

        // Each component spans three bytes: the first and third are dropped, and the middle one
        // splits into a high nibble for channelA and a low nibble for channelB, so 0x21 gives 2
        // and 1.
        for (int i = 0; i < frame.getCount(); i++)
        {
            by = source.readByte();
            by = source.readByte();
            frame.getChannelA()[i] = (byte) ((by >> 4) & 0xF);
            frame.getChannelB()[i] = (byte) (by & 0xF);
            by = source.readByte();
        }

        // rescale is called only after all sampling factors are stored.
        frame.rescale();
        // 6 fixed bytes (1 + 2 + 2 + 1) plus 3 per component, so 15 for three components.
        return 6 + frame.getCount() * 3;
    }

}
