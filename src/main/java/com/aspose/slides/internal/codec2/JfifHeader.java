/*
 * Reads and writes the JFIF APP0 segment: density units, horizontal and vertical density, a
 * version and an optional uncompressed RGB thumbnail. read parses the segment from just after its
 * marker. It returns a filled header for a JFIF identifier and null otherwise. write emits the
 * whole segment, marker included, to a ByteSink. The setter and write each cap the thumbnail at
 * 255 pixels per side and at a segment length that fits in 16 bits.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.RasterImage2;
import com.aspose.slides.internal.imagingerrors.ImagingException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

/**
 Represents a JFIF header

*/
public final class JfifHeader
{
    static final byte[]  IDENTIFIER = new byte[] { 0x4a, 0x46, 0x49, 0x46, 0x00 };
    private byte densityUnits;
    /**
     The unit of measurement for the Xdensity and Ydensity fields

    */
    public final byte getDensityUnits()
    {
        return densityUnits;
    }
    public final void setDensityUnits(byte value)
    {
        densityUnits = value;
    }

    private RasterImage2 thumbnail;
    /**
     Thumbnail

    */
    public final RasterImage2 getThumbnail()
    {
        return thumbnail;
    }
    /**
     * Disposes the current thumbnail if it is IDisposable before checking the new one; null just
     * clears it. The 16 + 3*w*h limit allows at most 21839 pixels, so 150x150 gives 67516, above
     * 65535, and is rejected.
     */
    public final void setThumbnail(RasterImage2 value)
    {
        IDisposable idisposable = TypeChecks.tryCast(thumbnail, IDisposable.class);
        if (idisposable!=null)
            idisposable.dispose();
        if (value != null)
        {
            if (value.getHeight() > 0xff || value.getWidth() > 0xff)
                throw new ImagingException("Thumbnail width or height cannot be over 255 pixels.");

            if (16 + (value.getWidth() * value.getHeight() * 3) > 0xffff)
                throw new ImagingException("Thumbnail data cannot be over 21839 pixels. Please, consider smaller thumbnail image.");

        }

        thumbnail = value;
    }

    private short version = 0x0102;
    /**
     Version

    */
    public final void setVersion(short value)
    {
        version = value;
    }

    /**
     * Stored as a signed short; a density above 32767 read from the stream becomes negative here,
     * and writeUShort masks it back to the same 16 bits.
     */
    private short xDensity;
    /**
     Gets Horizontal pixel density

    */
    public final short getXDensity()
    {
        return xDensity;
    }
    public final void setXDensity(short value)
    {
        xDensity = value;
    }

    private short yDensity;
    /**
     Gets Vertical pixel density

    */
    public final short getYDensity()
    {
        return yDensity;
    }
    public final void setYDensity(short value)
    {
        yDensity = value;
    }

    public JfifHeader()
    {
        thumbnail = null;
    }

