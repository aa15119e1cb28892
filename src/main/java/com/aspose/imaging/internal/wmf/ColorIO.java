package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Metafile color reader/writer utility class
 */
public final class ColorIO
{
    /**
     * Reads color from data input
     *
     * @param dataInput The data input
     * @return 32bit integer value of ARGB color
     */
    public static int readColor(DataInput dataInput)
    {
        // The bytes are read in the order red, green, blue, then a reserved byte that is
        // discarded.
        int r = dataInput.readByte() & 0xff;
        int g = dataInput.readByte() & 0xff;
        int b = dataInput.readByte() & 0xff;
        dataInput.readByte();

        // Alpha is always set to opaque, whatever the reserved byte held.
        int result = 0xff000000;
        result = result | (r << 16);
        result = result | (g << 8);
        result = result | (b);
        return result;
    }

    /**
     * Writes color to the binary stream writer
     *
     * @param dataOutput Binary stream writer
     * @param rgb        The rgb color
     */
    public static void writeColor(BinaryStreamWriter dataOutput, int rgb)
    {
        // Alpha is dropped and the reserved fourth byte is written as zero, matching readColor.
        dataOutput.writeByte((byte) (rgb >> 16 & 0xff));
        dataOutput.writeByte((byte) (rgb >> 8 & 0xff));
        dataOutput.writeByte((byte) (rgb & 0xff));
        dataOutput.writeByte((byte) 0);
    }

    /**
     * Private constructor. So nobody can create instance of this class
     */
    private ColorIO()
    {
    }
}
