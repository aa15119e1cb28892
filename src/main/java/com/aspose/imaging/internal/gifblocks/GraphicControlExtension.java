package com.aspose.imaging.internal.gifblocks;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.gif.GifExtension;
import com.aspose.imaging.system.io.Stream;

/// <summary>
/// The graphic control extension class.
/// </summary>
public class GraphicControlExtension extends GifExtension
{
    /**
     * Introducer, label, size, packed byte, 2-byte delay, index and terminator: 1+1+1+1+2+1+1 = 8
     * bytes.
     */
    public final static int EXTENSION_SIZE = 8;
    public final static byte GRAPHIC_CONTROL_LABEL = (byte) 0xF9;
    public final static byte BLOCK_SIZE = (byte) 4;
    /**
     * Only the low 16 bits are written; 70000 would be stored as 70000 & 0xFFFF = 4464.
     */
    private int delayTime;
    private byte packedFields;
    private byte transparentColorIndex;

    /**
     * Initializes a new instance of the <see cref="GraphicControlExtension"/> class.
     */
    public GraphicControlExtension()
    {
    }

    /**
     * Initializes a new instance of the <see cref="GraphicControlExtension"/> class.
     *
     * @param fields
     *            The packed fields.
     * @param delayTime
     *            The delay time.
     * @param transparentColorIndex
     *            The transparent color index.
     */
    public GraphicControlExtension(byte fields, int delayTime, byte transparentColorIndex)
    {
        // Raw packed byte is stored unchecked; disposal bits may hold any value here.
        this.packedFields = fields;
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    /**
     * Initializes a new instance of the <see cref="GraphicControlExtension"/> class.
     *
     * @param delayMs
     *            The delay time.
     * @param hasTransparentPixels
     *            A value indicating whether transparent pixels should be supported.
     * @param transparentColorIndex
     *            The index in palette of transparent color.
     * @param isUserInputRequired
     *            A value indicating whether user input is required.
     * @param disposalMethod
     *            Indicates whether to leave the graphic in place, erasing it first, or restoring previous graphic.
     */
    public GraphicControlExtension(int delayMs, boolean hasTransparentPixels, byte transparentColorIndex, boolean isUserInputRequired, int disposalMethod)
    {
        this.packedFields = GraphicControlExtension.packFields(hasTransparentPixels, isUserInputRequired, disposalMethod);
        this.delayTime = delayMs;
        this.transparentColorIndex = transparentColorIndex;
    }

    /**
     * Gets the delay time.
     *
     * @return The delay time.
     */
    public int getDelayTime()
    {
        return this.delayTime;
    }

    /**
     * Sets the delay time. Only the lower 16 bits are compared for change detection.
     *
     * @param value
     *            The delay time.
     */
    public void setDelayTime(int value)
    {
        // Values differing only above bit 15 count as equal and are not stored, since they would
        // serialize identically.
        if (((int)this.delayTime & 0xFFFF) != (value & 0xFFFF))
        {
            this.delayTime = value;
            this.setEnabled(true);
        }
    }

    /**
     * Gets the packed fields.
     *
     * @return The packed fields.
     */
    public byte getPackedFields()
    {
        return this.packedFields;
    }

    /**
     * Sets the packed fields.
     *
     * @param value
     *            The packed fields to set.
     */
    public void setPackedFields(byte value)
    {
        if (this.packedFields != value)
        {
            this.packedFields = value;
            this.setEnabled(true);
        }
    }

    /**
     * Gets the transparent color index.
     *
     * @return The transparent color index.
     */
    public byte getTransparentColorIndex()
    {
        return this.transparentColorIndex;
    }

    /**
     * Sets the transparent color index.
     *
     * @param value
     *            The transparent color index.
     */
    public void setTransparentColorIndex(byte value)
    {
        if (value != this.transparentColorIndex)
        {
            this.transparentColorIndex = value;
            this.setEnabled(true);
        }
    }

    /**
     * Gets the disposal method.
     *
     * @return The disposal method.
     */
    public int getDisposalMethod()
    {
        // Disposal method lives in bits 2..4; e.g. packed 0x09 gives (0x08 >> 2) = 2.
        return ((this.packedFields & 0x1c) >> 2);
    }

    /**
     * Sets the disposal method. If value is not in range -> throw ArgumentOutOfRangeException.
     *
     * @param value
     *            The disposal method.
     * @exception ArgumentOutOfRangeException
     *                Value is out of range.
     */
    public void setDisposalMethod(int value)
    {
        // Only the low byte is range-checked; 0x105 passes as 5 and is stored as 5.
        if ((value & (int)0xff) > 7)
        {
            throw new ArgumentOutOfRangeException("value", "The value must be between 0 and 7");
        }

        // change packed with corrected disposal method fields
        byte tempPackedFields = (byte)(this.packedFields & 0xE3); // 1110 0011 
        // Example: value 3 becomes 0x0C, which with 0xE3 cleared bits sets exactly bits 2 and 3.
        tempPackedFields |= (value & 0xff) << 2 & 0xff; // 0xff as value is below 8 and in [4, 2] bits only should take place
        if (this.packedFields != tempPackedFields)
        {
            this.packedFields = tempPackedFields;
            this.setEnabled(true);
        }
    }

    /**
     * Gets a value indicating whether user input is required after block is proceeded.
     *
     * @return <c>true</c> if user input should be proceeded specially; otherwise, <c>false</c>.
     */
    public boolean isUserInputExpected()
    {
        // Bit 1 is the user-input flag.
        return (this.packedFields & 0x02) > 0;
    }

    /**
     * Sets a value indicating whether user input is required after block is proceeded.
     *
     * @param value
     *            <c>true</c> if user input should be proceeded specially; otherwise, <c>false</c>.
     */
    public void setUserInputExpected(boolean value)
    {
        byte tempPackedFields = this.packedFields;
        if (value)
        {
            tempPackedFields |= 0x02;
        }
        else
        {
            tempPackedFields &= (byte) 0xFD; // 0xfd equal to 1111 1101
        }

        if (this.packedFields != tempPackedFields)
        {
            this.packedFields = tempPackedFields;
            this.setEnabled(true);
        }
    }

    /**
     * Gets a value indicating whether there is a transparent color.
     *
     * @return <c>true</c> if there is a transparent color; otherwise, <c>false</c>.
     */
    public boolean hasTransparentColor()
    {
        // Bit 0 is the transparent-color flag; the index is used only when it is set.
        return (this.packedFields & 0x01) > 0;
    }

    /**
     * Sets a value indicating whether there is a transparent color. The transparent color flag is bit 0x01.
     *
     * @param value
     *            <c>true</c> if there is a transparent color; otherwise, <c>false</c>.
     */
    public void setTransparentColor(boolean value)
    {
        byte temPackedFields = this.packedFields;
        if (value)
        {
            temPackedFields |= 0x01;
        }
        else
        {
            temPackedFields &= (byte) 0xFe; // 0xfe equal to 1111 1110
        }

        if (this.packedFields != temPackedFields)
        {
            this.packedFields = temPackedFields;
            this.setEnabled(true);
        }
    }

    /**
     * Packs the fields for further saving.
     *
     * @param hasTransparentColor
     *            A value indicating whether has transparent color.
     * @param userInputExpected
     *            A value indicating whether user input expected.
     * @param disposalMethod
     *            The disposal method.
     * @return The byte containing packed info.
     */
    public static byte packFields(boolean hasTransparentColor, boolean userInputExpected, int disposalMethod)
    {
        byte fields = 0;
        if (hasTransparentColor)
        {
            fields |= 0x01; //      0000 0001
        }

        if (userInputExpected)
        {
            fields |= 0x02; //      0000 0010
        }

        // the parameter is taken as a byte (0-7 values only allowed)
        if ((disposalMethod & (int)0xff) > 7)
        {
            throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");
        }

        // Example: true, false, 2 packs to 0x01 | 0x08 = 0x09.
        fields |= (disposalMethod & (int)0xff) << 2 & 0xff; // 0xff as value is below 8 and in [4, 2] bits only should take place

        return fields;
    }

    /**
     * Writes the block to the specified stream.
     *
     * @param stream
     *            The stream which should be used to write the block.
     */
    @Override
    public void writeTo(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 0x21);
        stream.writeByte(GraphicControlExtension.GRAPHIC_CONTROL_LABEL);
        stream.writeByte(GraphicControlExtension.BLOCK_SIZE);
        stream.writeByte(this.packedFields);
        // Delay is written as a 16-bit value; higher bits are dropped.
        byte[] bytes = ByteConverter.getUInt16Bytes(this.delayTime);
        stream.write(bytes, 0, bytes.length);
        stream.writeByte(this.transparentColorIndex);
        // A zero-length sub-block terminates the extension.
        stream.writeByte((byte) 0); // terminating block (zero length)
    }
}
