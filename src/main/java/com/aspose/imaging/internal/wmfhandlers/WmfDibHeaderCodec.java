/*
 * Decodes and encodes the device-independent bitmap that trails several metafile records. On read,
 * a header-size field of 12 selects a core header and any other value an info header. It then
 * works out the pixel-data length, treats the rest of the record as the colour table, and reads
 * the colour bytes and then the pixel bytes. Writing emits the header fields, colour bytes and
 * pixel bytes in that same order, first building a header from raster data when none is set. Both
 * methods are static and the class cannot be instantiated.
 */
package com.aspose.imaging.internal.wmfhandlers;

import static com.aspose.imaging.internal.conversion.ObjectUtils.tryCast;
import static com.aspose.imaging.internal.conversion.MathUtils.abs;

import com.aspose.imaging.fileformats.wmf.objects.WmfBitmapBaseHeader;
import com.aspose.imaging.fileformats.wmf.objects.WmfBitmapCoreHeader;
import com.aspose.imaging.fileformats.wmf.objects.WmfBitmapInfoHeader;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.wmfbitmap.WmfBitmapConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

final class WmfDibHeaderCodec
{

    /**
     * The reader must sit on the header-size field. recordSize is doubled wherever it meets byte
     * counts, so it is taken in two-byte units. colorUsageFlags only decides how the colour-table
     * length is rounded.
     */
    static void readDibData(
            WmfDeviceIndependentBitmap target, 
            WmfStreamReader streamReader,
            int colorUsageFlags,
            long recordSize)
    {
        int headerSize = streamReader.readInt();
        int colorDataSize;
        int bitmapDataSize;
        long bitmapDataLength;
        if (headerSize != 12)
        {
            WmfBitmapInfoHeader infoHeader = new WmfBitmapInfoHeader();
            target.setHeader(infoHeader);
            infoHeader.setHeaderSize(headerSize);
            infoHeader.setWidth(streamReader.readInt());
            infoHeader.setHeight(streamReader.readInt());
            infoHeader.setPlanes(streamReader.readInt16());
            infoHeader.setBitCount((short)streamReader.readUInt16());
            infoHeader.setCompression(streamReader.readInt());
            infoHeader.setImageSize(streamReader.readInt());
            infoHeader.setXPelsPerMeter(streamReader.readInt());
            infoHeader.setYPelsPerMeter(streamReader.readInt());
            infoHeader.setColorUsed(streamReader.readInt());
            infoHeader.setColorImportant(streamReader.readInt());
            
            infoHeader = tryCast(target.getHeader(), WmfBitmapInfoHeader.class);
            switch (infoHeader.getCompression()) {
                // Compression codes 0, 3 and 11 derive the length from the dimensions. For
                // example, width 10, one plane and 24 bits give 240 + 31 = 271, masked to 256,
                // which is 32 bytes per row. A height of -5 counts as 5, giving 160 bytes.
                case 0:
                case 3:
                case 11:
                    // rows are padded to 32-bit boundaries
                    bitmapDataLength = ((((long)infoHeader.getWidth() * infoHeader.getPlanes() * infoHeader.getBitCount() + 31) & ~31L) >> 3) * Math.abs((long)infoHeader.getHeight());
                    break;
                default:
                    // Every other compression code trusts the header's stored image size instead
                    // of the dimensions.
                    bitmapDataLength = infoHeader.getImageSize();
                    break;
            }

            // This runs after the length is computed, so compression 3 with 24 or more bits still
            // uses the dimension formula but is stored as compression 0.
            if (infoHeader.getBitCount() >= 24 && infoHeader.getCompression() == 3)
            {
                infoHeader.setCompression(0);
            }
        }
        else
        {
            WmfBitmapCoreHeader coreHeader = new WmfBitmapCoreHeader();
            target.setHeader(coreHeader);

            coreHeader.setHeaderSize(headerSize);
            coreHeader.setWidth(streamReader.readInt16());
            coreHeader.setHeight(streamReader.readInt16());
            coreHeader.setPlanes(streamReader.readInt16());
            coreHeader.setBitCount((short)streamReader.readUInt16());

            coreHeader = tryCast(target.getHeader(), WmfBitmapCoreHeader.class);
            // Core headers have no compression field, so the length always comes from the 16-bit
            // width and height with the same row padding.
            bitmapDataLength =
                ((((long)coreHeader.getWidth() * coreHeader.getPlanes() * coreHeader.getBitCount() + 31) & ~31L) >> 3) * Math.abs((long)coreHeader.getHeight());
        }
        // The pixel data may not exceed the record's byte length, recordSize * 2. A negative
        // length, or one too large for an int, raises ArgumentException before anything is read.
        if (bitmapDataLength < 0 || bitmapDataLength > recordSize * 2 || bitmapDataLength > Integer.MAX_VALUE)
        {
            throw new ArgumentException("wmfDeviceIndependentBitmap data size error!");
        }
        bitmapDataSize = (int)bitmapDataLength;
        // whatever remains of the record besides the pixel data is the color table
        long colorDataLength = (recordSize * 2) - (streamReader.getPosition() - streamReader.getStartPosition()) - bitmapDataSize;
        // Bytes already consumed are measured from the reader's start position. For example, a
        // record of 100 units (200 bytes) with 60 bytes consumed and 128 pixel bytes leaves 12
        // bytes for colours.
        if (colorDataLength > Integer.MAX_VALUE)
        {
            throw new ArgumentException("wmfDeviceIndependentBitmap color data size error!");
        }
        colorDataSize = (int)colorDataLength;
        // A remainder under 4 bytes, including a negative one, means no colour table is read and
        // colorsData is left untouched.
        if (colorDataSize > 3)
        {
            int realColorDataLength;

            // Flag 0 rounds the length down to a multiple of 4 and flag 1 to a multiple of 2; any
            // other flag reads no colour bytes. For example, 14 bytes become 12 under flag 0 and
            // stay 14 under flag 1.
            switch (colorUsageFlags)
            {
                case 0:
                    realColorDataLength = (colorDataSize & (~3));
                    break;
                case 1:
                    realColorDataLength = (colorDataSize & (~1));
                    break;
                default:
                    realColorDataLength = 0;
                    break;
            }
            target.setColorsData(streamReader.readBytes(realColorDataLength));

        }
        // Pixel data is read last, directly after whatever colour bytes were consumed, and always
        // for exactly bitmapDataSize bytes.
        target.setAData(streamReader.readBytes(bitmapDataSize));
    
    }