    /**
     * Expects the stream just past the APP0 marker; reads the 2-byte length, then 5 identifier
     * bytes, of which only the first four are compared as ASCII.
     */
    public static JfifHeader read(BufferedStreamReader stream)
    {
        JfifHeader header = null;
        int width;
        int height;
        int len = 0;
        {
            int[] out1 = { 0 };
            stream.readUShort(out1);
            len = out1[0];
        }
        byte[] indentifier = new byte[5];
        stream.read(indentifier, 0, 5);
        String i = Encoding.getAscii().getString(indentifier, 0, indentifier.length - 1);
        // Only a JFIF identifier builds a header; for JFXX the rest is skipped, any other
        // identifier stops reading, and both return null.
        if (StringUtil.equals(i, "JFIF"))
        {
            header = new JfifHeader();
            int unitType = 0;
            int version = 0;
            int xDensity = 0;
            int yDensity = 0;
            {
                int[] out2 = { 0 };
                stream.readUShort(out2);
                version = out2[0];
            }
            {
                int[] out3 = { 0 };
                stream.readUByte(out3);
                unitType = out3[0];
            }
            header.densityUnits = (byte)unitType;
            {
                int[] out4 = { 0 };
                stream.readUShort(out4);
                xDensity = out4[0];
            }
            {
                int[] out5 = { 0 };
                stream.readUShort(out5);
                yDensity = out5[0];
            }
            header.xDensity = (short)xDensity;
            header.yDensity = (short)yDensity;
            {
                int[] out6 = { 0 };
                stream.readUByte(out6);
                width = out6[0];
            }
            {
                int[] out7 = { 0 };
                stream.readUByte(out7);
                height = out7[0];
            }
            // A zero width or height means no pixel data follows.
            if (height != 0 && width != 0)
            {
                // Each pixel is three bytes, red, green, blue, packed as 0xRRGGBB, so bytes 0x12,
                // 0x34, 0x56 give 0x123456.
                int pixelCount = height * width;
                int[] data = new int[pixelCount];
                for (int index = 0; index < pixelCount; index++)
                {
                    int red = 0;
                    int g = 0;
                    int b = 0;
                    {
                        int[] out8 = { 0 };
                        stream.readUByte(out8);
                        red = out8[0];
                    }
                    {
                        int[] out9 = { 0 };
                        stream.readUByte(out9);
                        g = out9[0];
                    }
                    {
                        int[] out10 = { 0 };
                        stream.readUByte(out10);
                        b = out10[0];
                    }
                    data[index] = (int)((red << 16) + (g << 8) + (b));
                }

                // Assigned to the field directly, so the setter's dispose and size checks do not
                // run; one-byte sizes cannot exceed 255 anyway.
                header.thumbnail = new JpegImage2(width, height);
                header.thumbnail.setPixels(new IntRectangle(0, 0, width, height), data);
            }

            header.version = (short)version;
        }
        else if (StringUtil.equals(i, "JFXX"))
        {
            // len counts its own 2 bytes and the 5 identifier bytes already read, so len - 7 skips
            // the remainder.
            stream.skip(len - 7);
        }

        return header;
    }

    /**
     Saves the properties in header stream segment

     @param jfif The JFIF header
     @param stream Destination stream

    */
    public static void write(JfifHeader jfif, ByteSink stream)
    {
        // Checked again here since a thumbnail set by read skipped the setter.
        if (jfif.thumbnail != null)
        {
            if (jfif.thumbnail.getHeight() > 0xff || jfif.thumbnail.getWidth() > 0xff)
                throw new ImagingException("Thumbnail width or height cannot be over 255 pixels.");

            if (16 + (jfif.thumbnail.getWidth() * jfif.thumbnail.getHeight() * 3) > 0xffff)
            {
                throw new ImagingException("Thumbnail data cannot be over 21839 bytes long. Please, consider smaller thumbnail image.");
            }

        }

        stream.writeByte((byte)0xff); //Marker
        stream.writeByte((byte)0xe0); //App0 segment
        // The length counts itself and the body but not the marker: 2 length + 5 identifier + 2
        // version + 1 unit + 4 density + 2 size bytes = 16, plus 3 per thumbnail pixel.
        stream.writeUShort((int) (16 + (jfif.thumbnail != null ? (jfif.thumbnail.getWidth() * jfif.thumbnail.getHeight() * 3) : 0)));
        stream.writeByte((byte)0x4a);   //J
        stream.writeByte((byte)0x46);   //F
        stream.writeByte((byte)0x49);  //I
        stream.writeByte((byte)0x46);   //F
        stream.writeByte((byte)0x00); //Identifier terminator
        stream.writeByte((byte)0x01); //Version major
        stream.writeByte((byte)0x01); //Version minor
        stream.writeByte(jfif.densityUnits); //Density units
        // A negative short widens to a negative int, and writeUShort keeps its low 16 bits, so the
        // stored density bytes are written back unchanged.
        stream.writeUShort(jfif.xDensity);
        stream.writeUShort(jfif.yDensity);
        if (jfif.thumbnail != null)
        {
            stream.writeByte((byte)jfif.thumbnail.getWidth());
            stream.writeByte((byte)jfif.thumbnail.getHeight());
            int[] pixels = jfif.getThumbnail().getPixels(new IntRectangle(0, 0, jfif.thumbnail.getWidth(),
                    jfif.thumbnail.getHeight()));
            for (int pixel : pixels)
            {
                // Writes red, green and blue from bits 16-23, 8-15 and 0-7, the reverse of read's
                // packing.
                stream.writeByte((byte)((pixel >> 16) & 0xff));
                stream.writeByte((byte)((pixel >> 8) & 0xff));
                stream.writeByte((byte)(pixel & 0xff));
            }

        }
        else
        {
            // No thumbnail: width and height of zero, which read takes as no pixel data.
            stream.writeByte((byte)0);
            stream.writeByte((byte)0);
        }
    }
}
