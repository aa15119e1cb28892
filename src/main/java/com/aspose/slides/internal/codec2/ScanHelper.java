/*
 * Holds JPEG frame data: the start-of-frame marker byte, sample precision, width, height, restart
 * interval, sample and line counts, and per-component entries. read parses a frame segment from a
 * BufferedStreamReader into a new instance. write emits the same field order, marker and length
 * included, to a ByteSink. isProgressive is derived from the marker alone.
 */
package com.aspose.slides.internal.codec2;

/**
 Represents a scan info of a JPEG image

*/
public class ScanHelper
{
    /**
     * Defaults to 8; read overwrites it with the byte from the stream.
     */
    private byte precision = 8;
    /**
     Gets the precision of the image

    */
    public final byte getPrecision()
    {
        return precision;
    }
    public final void setPrecision(byte value)
    {
        precision = value;
    }

    private ComponentInfo[] components;
    /**
     Gets components

    */
    public final ComponentInfo[] getComponents()
    {
        return components;
    }
    final void setComponents(ComponentInfo[] value)
    {
        components = value;
    }

    /**
     * Keeps only the marker's second byte as a signed byte, which is why comparisons cast their
     * constants to byte.
     */
    private byte marker;
    /**
     0xffc0 - 0xffcf JPEG segment marker

    */
    public final byte getMarker()
    {
        return marker;
    }

    public ScanHelper(byte marker, ComponentInfo[] components)
    {
        this.marker = marker;
        this.components = components;
    }

    private int restartInterval;
    /**
     Restart interval in segments

    */
    public final int getRestartInterval()
    {
        return restartInterval;
    }
    public final void setRestartInterval(int value)
    {
        restartInterval = value;
    }

    /**
     * True only for marker bytes 0xC2, 0xC6, 0xCA and 0xCE; the (byte) casts let the constants
     * match the signed field.
     */
    public final boolean isProgressive()
    {
        return marker == (byte)0xc2 || marker == (byte)0xc6 || marker == (byte)0xca || marker == (byte)0xce;
    }

    private int sampleCount;
    /**
     Gets sample count of a single component

    */
    public final int getSampleCount()
    {
        return sampleCount;
    }
    public final void setSampleCount(int value)
    {
        sampleCount = value;
    }

    private int lineCount;
    /**
     Gets line count

    */
    public final int getLineCount()
    {
        return lineCount;
    }
    public final void setLineCount(int value)
    {
        lineCount = value;
    }

    private int width;
    /**
     Gets the width of the image

    */
    public final int getWidth()
    {
        return width;
    }
    public final void setWidth(int value)
    {
        width = value;
    }

    private int height;
    /**
     Gets the height of the image

    */
    public final int getHeight()
    {
        return height;
    }
    public final void setHeight(int value)
    {
        height = value;
    }

    /**
     Reads the Start of Frame segment

     @param reader The stream-reader
     @param marker The SOF marker

     @return Returns new instance of ScanHelper

    */
    public static ScanHelper read(BufferedStreamReader reader, byte marker)
    {
        // Skips the 2-byte segment length, so the reader must sit just after the marker; then come
        // precision (1 byte), height (2), width (2) and component count (1).
        reader.skip(2);
        int precision = 0;
        int width = 0;
        int height = 0;
        int count = 0;
        {
            int[] out5 = { 0 };
            reader.readUByte(out5);
            precision = out5[0];
        }
        {
            int[] out6 = { 0 };
            reader.readUShort(out6);
            height = out6[0];
        }
        {
            int[] out7 = { 0 };
            reader.readUShort(out7);
            width = out7[0];
        }
        {
            int[] out8 = { 0 };
            reader.readUByte(out8);
            count = out8[0];
        }
        // Each component takes three bytes, kept as id, tableIds and predictor; a count of 0 gives
        // an empty array.
        ComponentInfo[] components = new ComponentInfo[count];
        for (int i = 0; i < count; i++)
        {
            ComponentInfo component = new ComponentInfo();
            int id = 0;
            int tableIds = 0;
            int predictor = 0;
            {
                int[] out9 = { 0 };
                reader.readUByte(out9);
                id = out9[0];
            }
            {
                int[] out10 = { 0 };
                reader.readUByte(out10);
                tableIds = out10[0];
            }
            {
                int[] out11 = { 0 };
                reader.readUByte(out11);
                predictor = out11[0];
            }
            component.setComponentId((byte)id);
            component.tableIds = (byte)tableIds;
            component.setPredictor((byte)predictor);
            components[i] = component;
        }

        ScanHelper scanInfo = new ScanHelper(marker, components);
        scanInfo.setPrecision((byte)precision);
        // Masks to 0..65535 so the stored width and height stay unsigned.
        scanInfo.setWidth(width & 0xffff);
        scanInfo.setHeight(height & 0xffff);
        scanInfo.setComponents(components);
        return scanInfo;
    }

    /**
     Saves the scan info in the stream

     @param stream Destination stream
     @param info The JPEG scan info

    */
    static void write(ByteSink stream, ScanHelper info)
    {
        stream.writeByte((byte)0xff);
        stream.writeByte(info.getMarker());
        // The length counts itself: 2 length + 1 precision + 4 size + 1 count = 8, plus 3 per
        // component, so three components give 17.
        stream.writeUShort((int) (8 + (info.getComponents().length * 3)));
        stream.writeByte(info.precision); //Precision
        // writeUShort keeps only the low 16 bits, so sizes above 65535 wrap.
        stream.writeUShort(info.getHeight()); //Height
        stream.writeUShort(info.getWidth()); //Width
        stream.writeByte((byte)(info.getComponents().length)); //Component count
        // Writes each component's three bytes in the order read takes them.
        for (ComponentInfo comp : info.getComponents())
        {
            stream.writeByte(comp.getComponentId()); //Component ID
            stream.writeByte(comp.tableIds);
            stream.writeByte(comp.getPredictor());
        }
    }
}
