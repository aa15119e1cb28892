package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// pHYs
/// The pHYs chunk specifies the intended pixel size or aspect ratio for display of the image.
/// </summary>
public class PngPhysicalWriter extends PngChunkWriter {


    /// <summary>
    /// Gets or sets the pixels per unit x.
    /// </summary>
    private int pixelsPerUnitX;

    /// <summary>
    /// Gets the pixels per unit x.
    /// </summary>
    /// <returns></returns>
    public int getPixelsPerUnitX() {
        return this.pixelsPerUnitX;
    }

    /// <summary>
    /// Sets the pixels per unit x.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setPixelsPerUnitX(int value) {
        this.pixelsPerUnitX = value;
    }

    /// <summary>
    /// Gets or sets the pixels per unit y.
    /// </summary>
    /// <value>The pixels per unit y.</value>
    private int pixelsPerUnitY;

    /// <summary>
    /// Gets the pixels per unit y.
    /// </summary>
    /// <returns></returns>
    public int getPixelsPerUnitY()
    {
        return this.pixelsPerUnitY;
    }

    /// <summary>
    /// Sets the pixels per unit y.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setPixelsPerUnitY(int value) {
        this.pixelsPerUnitY = value;
    }

    /// <summary>
    /// Gets or sets the unit specifier.
    /// </summary>
    private int unitSpecifier;

    /// <summary>
    /// Gets the unit specifier.
    /// </summary>
    public int getUnitSpecifier() {
        return this.unitSpecifier;
    }

    /// <summary>
    /// Sets the unit specifier.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setUnitSpecifier(int value) {
        this.unitSpecifier = value;
    }

    @Override
    protected byte[] serializeData() {
        // 13 bytes are the 4 type bytes, two 4-byte densities and a 1-byte unit, giving the 9-byte
        // data length pHYs requires.
        byte[] buffer = new byte[13];

        int offset = 0;
        EndianConverter.writeBigEndian3(ChunkType.PHYSICAL_DIMENSIONS, buffer, offset);
        offset += 4;

        // X is written before Y, each as an unsigned 32-bit big-endian value. With unit 1 (metre),
        // 72 dpi is 72 / 0.0254 ≈ 2835 pixels per unit.
        EndianConverter.writeBigEndian3(ValueConverter.toUnsignedInt(Integer.valueOf(this.pixelsPerUnitX), 9), buffer, offset);
        offset += 4;

        EndianConverter.writeBigEndian3(ValueConverter.toUnsignedInt(Integer.valueOf(this.pixelsPerUnitY), 9), buffer, offset);
        offset += 4;

        // Unit 0 means the two values give only an aspect ratio; 1 means pixels per metre.
        buffer[offset] = ValueConverter.toUnsignedByte(Integer.valueOf(this.unitSpecifier), 9);

        return buffer;
    }
}
