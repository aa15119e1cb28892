package com.aspose.imaging.fileformats.bmp;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.bitmapdecode.BmpFileHeader;
import com.aspose.imaging.internal.streams.StreamBinaryIO;
import com.aspose.imaging.internal.conversion.ByteConverter;

/**
 * Bitmap information header
 */
public class BitmapInfoHeader extends BitmapCoreHeader {
    private long compression;
    private long imageSize;
    private int xPelsPerMeter;
    private int yPelsPerMeter;
    private long colorsUsed;
    private long colorsImportant;
    private int[] extraBitMasks;

    /**
     * Initializes a new instance of the {@link BitmapInfoHeader} class.
     */
    BitmapInfoHeader() {
        // New headers describe the 40-byte layout with 32 bits per pixel and one plane. The other
        // fields stay zero, and zero compression equals Rgb.
        setHeaderSize(40);
        setBitsPerPixel(32);
        setBitmapPlanes(1);
    }

    /**
     * Initializes a new instance of the {@link BitmapInfoHeader} class.
     *
     * @param data The bytes.
     */
    BitmapInfoHeader(byte[] data) {
        // The buffer length picks the layout. Exactly 12 bytes is the core layout with 16-bit
        // width and height. 16 or more bytes use 32-bit dimensions, but fields from compression
        // onward are read only from 40 bytes up. Lengths 0 to 11 and 13 to 15 set nothing, so
        // every field stays zero.
        if (data.length == 12) {
            // BitmapCoreHeader
            setHeaderSize(ByteConverter.readUInt32(data, 0));
            // These are signed 16-bit reads at offsets 4 and 6, so values above 32767 come back
            // negative.
            setBitmapWidth(ByteConverter.readInt16(data, 4));
            setBitmapHeight(ByteConverter.readInt16(data, 6));
            setBitmapPlanes(ByteConverter.readUInt16(data, 8));
            setBitsPerPixel(ByteConverter.readUInt16(data, 10));
        } else if (data.length >= 16) {
            // BitmapInfoHeader
            setHeaderSize(ByteConverter.readUInt32(data, 0));
            // The width and height reads keep their sign, because BMP stores a negative height for
            // top-down rows.
            setBitmapWidth(ByteConverter.readInt32Raw(data, 4));
            setBitmapHeight(ByteConverter.readInt32Raw(data, 8));
            setBitmapPlanes(ByteConverter.readUInt16(data, 12));
            setBitsPerPixel(ByteConverter.readUInt16(data, 14));
            if (data.length >= 40) {
                // Compression, image size and both colour counts are unsigned 32-bit values held
                // in longs. The resolutions stay signed ints.
                compression = ByteConverter.readUInt32(data, 16);
                imageSize = ByteConverter.readUInt32(data, 20);
                xPelsPerMeter = ByteConverter.readInt32Raw(data, 24);
                yPelsPerMeter = ByteConverter.readInt32Raw(data, 28);
                colorsUsed = ByteConverter.readUInt32(data, 32);
                colorsImportant = ByteConverter.readUInt32(data, 36);
            }
        }
    }

    /**
     * Creates new info header.
     *
     * @return Returns new instance of {@link com.aspose.imaging.fileformats.bmp.BitmapInfoHeader}
     */
    public static BitmapInfoHeader newInfoHeader() {
        return new BitmapInfoHeader();
    }

    /**
     * Parses info header from the specified bytes.
     *
     * @param data The bytes.
     * @return Returns new instance of {@link BitmapInfoHeader}
     */
    public static BitmapInfoHeader parseInfoHeader(byte[] data) {
        return new BitmapInfoHeader(data);
    }

    /**
     * Gets the bitmap compression.
     *
     * @return The bitmap compression.
     */
    public long getBitmapCompression() {
        return compression;
    }

    /**
     * Sets the bitmap compression.
     *
     * @param value The bitmap compression.
     */
    public void setBitmapCompression(long value) {
        compression = value;
    }

    /**
     * Gets the image size.
     *
     * @return The image size.
     */
    public long getBitmapImageSize() {
        return imageSize;
    }

    /**
     * Sets the image size.
     *
     * @param value The image size.
     */
    public void setBitmapImageSize(long value) {
        imageSize = value;
    }

    /**
     * Gets the horizontal resolution in pixels per meter.
     *
     * @return The horizontal resolution in pixels per meter.
     */
    public int getBitmapXPelsPerMeter() {
        return xPelsPerMeter;
    }

