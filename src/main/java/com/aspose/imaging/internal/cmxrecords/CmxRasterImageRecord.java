/*
 * Reads a raster image record. After it skips to the raster header, a two-byte marker decides the
 * layout. Only the second marker leads to a CmxRasterImage, with dimensions, an optional palette
 * and raw pixel bytes, being added to the active sink.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.system.io.Stream;

public class CmxRasterImageRecord extends CmxRecord
{
    @Override
    public void read(CmxReadContext context)
    {
        context.getActiveStream().seek(7, 1);

        // The data size is the stored int plus 20, counted from the record start.
        setDataSize(context.getActiveReader().readInt() + 20L);

        context.getActiveStream().seek(44, 1);
        readRasterHeader(context);
    }

    private static void readRasterHeader(CmxReadContext context)
    {
        PrecisionReader reader = context.getActiveReader();
        byte s = reader.readByte();
        byte c = reader.readByte();
        // Bytes are masked to 0..255 before they are compared with the letters. A B and M pair
        // reads an unsigned int and skips 8 bytes without adding anything, and any pair other than
        // the two checked does nothing.
        if (((byte)s & (int)0xff) == 'B' && ((byte)c & (int)0xff) == 'M')
        {
            reader.readUnsignedInt();
            context.getActiveStream().seek(8, 1);
        }
        else
        {
            if (((byte)s & (int)0xff) == 'R' && ((byte)c & (int)0xff) == 'I')
            {
                context.getActiveStream().seek(22, 1);
                readRasterImage(context);
            }
        }
    }

    /**
     * Fields are read in a fixed order: color model, 4 skipped bytes, width, height, 4 skipped
     * bytes, bits per pixel, bytes per line, data length, then 32 skipped bytes.
     */
    private static void readRasterImage(CmxReadContext context)
    {
        CmxRasterImage rawImage = new CmxRasterImage();
        PrecisionReader reader = context.getActiveReader();
        rawImage.setColorModel(reader.readUnsignedInt());
        Stream stream = context.getActiveStream();
        stream.seek(4, 1);
        rawImage.setWidth(reader.readUnsignedInt());
        rawImage.setHeight(reader.readUnsignedInt());
        stream.seek(4, 1);
        rawImage.setBitsPerPixel(reader.readUnsignedInt());
        rawImage.setBytesPerLine(reader.readUnsignedInt());
        long dataLength = reader.readUnsignedInt();
        stream.seek(32, 1);
        // A palette is read only below 24 bits per pixel and when the color model is neither 5 nor
        // 6. The unsigned ints are masked to long so that large values compare as unsigned.
        if ((rawImage.getBitsPerPixel() & 0xffffffffL) < 24 && (rawImage.getColorModel() & 0xffffffffL) != 5 &&
                (rawImage.getColorModel() & 0xffffffffL) != 6)
        {
            stream.seek(2, 1);
            int colorCount = reader.readUnsignedShort();
            rawImage.setColorPalette(new int[colorCount & 0xffff]);

            for (int i = 0; (i & 0xffff) < (colorCount & 0xffff); i++)
            {
                byte b = reader.readByte();
                byte g = reader.readByte();
                byte r = reader.readByte();
                // Entries are stored in B, G, R order and packed into opaque ARGB, so b 0x10, g
                // 0x20 and r 0x30 give 0xFF302010.
                rawImage.getColorPalette()[i & 0xffff] = (int)(0xff000000 | ((r & (int)0xff) << 16) | ((g & (int)0xff) << 8) |
                         (b & (int)0xff));
            }
        }

        // With no pixel data the image is not added to the sink at all, even when a palette was
        // read.
        if (dataLength == 0)
        {
            return;
        }

        // Rejects a length longer than the bytes left before the array is allocated, so a bad
        // header cannot request an oversized buffer.
        if (dataLength > stream.getLength() - stream.getPosition())
        {
            throw new ImageLoadException("Invalid raster data length.");
        }

        rawImage.setRawData(reader.readBytes((int)dataLength));
        context.getActiveSink().add(rawImage);
    }
}
