/*
 * Represents a JPEG frame header (SOF segment). readFrame parses the segment body from an
 * EntropyReader into a component list, precision and dimensions, and writeFrame emits the marker
 * and the same fields through a SegmentWriter. The frame type byte given to the constructor
 * becomes the marker's second byte and drives isProgressive. readFrame stores the width in the
 * HSampling property and the height in VSampling, and writeFrame reads them from there, so the
 * width and height fields are untouched by both methods.
 */
package com.aspose.imaging.internal.jpeg4;

public class JpegFrameHeader
{
    private ComponentInfo[] components;
    /**
     * Defaults to 8 bits; readFrame overwrites it with the precision byte from the stream.
     */
    private byte precision = 8;
    private byte frameType;
    private int height;
    private int width;
    private int restartInterval;
    private int hSampling;
    private int vSampling;
    /**
     * These public fields keep their initial values (zero, 1, 8, true) unless a caller assigns
     * them; neither readFrame nor writeFrame uses them.
     */
    public int spectralStart;
    public int spectralEnd;
    public int hScale = 1;
    public int vScale = 1;
    public int bitDepth = 8;
    public boolean interleaved = true;
    public int ssStart;
    public int ssEnd;


    public JpegFrameHeader(byte frameType, ComponentInfo[] components)
    {
        this.frameType = frameType;
        this.components = components;
    }

    public byte getPrecision()
    {
        return precision;
    }

    public void setPrecision(byte precision)
    {
        this.precision = precision;
    }

    public ComponentInfo[] getComponents()
    {
        return components;
    }

    private void setComponents(ComponentInfo[] components)
    {
        this.components = components;
    }

    public byte getFrameType()
    {
        return frameType;
    }

    public void setFrameType(byte frameType)
    {
        this.frameType = frameType;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    /**
     * The four codes are the progressive SOF markers of the JPEG standard (SOF2, SOF6, SOF10,
     * SOF14); any other frame type, such as baseline 0xC0, reports false.
     */
    public boolean isProgressive()
    {
        switch (frameType)
        {
            case (byte)0xC2:
            case (byte)0xC6:
            case (byte)0xCA:
            case (byte)0xCE:
                return true;
        }

        return false;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getRestartInterval()
    {
        return restartInterval;
    }

    public void setRestartInterval(int restartInterval)
    {
        this.restartInterval = restartInterval;
    }

    public int getHSampling()
    {
        return hSampling;
    }

    public void setHSampling(int hSampling)
    {
        this.hSampling = hSampling;
    }

    public int getVSampling()
    {
        return vSampling;
    }

    public void setVSampling(int vSampling)
    {
        this.vSampling = vSampling;
    }

    public static JpegFrameHeader readFrame(EntropyReader reader, byte frameType)
    {
        // The reader must sit just after the two marker bytes; the length read here is not checked
        // against the component count.
        reader.skipBytes(2); // skip segment length
        int precisionValue = 0;
        int componentCountValue = 0;
        // Each single-element array serves as an out parameter that readByte or readShort fills in
        // place.
        int[] precisionBox = new int[]{precisionValue};
        reader.readByte(precisionBox);
        int precision = precisionBox[0]; // sample precision bits per sample

        int heightValue = 0;
        int widthValue = 0;
        int[] heightBox = new int[]{0};
        reader.readShort(heightBox);
        int height = heightBox[0]; // Image height
        int[] widthBox = new int[]{widthValue};
        reader.readShort(widthBox);
        int width = widthBox[0]; // Image width
        int[] countBox = new int[]{componentCountValue};
        reader.readByte(countBox);
        int componentCount = countBox[0]; // image components count
        // Each component takes three bytes after this count, so a count of 3 consumes 9 more
        // bytes; a count of zero leaves the array empty.
        ComponentInfo[] components = new ComponentInfo[componentCount];
        for (int index = 0; index < componentCount; index++)
        {
            ComponentInfo component = new ComponentInfo();
            int idValue = 0;
            int samplingValue = 0;
            int quantValue = 0;
            int[] idBox = new int[]{idValue};
            reader.readByte(idBox);
            int componentId = idBox[0]; // Index
            int[] samplingBox = new int[]{samplingValue};
            reader.readByte(samplingBox);
            int sampling = samplingBox[0]; // Sampling
            int[] quantBox = new int[]{quantValue};
            reader.readByte(quantBox);
            int quantId = quantBox[0]; // quantization table index

            component.setId((byte)componentId);
            component.sampling = (byte)sampling;
            component.setQuantTableId((byte)quantId);
            components[index] = component;
        }
        JpegFrameHeader frame = new JpegFrameHeader(frameType, components);
        frame.setPrecision((byte)precision);
        // Masking keeps only the low 16 bits, the width these values had on the stream.
        frame.setHSampling(width & 0xFFFF);
        frame.setVSampling(height & 0xFFFF);
        frame.setComponents(components);

        return frame;
    }

    static void writeFrame(SegmentWriter writer, JpegFrameHeader frame)
    {
        writer.writeByte((byte)0xFF);
        writer.writeByte(frame.getFrameType());
        // The length counts itself and every following field: 2 + 1 + 2 + 2 + 1 + 3 per component,
        // so three components give 17.
        writer.writeUInt16(((frame.getComponents().length * 3 + 8) & 0xFFFF));
        writer.writeByte(frame.precision);
        // Height (held in VSampling) goes before width, the same order readFrame reads them.
        writer.writeUInt16(frame.getVSampling());
        writer.writeUInt16(frame.getHSampling());
        writer.writeByte((byte)frame.getComponents().length);
        for (ComponentInfo component : frame.getComponents())
        {
            writer.writeByte(component.getId());
            writer.writeByte(component.sampling);
            writer.writeByte(component.getQuantTableId());
        }
    }
}
