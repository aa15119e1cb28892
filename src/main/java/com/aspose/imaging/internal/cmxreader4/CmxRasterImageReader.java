/*
 * Parses a chunked container into the shared CmxReadContext: each block has a 4-byte tag and a
 * 4-byte length, container tags recurse into their children, and other tags go to handlers that
 * set header fields (size strings, units, precision, bounds) or add CmxRasterImage entries to the
 * context's image list. Image handlers work on the last entry of that list, so an entry must be
 * added through readObjects before later mask or pixel blocks can attach dimensions, palette or
 * raw bytes to it. Header handling may jump to absolute offsets, push an embedded substream or run
 * a nested scan, then restore the position or pop the substream.
 */
package com.aspose.imaging.internal.cmxreader4;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.cmxreader2.StreamUtils;
import com.aspose.imaging.internal.cmxreader3.CmxReader;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.enums.Toggle;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.streams.BlockStreamWriter;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Reads the CMX raster images section.
 */
public class CmxRasterImageReader extends CmxReaderBase implements ObjectReader<List<CmxRasterImage>>
{
    /**
     * Callback handed to a BlockDispatcher; readBitmapHeader calls dispatch on it after seeking to
     * the header's first offset, which leads into readNestedBlock.
     */
    private final BlockDispatcher blockScanner = new BlockDispatcher(new Action<CmxReadContext>()
    {
        @Override
        public void invoke(CmxReadContext context)
        {
            readNestedBlock(context);
        }
    });

    /**
     * Needs at least 12 bytes (tag, length, type). One tag value is accepted at once; two
     * container tags skip the length and accept one type value; failing that, the same four bytes
     * are re-read and accepted when the first three read as C, M, X in either case. The stream is
     * left wherever the checks stopped, so the caller must reposition it.
     */
    public static boolean checkSignature(DataInput reader)
    {
        Stream stream = reader.getStream();
        long remaining = stream.getLength() - stream.getPosition();
        if (remaining < 12L)
        {
            return false;
        }
        long signature = reader.readUInt32();
        if ((signature & 0xFFFFFFFFL) == 861424963L)
        {
            return true;
        }
        if ((signature & 0xFFFFFFFFL) != 1179011410L
                && (signature & 0xFFFFFFFFL) != 1481001298L)
        {
            return false;
        }
        // Origin 1 is relative to the current position, so this skips the 4-byte length field.
        stream.seek(4L, 1);
        if (reader.readInt32() == 1481786435)
        {
            return true;
        }
        // Steps back over the type just read so its bytes can be tested one by one.
        stream.seek(-4L, 1);
        char first = Base64Encoder.toChar(Byte.valueOf(reader.readByte()));
        if (first != 'C' && first != 'c')
        {
            return false;
        }
        char second = Base64Encoder.toChar(Byte.valueOf(reader.readByte()));
        if (second != 'M' && second != 'm')
        {
            return false;
        }
        char third = Base64Encoder.toChar(Byte.valueOf(reader.readByte()));
        return third == 'X' || third == 'x';
    }

    public final boolean readBlocks(CmxReadContext context)
    {
        return readBlocksUpTo(context, -1L);
    }