    /**
     * Sets the horizontal resolution in pixels per meter.
     *
     * @param value The horizontal resolution in pixels per meter.
     */
    public void setBitmapXPelsPerMeter(int value) {
        xPelsPerMeter = value;
    }

    /**
     * Gets the vertical resolution in pixels per meter.
     *
     * @return The vertical resolution in pixels per meter.
     */
    public int getBitmapYPelsPerMeter() {
        return yPelsPerMeter;
    }

    /**
     * Sets the vertical resolution in pixels per meter.
     *
     * @param value The vertical resolution in pixels per meter.
     */
    public void setBitmapYPelsPerMeter(int value) {
        yPelsPerMeter = value;
    }

    /**
     * Gets the used colors count.
     *
     * @return The used colors count.
     */
    public long getBitmapColorsUsed() {
        return colorsUsed;
    }

    /**
     * Sets the used colors count.
     *
     * @param value The used colors count.
     */
    public void setBitmapColorsUsed(long value) {
        colorsUsed = value;
    }

    /**
     * Gets the important colors.
     *
     * @return The important colors.
     */
    public long getBitmapColorsImportant() {
        return colorsImportant;
    }

    /**
     * Sets the important colors.
     *
     * @param value The important colors.
     */
    public void setBitmapColorsImportant(long value) {
        colorsImportant = value;
    }

    /**
     * Gets the extra masks for RGB components of pixels.
     *
     * @return The extra masks for RGB components of pixels.
     */
    public int[] getExtraBitMasks() {
        return extraBitMasks;
    }

    /**
     * Sets the extra masks for RGB components of pixels.
     *
     * @param value The extra masks for RGB components of pixels.
     */
    public void setExtraBitMasks(int[] value) {
        extraBitMasks = value;
    }

    /**
     * Reads extra bit masks.
     *
     * @param header      The header.
     * @param fileHeaders The file headers.
     * @param container   The container.
     */
    public static void readExtraBitMasks(BitmapInfoHeader header, BmpFileHeader[] fileHeaders,
                                         StreamContainer container) {
        int extraBytesCount = 0;
        // The mask compares the value as unsigned 32-bit. Bitfields carries 3 masks of 4 bytes (12
        // bytes). AlphaBitfields carries 4 masks (16 bytes).
        if ((header.compression & 0xFFFFFFFFL) == BitmapCompression.Bitfields) {
            extraBytesCount = 4 * 3;
        } else if ((header.compression & 0xFFFFFFFFL) == BitmapCompression.AlphaBitfields) {
            extraBytesCount = 4 * 4;
        } else {
            // Any other compression has no masks after the header, so nothing is read and the data
            // offset is left alone.
            return;
        }

        byte[] bytes = new byte[extraBytesCount];
        // The masks are read from the container's current position, which must sit directly after
        // the header bytes.
        container.read(bytes, 0, bytes.length);
        // reading extra masks for RGB components of pixels
        header.extraBitMasks = new int[]{
                ByteConverter.readInt32Raw(bytes, 0),
                ByteConverter.readInt32Raw(bytes, 4), ByteConverter.readInt32Raw(bytes, 8)
        };
        // move offset of the data to the image raster
        fileHeaders[0].setDataOffset(fileHeaders[0].getDataOffset() + (bytes.length & 0xFFFFFFFFL));
    }

    /**
     * Writes the info header data.
     *
     * @param stream The stream.
     * @param header The image header.
     */
    public static void write(StreamContainer stream, BitmapInfoHeader header) {
        StreamBinaryIO binaryStream = new StreamBinaryIO(stream);

        // This writes the 40-byte layout in parse order: 4+4+4+2+2 bytes, then six 4-byte fields.
        // The header size field is written as stored, and the extra masks are not written here.
        binaryStream.writeUInt32(header.getHeaderSize());
        binaryStream.writeInt32(header.getBitmapWidth());
        binaryStream.writeInt32(header.getBitmapHeight());
        binaryStream.writeUInt16(header.getBitmapPlanes());
        binaryStream.writeUInt16(header.getBitsPerPixel());

        binaryStream.writeUInt32(header.compression);
        binaryStream.writeUInt32(header.imageSize);
        binaryStream.writeInt32(header.xPelsPerMeter);
        binaryStream.writeInt32(header.yPelsPerMeter);
        binaryStream.writeUInt32(header.colorsUsed);
        binaryStream.writeUInt32(header.colorsImportant);
    }
}
