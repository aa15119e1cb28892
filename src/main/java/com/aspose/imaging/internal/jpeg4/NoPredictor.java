/*
 * Holds the fields of a JFIF header segment (units, densities, version and an optional RGB
 * thumbnail) and converts it to and from segment bytes. readJfif parses the fields after the
 * segment length and returns null when the identifier does not start with "JFIF". writeJfif emits
 * the marker, length, identifier and fields, followed by the thumbnail pixels at three bytes each.
 * The thumbnail setter and writeJfif both apply the same size limits.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tagerrors.TagValueException;

public final class NoPredictor {
    static final byte[] JFIF_IDENTIFIER = new byte[] { 0x4a, 0x46, 0x49, 0x46, 0x00 };

    private byte units;
    private RasterImage2 thumbnail;
    private short version;
    private short xDensity;
    private short yDensity;

    public NoPredictor() {
        thumbnail = null;
        // The version defaults to 0x0102; readJfif replaces it with the value it reads.
        version = 0x0102;
    }

    public byte getUnits() {
        return units;
    }

    public void setUnits(byte value) {
        units = value;
    }

    public RasterImage2 getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(RasterImage2 value) {
        if (value != null) {
            // Width and height are written as single bytes, hence the limit of 255.
            if (value.getHeight() > 255 || value.getWidth() > 255) {
                throw new TagValueException("Thumbnail width or height cannot be over 255 pixels.");
            }

            // Pixel bytes plus 16 header bytes must not exceed
            // ValueConverter.toUnsignedShort(0xFFFF, 8); a 100x100 thumbnail, for example, needs
            // 30016 bytes.
            if ((value.getWidth() * value.getHeight() * 3 + 16) > ValueConverter.toUnsignedShort(0xFFFF, 8)) {
                throw new TagValueException("Thumbnail data cannot be over 21839 pixels. Please, consider smaller thumbnail image.");
            }
        }

        this.thumbnail = value;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short value) {
        version = value;
    }

    public short getXDensity() {
        return xDensity;
    }

    public void setXDensity(short value) {
        xDensity = value;
    }

    public short getYDensity() {
        return yDensity;
    }

    public void setYDensity(short value) {
        yDensity = value;
    }

    public static NoPredictor readJfif(EntropyReader reader) {
        NoPredictor jfif = null;

        int[] lengthRef = {0};
        // The length is read but does not bound parsing; when the identifier check fails, only the
        // length and the five identifier bytes have been consumed.
        reader.readShort(lengthRef);

        byte[] data = new byte[5];
        reader.readBytes(data, 5);

        String identifier = AsciiEncoding2.getDefault().getString(data, 0, data.length);
        if (!StringUtils2.startsWith(identifier, "JFIF")) {
            return jfif;
        }

        jfif = new NoPredictor();
        int[] tmp = {0};
        reader.readShort(tmp);
        int version = tmp[0];

        tmp[0] = 0;
        reader.readByte(tmp);
        jfif.units = (byte) tmp[0];

        tmp[0] = 0;
        reader.readShort(tmp);
        int xDensity = tmp[0];

        tmp[0] = 0;
        reader.readShort(tmp);
        int yDensity = tmp[0];

        jfif.xDensity = (short) xDensity;
        jfif.yDensity = (short) yDensity;

        tmp[0] = 0;
        reader.readByte(tmp);
        int xThumbnail = tmp[0];

        tmp[0] = 0;
        reader.readByte(tmp);
        int yThumbnail = tmp[0];

        // thumbnail image is optional
        if (xThumbnail == 0 || yThumbnail == 0) {
            jfif.version = (short) version;
            return jfif;
        }

        // Each pixel is three bytes in r, g, b order; r 0x12, g 0x34 and b 0x56 pack to 0x123456,
        // with no alpha bits set.
        int[] thumbData = new int[xThumbnail * yThumbnail];
        for (int i = 0; i < thumbData.length; i++) {
            // r
            tmp[0] = 0;
            reader.readByte(tmp);
            int r = tmp[0];

            // g
            tmp[0] = 0;
            reader.readByte(tmp);
            int g = tmp[0];

            // b
            tmp[0] = 0;
            reader.readByte(tmp);
            int b = tmp[0];

            // packed rgb
            thumbData[i] = (r << 16) + (g << 8) + b;
        }

        // The thumbnail is stored as a JpegImage2 filled from the packed pixels.
        jfif.thumbnail = new JpegImage2(xThumbnail, yThumbnail);
        jfif.thumbnail.writePixelArray(new Rectangle2(0, 0, xThumbnail, yThumbnail), thumbData);

        jfif.version = (short) version;
        return jfif;
    }

    public static void writeJfif(NoPredictor jfif, SegmentWriter writer) {
        if (jfif.thumbnail != null) {
            if (jfif.thumbnail.getHeight() > 255 || jfif.thumbnail.getWidth() > 255) {
                throw new TagValueException("Thumbnail width or height cannot be over 255 pixels.");
            }

            if ((jfif.thumbnail.getWidth() * jfif.thumbnail.getHeight() * 3) + 16 > ValueConverter.toUnsignedShort(0xFFFF, 8)) {
                throw new TagValueException("Thumbnail data cannot be over 21839 bytes long. Please, consider smaller thumbnail image.");
            }
        }

        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xE0);
        // The length covers its own 2 bytes, the 5-byte identifier, 2 version bytes, the units
        // byte, 4 density bytes and 2 thumbnail dimension bytes, 16 in all, plus 3 bytes per
        // thumbnail pixel.
        int size = 16 + (jfif.thumbnail != null ? jfif.thumbnail.getWidth() * jfif.thumbnail.getHeight() * 3 : 0);
        writer.writeUInt16(ValueConverter.toUnsignedShort(size, 9));

        writer.writeByte((byte) 0x4A);
        writer.writeByte((byte) 0x46);
        writer.writeByte((byte) 0x49);
        writer.writeByte((byte) 0x46);
        writer.writeByte((byte) 0x0);

        // The version bytes are written as the constants 1 and 1, so the version field does not
        // reach the output.
        writer.writeByte((byte) 0x1);
        writer.writeByte((byte) 0x1);

        writer.writeByte(jfif.units);
        writer.writeUInt16(ValueConverter.toUnsignedShort(jfif.xDensity, 7));
        writer.writeUInt16(ValueConverter.toUnsignedShort(jfif.yDensity, 7));

        if (jfif.thumbnail != null) {
            writer.writeByte(ValueConverter.toUnsignedByte(jfif.thumbnail.getWidth(), 9));
            writer.writeByte(ValueConverter.toUnsignedByte(jfif.thumbnail.getHeight(), 9));

            // Only the low 24 bits of each pixel are written, red, then green, then blue, so alpha
            // is dropped.
            int[] thumbData = jfif.getThumbnail().getPixelArray(new Rectangle2(0, 0, jfif.thumbnail.getWidth(), jfif.thumbnail.getHeight()));
            for (int i = 0; i < thumbData.length; i++) {
                int argb = thumbData[i];
                writer.writeByte(ValueConverter.toUnsignedByte((argb >> 16) & 0xFF, 9));
                writer.writeByte(ValueConverter.toUnsignedByte((argb >> 8) & 0xFF, 9));
                writer.writeByte(ValueConverter.toUnsignedByte(argb & 0xFF, 9));
            }
        } else {
            // A zero width and height tell a reader that no thumbnail pixels follow.
            writer.writeByte((byte) 0x0);
            writer.writeByte((byte) 0x0);
        }
    }
}