    static void writeDibData(WmfDeviceIndependentBitmap source, WmfStreamWriter streamWriter)
    {
        WmfBitmapBaseHeader header = source.getHeader();
        // With no header but raster data present, WmfBitmapConverter.loadBmpData is called and the
        // header is fetched again afterwards, because the local variable still holds null.
        if (header == null && source.getRasterData() != null)
        {
            WmfBitmapConverter.loadBmpData(source);
            header = source.getHeader();
        }

        WmfBitmapInfoHeader infoHeader = tryCast(header, WmfBitmapInfoHeader.class);
        if (infoHeader != null)
        {
            streamWriter.writeInt(infoHeader.getHeaderSize());
            streamWriter.writeInt(infoHeader.getWidth());
            streamWriter.writeInt(infoHeader.getHeight());
            streamWriter.writeShort(infoHeader.getPlanes());
            streamWriter.writeWord((int)infoHeader.getBitCount());
            streamWriter.writeInt(infoHeader.getCompression());
            // The image-size field is written from the pixel array's length rather than the stored
            // image size, so getAData() must be non-null on this path.
            streamWriter.writeInt(source.getAData().length);
            streamWriter.writeInt(infoHeader.getXPelsPerMeter());
            streamWriter.writeInt(infoHeader.getYPelsPerMeter());
            streamWriter.writeInt(infoHeader.getColorUsed());
            streamWriter.writeInt(infoHeader.getColorImportant());
        }
        else
        {
            WmfBitmapCoreHeader coreHeader = tryCast(header, WmfBitmapCoreHeader.class);
            if (coreHeader == null)
            {
                // A header that is neither an info nor a core header, including a null one, is
                // rejected with ArgumentException before any byte is written.
                throw new ArgumentException("wmfDeviceIndependentBitmap header error!");
            }

            streamWriter.writeInt(coreHeader.getHeaderSize());
            streamWriter.writeShort(coreHeader.getWidth());
            streamWriter.writeShort(coreHeader.getHeight());
            streamWriter.writeShort(coreHeader.getPlanes());
            streamWriter.writeWord((int)coreHeader.getBitCount());
        }

        // Colour and pixel bytes are each written only when present, after the header, in the
        // order readDibData consumes them.
        if (source.getColorsData() != null)
        {
            streamWriter.writeBytes(source.getColorsData());
        }

        if (source.getAData() != null)
        {
            streamWriter.writeBytes(source.getAData());
        }
    
    }
    
    /**
     * Private constructor: callers use only the static methods.
     */
    private WmfDibHeaderCodec()
    {
    }
}