    /**
     * A limit of zero or less reads until the stream ends; a positive limit becomes an absolute
     * end, e.g. position 100 and limit 50 stop the loop once the position reaches 150. The first
     * false from readBlock aborts the loop and is passed up.
     */
    public final boolean readBlocksUpTo(CmxReadContext context, long limit)
    {
        long end = limit > 0L ? context.getActiveStream().getPosition() + limit : -1L;
        while (!StreamUtils.isAtEnd(context.getActiveStream()) && (end < 0L || context.getActiveStream().getPosition() < end))
        {
            if (!readBlock(context))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Each object that readObjects hands over adds exactly one image entry.
     */
    @Override
    public final @Toggle void read(CmxReadContext context, List<CmxRasterImage> value)
    {
        addImage(context, value);
    }

    /**
     * Only a repeat value of 1 adds an image, and then just one, whatever repeatCount is; other
     * values add nothing.
     */
    @Override
    public final @Toggle void readRepeated(CmxReadContext context, List<CmxRasterImage> value, byte repeatValue, int repeatCount)
    {
        if (repeatValue == 1)
        {
            addImage(context, value);
        }
    }

    @Override
    public final @Toggle void store(CmxReadContext context, List<CmxRasterImage> value, int index)
    {
    }

    /**
     * Returns true when seekNextRecord finds no further record. The length is treated as unsigned
     * and clamped to the bytes left, e.g. a length of 20 with 10 left gives an end 10 bytes ahead.
     * Whatever a handler consumed, advanceTo then puts the stream at the block's end so the next
     * tag is read from the boundary.
     */
    private boolean readBlock(CmxReadContext context)
    {
        if (!seekNextRecord(context))
        {
            return true;
        }
        long tag = context.getActiveReader().readUInt32();
        if ((tag & 0xFFFFFFFFL) == 861424963L)
        {
            new CmxReader().readAll(context);
            return true;
        }
        long length = context.getActiveReader().readUInt32() & 0xFFFFFFFFL;
        long remaining = StreamUtils.remainingBytes(context.getActiveStream());
        if (length > remaining)
        {
            length = remaining;
        }
        long end = context.getActiveStream().getPosition() + length;
        if (tag == 1179011410L
                || tag == 1481001298L
                || tag == 1414744396L)
        {
            // A container too short to hold its 4-byte type makes readBlock return false, which
            // stops every enclosing readBlocksUpTo loop.
            if (length < 4)
            {
                return false;
            }
            long type = context.getActiveReader().readUInt32();
            // The container's type decides the reader's nested flag before its children are read,
            // and the children are limited to the length minus the 4 type bytes.
            context.getActiveReader().setNested((type & 0xFFFFFFFFL) == 1481786435L);
            if (!readBlocksUpTo(context, length - 4L))
            {
                return false;
            }
        }
        else
        {
            readBlockByTag(context, tag, length);
        }
        StreamUtils.advanceTo(context.getActiveStream(), end);
        return true;
    }

    /**
     * Only one tag with one specific type is descended into; for any other record the method
     * returns after reading 8 or 12 bytes and leaves the rest of the record unread. The size is
     * clamped to the bytes left, exactly as in readBlock.
     */
    private void readNestedBlock(CmxReadContext context)
    {
        if (!seekNextRecord(context))
        {
            return;
        }
        long tag = context.getActiveReader().readUInt32();
        long size = context.getActiveReader().readUInt32();
        long remaining = StreamUtils.remainingBytes(context.getActiveStream());
        if ((size & 0xFFFFFFFFL) > remaining)
        {
            size = remaining & 0xFFFFFFFFL;
        }
        long end = context.getActiveStream().getPosition() + (size & 0xFFFFFFFFL);
        if ((tag & 0xFFFFFFFFL) != 1414744396L)
        {
            return;
        }
        if ((context.getActiveReader().readUInt32() & 0xFFFFFFFFL) != 1734438249L)
        {
            return;
        }
        if (!readBlocksUpTo(context, (size & 0xFFFFFFFFL) - 4L & 0xFFFFFFFFL))
        {
            return;
        }
        // Seeks forward to the record end when the children stopped short; a position already past
        // the end is left unchanged.
        if (context.getActiveStream().getPosition() < end)
        {
            context.getActiveStream().seek(end, 0);
        }
    }

    /**
     * Unknown tags are simply skipped. The tag is cast to int for the switch, so the cases match
     * on its low 32 bits, and advanceTo afterwards moves the stream to the block end.
     */
    private void readBlockByTag(CmxReadContext context, long tag, long length)
    {
        long end = context.getActiveStream().getPosition() + length;
        switch ((int) tag)
        {
            case 1635017060:
                readPixelRecords(context);
                break;
            case 1802723693:
                markLastImageAsMask(context);
                break;
            case 1868983913:
                // Passing this as the ObjectReader means every object read becomes a new image
                // through read or readRepeated.
                readObjects(context, context.getContext().getImages(), this, 0);
                break;
            case 1953394531:
                readBitmapHeader(context);
                break;
            default:
                break;
        }
        StreamUtils.advanceTo(context.getActiveStream(), end);
    }

    /**
     * Reads fixed header fields in order: two decoded strings of lengths 32 and 16 for the sizes,
     * a 4-character number (4 turns on byte swapping), a 2-character precision type mapped 2 to 1,
     * 4 to 2 and anything else to 0, two 4-character unit numbers, a 16-bit value where 35 selects
     * units 1 and any other selects 0, and a double scale. The precision is set before the later
     * binary fields are read.
     */
    private void readBitmapHeader(CmxReadContext context)
    {
        context.getContext().setWidth(context.getActiveReader().decodeString(32));
        context.getContext().setHeight(context.getActiveReader().decodeString(16));
        int precisionBits = IntFormatter.toInt32(context.getActiveReader().decodeString(4));
        if (precisionBits == 4)
        {
            context.getActiveReader().setSwapBytes(true);
        }
        int precisionType = IntFormatter.toInt32(context.getActiveReader().decodeString(2));
        switch (precisionType)
        {
            case 2:
                context.getActiveReader().setPrecision(1);
                break;
            case 4:
                context.getActiveReader().setPrecision(2);
                break;
            default:
                context.getActiveReader().setPrecision(0);
                break;
        }
        int unitX = IntFormatter.toInt32(context.getActiveReader().decodeString(4));
        context.getContext().setUnitX(unitX);
        int unitY = IntFormatter.toInt32(context.getActiveReader().decodeString(4));
        context.getContext().setUnitY(unitY);
        int units = (context.getActiveReader().readUInt16() & 0xFFFF) == 35 ? 1 : 0;
        float scale = (float) context.getActiveReader().readDouble();
        context.getActiveReader().setUnits(units);
        context.getActiveReader().setScale(scale);
        // Skips 12 bytes relative to the current position to reach the three 32-bit offsets, of
        // which the middle one is read and discarded.
        context.getActiveStream().seek(12L, 1);
        long firstOffset = context.getActiveReader().readUInt32();
        context.getActiveReader().readUInt32();
        long chunkOffset = context.getActiveReader().readUInt32();
        context.getContext().setBounds(context.getActiveReader().readRectangle());
        // An offset of 0xFFFFFFFF means the section is absent
        if ((chunkOffset & 0xFFFFFFFFL) != 4294967295L)
        {
            // The current position is saved so that reading the chunk table at its absolute offset
            // does not disturb the sequential header read.
            long position = context.getActiveStream().getPosition();
            context.getActiveStream().seek(chunkOffset & 0xFFFFFFFFL, 0);
            // The chunk table is only read when isCompactRect reports true.
            if (context.getActiveReader().isCompactRect())
            {
                readChunks(context);
            }
            context.getActiveStream().seek(position, 0);
        }
        if ((firstOffset & 0xFFFFFFFFL) != 4294967295L)
        {
            // When a substream is active, for example one pushed by readChunks, the nested scan
            // runs with the context's nested flag set and ends by popping the substream instead of
            // seeking back.
            if (context.hasSubstream())
            {
                context.setNested(true);
                context.getActiveStream().seek(firstOffset & 0xFFFFFFFFL, 0);
                blockScanner.dispatch(context);
                context.setNested(false);
                context.popSubstream();
            }
            else
            {
                long position = context.getActiveStream().getPosition();
                context.getActiveStream().seek(firstOffset & 0xFFFFFFFFL, 0);
                blockScanner.dispatch(context);
                context.getActiveStream().seek(position, 0);
            }
        }
    }

    /**
     * Each chunk starts with a type from readSize; one value marks an embedded stream, which is
     * decoded and pushed along with a position four bytes before the current one, and any other
     * chunk is skipped. The method recurses while more than 4 bytes remain in the stream captured
     * on entry, so the recursion depth grows with the number of chunks.
     */
    private void readChunks(CmxReadContext context)
    {
        int type = context.getActiveReader().readSize();
        Stream stream = context.getActiveStream();
        if (type == 1801675120)
        {
            long position = stream.getPosition() - 4;
            context.pushSubstream(readEmbeddedStream(context), position);
        }
        else
        {
            skipData(context);
        }
        if (stream.getLength() - stream.getPosition() > 4L)
        {
            readChunks(context);
        }
    }

    /**
     * A length of zero or less skips nothing; a larger length is capped at the bytes left, e.g. a
     * length of 100 with 30 left seeks only 30 bytes.
     */
    private static void skipData(CmxReadContext context)
    {
        PrecisionReader reader = context.getActiveReader();
        long length = reader.readSize();
        if (length > 0)
        {
            Stream stream = reader.getStream();
            long remaining = stream.getLength() - stream.getPosition();
            if (length > remaining)
            {
                length = remaining;
            }
            stream.seek(length, 1);
        }
    }

    /**
     * After the header size and one ignored value, three fixed values must match; on any mismatch
     * it returns null without restoring the position. Otherwise every byte the BlockStreamWriter
     * yields is copied into memory in 8192-byte pieces, the copy is rewound to 0, and the source
     * is set to the start position plus the header size, however much was read.
     */
    private static Stream readEmbeddedStream(CmxReadContext context)
    {
        long position = context.getActiveStream().getPosition();
        int headerSize = context.getActiveReader().readSize();
        context.getActiveReader().readSize();
        if (context.getActiveReader().readSize() != 1735282755)
        {
            return null;
        }
        if (context.getActiveReader().readInt32() != 1)
        {
            return null;
        }
        if (context.getActiveReader().readInt32() != 4)
        {
            return null;
        }
        long end = position + headerSize;
        MemoryStream stream = new MemoryStream();
        byte[] buffer = new byte[8192];
        BlockStreamWriter blockStream = new BlockStreamWriter(context.getActiveStream(), 1);
        try
        {
            int count;
            while ((count = blockStream.read(buffer, 0, buffer.length)) > 0)
            {
                stream.write(buffer, 0, count);
            }
        }
        finally
        {
            // Disposing in finally releases the writer even when a read throws.
            blockStream.dispose();
        }
        stream.setPosition(0L);
        context.getActiveStream().setPosition(end);
        return stream;
    }

    /**
     * Reads 12 bytes: a 16-bit type, a 16-bit compression, then 32-bit size and compressed size.
     * Every new image starts unmasked.
     */
    private static void addImage(CmxReadContext context, List<CmxRasterImage> images)
    {
        CmxRasterImage image = new CmxRasterImage();
        image.setMask(false);
        PrecisionReader reader = context.getActiveReader();
        image.setType(reader.readUInt16());
        image.setCompression(reader.readUInt16());
        image.setSize(reader.readUInt32());
        image.setCompressedSize(reader.readUInt32());
        images.addItem(image);
    }

    /**
     * With no images it returns without reading, and readBlockByTag still advances to the block
     * end. Otherwise the latest image is flagged, 3 bytes are skipped, and the bitmap data that
     * follows is stored on that same image.
     */
    private void markLastImageAsMask(CmxReadContext context)
    {
        List<CmxRasterImage> images = context.getContext().getImages();
        if (images == null || images.isEmpty())
        {
            return;
        }
        ((CmxRasterImage) images.get_Item(images.size() - 1)).setMask(true);
        context.getActiveReader().getStream().seek(3L, 1);
        readBitmapSignature(context);
    }

    /**
     * The record loop runs only for precision 2 and image type 16. In other cases a single bitmap
     * signature is read when the precision is 1 or the type is not 16, so precision 0 with type 16
     * reads nothing.
     */
    private void readPixelRecords(CmxReadContext context)
    {
        List<CmxRasterImage> images = context.getContext().getImages();
        if (images == null || images.isEmpty())
        {
            return;
        }
        CmxRasterImage image = (CmxRasterImage) images.get_Item(images.size() - 1);
        PrecisionReader reader = context.getActiveReader();
        if (reader.getPrecision() != 2 || (image.getType() & 0xFFFF) != 16)
        {
            if (reader.getPrecision() == 1 || (image.getType() & 0xFFFF) != 16)
            {
                readBitmapSignature(context);
            }
            return;
        }
        for (;;)
        {
            // Each record's 32-bit size counts from the position of its type byte, e.g. a record
            // at 1000 with size 40 makes the next one start at 1040; a type byte of -1 or a size
            // of 0 ends the loop.
            long position = context.getActiveStream().getPosition();
            byte recordType = reader.readByte();
            if (recordType == -1)
            {
                return;
            }
            long size = reader.readUInt32();
            if ((size & 0xFFFFFFFFL) == 0L)
            {
                return;
            }
            if (recordType == 2)
            {
                readBitmapSignature(context);
            }
            context.getActiveStream().seek(position + (size & 0xFFFFFFFFL), 0);
            if (recordType == -1)
            {
                return;
            }
        }
    }

    /**
     * The first marker is followed by a 32-bit size and 8 skipped bytes, and subtracting 14
     * removes those 2 + 4 + 8 bytes from the size. The second marker skips 12 bytes and reads a
     * DIB header; any other pair reads nothing more.
     */
    private void readBitmapSignature(CmxReadContext context)
    {
        byte first = context.getActiveReader().readByte();
        byte second = context.getActiveReader().readByte();
        if ((first & 0xFF) == 66 && (second & 0xFF) == 77)
        {
            long size = context.getActiveReader().readUInt32();
            context.getActiveStream().seek(8L, 1);
            readBmpInfoHeader(context, (size & 0xFFFFFFFFL) - 14L & 0xFFFFFFFFL);
        }
        else if ((first & 0xFF) == 82 && (second & 0xFF) == 73)
        {
            context.getActiveStream().seek(12L, 1);
            readDibHeader(context);
        }
    }

    /**
     * Stops unless the header-size field is 40 and the 16-bit field after width, height and 2
     * skipped bytes is 1. Width and height are stored even when the later checks fail.
     */
    private static void readBmpInfoHeader(CmxReadContext context, long offset)
    {
        PrecisionReader reader = context.getActiveReader();
        if ((reader.readUInt32() & 0xFFFFFFFFL) != 40L)
        {
            return;
        }
        List<CmxRasterImage> images = context.getContext().getImages();
        CmxRasterImage image = (CmxRasterImage) images.get_Item(images.size() - 1);
        image.setWidth(reader.readUInt32());
        image.setHeight(reader.readUInt32());
        Stream stream = context.getActiveStream();
        stream.seek(2L, 1);
        if ((reader.readUInt16() & 0xFFFF) != 1)
        {
            return;
        }
        stream.seek(4L, 1);
        long size = reader.readUInt32();
        if ((size & 0xFFFFFFFFL) == 0L)
        {
            return;
        }
        // The pixel bytes are taken after skipping offset minus size minus 16 bytes, e.g. an
        // offset of 1000 and a size of 900 skip 84 bytes and then read 900 bytes, clamped.
        stream.seek(((offset & 0xFFFFFFFFL) - (size & 0xFFFFFFFFL) & 0xFFFFFFFFL) - 16L & 0xFFFFFFFFL, 1);
        size = clampToRemaining(stream, size);
        image.setRawData(reader.readBytes((int) size));
    }

    /**
     * Reads a colour model, width, height, bits per pixel, bytes per line and a data size, with
     * fixed skips of 4, 4 and 32 bytes between them. A palette is read only below 24 bits per
     * pixel and for colour models other than 5 and 6; raw data is read unless the size is 0.
     */
    private void readDibHeader(CmxReadContext context)
    {
        List<CmxRasterImage> images = context.getContext().getImages();
        CmxRasterImage image = (CmxRasterImage) images.get_Item(images.size() - 1);
        PrecisionReader reader = context.getActiveReader();
        image.setColorModel(reader.readUInt32());
        Stream stream = context.getActiveStream();
        stream.seek(4L, 1);
        image.setWidth(reader.readUInt32());
        image.setHeight(reader.readUInt32());
        stream.seek(4L, 1);
        image.setBitsPerPixel(reader.readUInt32());
        image.setBytesPerLine(reader.readUInt32());
        long size = reader.readUInt32();
        stream.seek(32L, 1);
        if ((image.getBitsPerPixel() & 0xFFFFFFFFL) < 24L)
        {
            if ((image.getColorModel() & 0xFFFFFFFFL) != 5L && (image.getColorModel() & 0xFFFFFFFFL) != 6L)
            {
                stream.seek(2L, 1);
                int colorCount = reader.readUInt16();
                // The count is wrapped in a one-element array so clampCount can write back an
                // adjusted value, given 3 as the byte width of each entry read below.
                int[] counts = {colorCount};
                clampCount(context, counts, 3);
                int count = counts[0];
                int[] palette = new int[count & 0xFFFF];
                image.setColorPalette(palette);
                // Palette entries are stored as blue, green, red
                for (int index = 0; (index & 0xFFFF) < (count & 0xFFFF); index++)
                {
                    byte blue = reader.readByte();
                    byte green = reader.readByte();
                    // Alpha is forced to 0xFF, e.g. blue 0x10, green 0x20, red 0x30 give
                    // 0xFF302010.
                    palette[index] = (int) ((0xff000000L
                            | ((reader.readByte() & 0xFF) << 16)
                            | ((green & 0xFF) << 8)) & 0xFFFFFFFFL
                            | (blue & 0xFF));
                }
            }
        }
        if ((size & 0xFFFFFFFFL) == 0L)
        {
            return;
        }
        size = clampToRemaining(stream, size);
        image.setRawData(reader.readBytes((int) size));
    }

    /**
     * Treats size as unsigned and caps it at the bytes left (never below 0) and at
     * Integer.MAX_VALUE so the int cast in the callers cannot overflow, e.g. a size of 0xFFFFFFFF
     * with 500 bytes left gives 500.
     */
    private static long clampToRemaining(Stream stream, long size)
    {
        long remaining = Math.max(0L, StreamUtils.remainingBytes(stream));
        long length = size & 0xFFFFFFFFL;
        return Math.min(Math.min(length, remaining), (long) Integer.MAX_VALUE);
    }
}
