package com.aspose.imaging.fileformats.jpeg;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.JpegException;
import com.aspose.imaging.internal.encoding.AsciiEncoding;
import com.aspose.imaging.internal.jpeg.JpegMarkerWriter;
import com.aspose.imaging.internal.jpeg.JpegReader;

/**
 * Stores data obtained from JFIF segment
 */
public final class JFIFData {
    static final byte[] Marker = new byte[] { };

    private short version = (short)0x0102;

    /**
     * Initializes a new instance of the {@link JFIFData} class.
     */
    public JFIFData() {

    }

    private byte densityUnits;

    /**
     * Gets or sets unit of measurement for the X and Y density.
     * @return Unit of measurement for the X and Y density.
     */
    public byte getDensityUnits() {
        return densityUnits;
    }

    /**
     * Gets or sets unit of measurement for the X and Y density.
     * @param value Unit of measurement for the X and Y density.
     */
    public void setDensityUnits(byte value) {
        densityUnits = value;
    }

    private RasterImage thumbnail = null;

    /**
     * Gets or sets embedded thumbnail image.
     * Make sure thumbnail received is correct in terms of size. JFIF supports thumbnails up to 255px width&height each up to 21839 pixels of 24-bit data.
     * @return Embedded thumbnail image.
     */
    public RasterImage getThumbnail() {
        return thumbnail;
    }

    /**
     * Gets or sets embedded thumbnail image.
     * Make sure thumbnail received is correct in terms of size. JFIF supports thumbnails up to 255px width&height each up to 21839 pixels of 24-bit data.
     * @param value Embedded thumbnail image.
     */
    public void setThumbnail(RasterImage value) {
        if (thumbnail != null) {
            thumbnail.dispose();
            thumbnail = null;
        }

        if (value != null) {
            if (value.getHeight() > 255 || value.getWidth() > 255) {
                throw new JpegException("Thumbnail width or height cannot be over 255 pixels.");
            }
            if (value.getWidth() * value.getHeight() * 3 + 16 > 65535) {
                throw new JpegException("Thumbnail data cannot be over 21839 pixels. Please, consider smaller thumbnail image.");
            }
        }

        thumbnail = value;
    }

    /**
     * Gets or sets version of JFIF segment.
     * @return Version of JFIF segment.
     */
    public short getVersion() {
        return version;
    }

    /**
     * Gets or sets version of JFIF segment.
     * @param value Version of JFIF segment.
     */
    public void setVersion(short value) {
        version = value;
    }

    private short xDensity;

    /**
     * Gets or sets a horizontal pixel density.
     * @return A horizontal pixel density.
     */
    public short getXDensity() {
        return xDensity;
    }

    /**
     * Gets or sets a horizontal pixel density.
     * @param value A horizontal pixel density.
     */
    public void setXDensity(short value) {
        xDensity = value;
    }

    private short yDensity;

    /**
     * Gets or sets a vertical pixel density.
     * @return A vertical pixel density.
     */
    public short getYDensity() {
        return yDensity;
    }

    /**
     * Gets or sets a vertical pixel density.
     * @param value A vertical pixel density.
     */
    public void setYDensity(short value) {
        yDensity = value;
    }

    public static JFIFData load(JpegReader binaryReader) {
        JFIFData jfifData = null;
        int lengthInt;
		int[] length = new int[]{ 0 };
        binaryReader.readUInt16(length);
        lengthInt = length[0];
        byte[] segment = new byte[5];
        binaryReader.read(segment, 0, segment.length);
        String value = AsciiEncoding.getDefault().getString(segment, 0, segment.length);
        if (value.startsWith("JFIF")) {
            jfifData = new JFIFData();
			int versionInt=0;
            int xDensityInt=0;
			int yDensityInt=0;
			int tuInt=0;
			int thInt=0;
            int[] version = new int[]{ versionInt };
            int[] xDensity = new int[]{ xDensityInt };
            int[] yDensity = new int[]{ yDensityInt };
            int[] tu = new int[]{ tuInt };
            int[] th = new int[]{ thInt };
            binaryReader.readUInt16(version);
            binaryReader.readByte(tu);
            jfifData.densityUnits = (byte)tu[0];
            binaryReader.readUInt16(xDensity);
            binaryReader.readUInt16(yDensity);
            jfifData.xDensity = (short)xDensity[0];
            jfifData.yDensity = (short)yDensity[0];
            binaryReader.readByte(tu);
            int tuInt2 = tu[0];
            binaryReader.readByte(th);
            int thInt2 = th[0];
            if (thInt2 != 0 && tuInt2 != 0) {
                int[] tdata = new int[thInt2*tuInt2];
				int rInt=0;
                int gInt=0;
                int bInt=0;
                for (int i = 0; i < tdata.length; i++) {
                    int[] r = new int[]{ rInt };
                    int[] g = new int[]{ gInt };
                    int[] b = new int[]{ bInt };
                    binaryReader.readByte(r);
                    rInt = r[0];
                    binaryReader.readByte(g);
                    gInt = g[0];
                    binaryReader.readByte(b);
                    bInt = b[0];
                    tdata[i] = (int)((rInt << 16) + (gInt << 8) + bInt);
                }

                jfifData.thumbnail = new JpegImage(tuInt2, thInt2);
                jfifData.thumbnail.saveArgb32Pixels(new Rectangle(0, 0, tuInt2, thInt2), tdata);
            }

            jfifData.version = (short)version[0];
        }
        else if (value.startsWith("")) {
            binaryReader.skipBytes(lengthInt - 7);
        }

        return jfifData;
    }

    static void write(JFIFData data, JpegMarkerWriter writer) {
        if (data.thumbnail != null) {
            if (data.thumbnail.getHeight() > 255 || data.thumbnail.getWidth() > 255) {
                throw new JpegException("Thumbnail width or height cannot be over 255 pixels.");
            }
            if (data.thumbnail.getWidth() * data.thumbnail.getHeight() * 3 + 16 > 65535) {
                throw new JpegException("Thumbnail data cannot be over 21839 bytes long. Please, consider smaller thumbnail image.");
            }
        }

        // APP0 marker
        writer.writeByte((byte)0xFF);
        writer.writeByte((byte)0xE0);
        // segment length
        writer.writeUInt16((short)(16 + (data.thumbnail != null ? (data.thumbnail.getWidth() * data.thumbnail.getHeight() * 3) : 0) & 0xFFFF));
        // 'JFIF' line
        writer.writeByte((byte)0x4A);
        writer.writeByte((byte)0x46);
        writer.writeByte((byte)0x49);
        writer.writeByte((byte)0x46);
        writer.writeByte((byte)0);

        // Version
        writer.writeByte((byte)0x01); // Major version 
        writer.writeByte((byte)0x01); // Minor version
        writer.writeByte(data.densityUnits);
        writer.writeUInt16(data.xDensity & 0xFFFF);
        writer.writeUInt16(data.yDensity & 0xFFFF);
        if (data.thumbnail != null) {
            writer.writeByte((byte)data.thumbnail.getWidth());
            writer.writeByte((byte)data.thumbnail.getHeight());
            int[] thumbnailPixels = data.thumbnail.loadArgb32Pixels (new Rectangle(0, 0, data.thumbnail.getWidth(), data.thumbnail.getHeight()));
            for (int pixel : thumbnailPixels)
            {
                writer.writeByte((byte)((pixel >> 16) & 0xFF));
                writer.writeByte((byte)((pixel >> 8) & 0xFF));
                writer.writeByte((byte)(pixel & 0xFF));
            }
        }
        else {
            writer.writeByte((byte)0);
            writer.writeByte((byte)0);
        }
    }
}
