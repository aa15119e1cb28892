package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// The cHRM chunk gives the 1931 CIE xy chromaticities of the red, green, and blue primaries used in the image, and the referenced
/// white point. The values that represent the x and y for each point are encoded as four-byte unsigned integers.
/// </summary>
public class ChromaticitiesChunk extends PngChunkWriter {


    /**
     * getBlue returns this field itself, not a copy, so changes made through the getter change
     * what serializeData writes.
     */
    private Point2 blue = new Point2();

    /// <summary>
    /// Gets the blue.
    /// </summary>
    public Point2 getBlue()
    {
        return this.blue;
    }

    /**
     * The argument is dereferenced without a null check.
     */
    public void copyBlueTo(Point2 point)
    {
        point.copyTo(blue);
    }

    private Point2 green = new Point2();

    /// <summary>
    /// Gets the green.
    /// </summary>
    public Point2 getGreen()
    {
        return this.green;
    }

    public void copyGreenTo(Point2 point)
    {
        point.copyTo(green);
    }

    private Point2 red = new Point2();

    /// <summary>
    /// Gets the red.
    /// </summary>
    public Point2 getRed()
    {
        return this.red;
    }

    public void copyRedTo(Point2 point)
    {
        point.copyTo(red);
    }

    private Point2 white = new Point2();

    /// <summary>
    /// Gets the white.
    /// </summary>
    public Point2 getWhite()
    {
        return this.white;
    }

    public void copyWhiteTo(Point2 point)
    {
        point.copyTo(white);
    }

    /// <summary>
    /// Char                Chunk type.
    /// 4                   Length of data field.
    /// 4                   White Point x.
    /// 4                   White Point y.
    /// 4                   Red x.
    /// 4                   Red y.
    /// 4                   Green x.
    /// 4                   Green y.
    /// 4                   Blue x.
    /// 4                   Blue y.
    /// 4                   Checksum
    /// </summary>
    /// <returns></returns>
    @Override
    protected byte[] serializeData()
    {
        // 36 bytes are the 4 type bytes plus eight 4-byte values. writeTo adds the length field
        // and CRC, and reports a data length of 36 - 4 = 32.
        byte[] buffer = new byte[36];
        int offset = 0;

        EndianConverter.writeBigEndian3(ChunkType.CHROMATICITY, buffer, offset);
        offset += 4;

        // White point comes first, then red, green and blue, each as x then y. This is the fixed
        // cHRM order, so the write sequence must not be rearranged.
        EndianConverter.writeBigEndian3(ValueConverter.toUnsignedInt(Integer.valueOf(white.getX()), 9), buffer, offset);
        offset += 4;

        EndianConverter.writeBigEndian3(ValueConverter.toUnsignedInt(Integer.valueOf(white.getY()), 9), buffer, offset);
        offset += 4;

        EndianConverter.writeBigEndian3(ValueConverter.toUnsignedInt(Integer.valueOf(red.getX()), 9), buffer, offset);
        offset += 4;

        EndianConverter.writeBigEndian3(ValueConverter.toUnsignedInt(Integer.valueOf(red.getY()), 9), buffer, offset);
        offset += 4;

        EndianConverter.writeBigEndian3(ValueConverter.toUnsignedInt(Integer.valueOf(green.getX()), 9), buffer, offset);
        offset += 4;

        EndianConverter.writeBigEndian3(ValueConverter.toUnsignedInt(Integer.valueOf(green.getY()), 9), buffer, offset);
        offset += 4;

        EndianConverter.writeBigEndian3(ValueConverter.toUnsignedInt(Integer.valueOf(blue.getX()), 9), buffer, offset);
        offset += 4;

        // This is the last field, so offset is not advanced; it stays at 32.
        EndianConverter.writeBigEndian3(ValueConverter.toUnsignedInt(Integer.valueOf(blue.getY()), 9), buffer, offset);

        return buffer;
    }
}
