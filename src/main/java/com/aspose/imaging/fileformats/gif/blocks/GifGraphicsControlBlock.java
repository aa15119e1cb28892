package com.aspose.imaging.fileformats.gif.blocks;

import com.aspose.imaging.fileformats.gif.GifBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents a GIF file Graphic Control Extension block (contains image rendering parameters).
 */
public class GifGraphicsControlBlock extends GifBlock
{

    /** The Gif block size. */
    public static final int BLOCK_HEADER_SIZE = 8;

    /** The Gif block Extension Label. */
    public static final byte EXTENSION_LABEL = (byte) 0xf9;

    /** The Gif block Sub Block Size. */
    public static final byte SUB_BLOCK_SIZE = 4;

    /** The number of hundredths (1/100) of a second to wait. */
    private int delayTime;

    /** Packed Fields. */
    private byte flags;

    /** Index of transparent color. */
    private byte transparentColorIndex;

    /**
     * Initializes a new instance of the {@link GifGraphicsControlBlock} class.
     */
    public GifGraphicsControlBlock()
    {
    }

    /**
     * Initializes a new instance of the {@link GifGraphicsControlBlock} class.
     *
     * @param flags                  The flags.
     * @param delayTime              The delay time.
     * @param transparentColorIndex  Index of the transparent color.
     */
    public GifGraphicsControlBlock(byte flags, int delayTime, byte transparentColorIndex)
    {
        this.flags = flags;
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    /**
     * Initializes a new instance of the {@link GifGraphicsControlBlock} class.
     *
     * @param delayTime              The delay time.
     * @param transparentColor       if set to true then has transparent color.
     * @param transparentColorIndex  Index of the transparent color.
     * @param userInputExpected      if set to true then user input is expected.
     * @param disposalMethod         The disposal method.
     */
    public GifGraphicsControlBlock(int delayTime, boolean transparentColor, byte transparentColorIndex,
                                   boolean userInputExpected, int disposalMethod)
    {
        this.flags = GifGraphicsControlBlock.createFlags(transparentColor, userInputExpected, disposalMethod);
        this.delayTime = delayTime;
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
     * Sets the delay time.
     *
     * @param value The delay time.
     */
    public void setDelayTime(int value)
    {
        if (this.delayTime != value)
        {
            this.delayTime = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets the flags.
     *
     * @return The flags.
     */
    public byte getFlags()
    {
        return this.flags;
    }

    /**
     * Sets the flags.
     *
     * @param value The flags value.
     */
    public void setFlags(byte value)
    {
        if ((this.flags & 0xFF) != (value & 0xFF))
        {
            this.flags = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets the index of the transparent color.
     *
     * @return The index of the transparent color.
     */
    public byte getTransparentColorIndex()
    {
        return this.transparentColorIndex;
    }

    /**
     * Sets the index of the transparent color.
     *
     * @param value The index of the transparent color.
     */
    public void setTransparentColorIndex(byte value)
    {
        if ((value & 0xFF) != (this.transparentColorIndex & 0xFF))
        {
            this.transparentColorIndex = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets the disposal method for the block.
     *
     * @return The disposal method.
     */
    public int getDisposalMethod()
    {
        // The disposal method is held in bits 2-4 (mask 28). For example, flags 0x09 give
        // (0x08)>>2 = 2.
        return ((this.flags & 0xFF) & 28) >> 2;
    }

    /**
     * Sets the disposal method for the block.
     *
     * @param value The disposal method.
     */
    public void setDisposalMethod(int value)
    {
        // Only the upper bound is checked; a negative value gets past this check.
        if (value > 7)
        {
            throw new ArgumentOutOfRangeException("value", "The value must be between 0 and 7");
        }

        // Mask 227 (0b11100011) clears bits 2-4 before the new value is ORed in, keeping the other
        // flag bits.
        byte newFlags = (byte) (((this.flags & 0xFF) & 227) | (value << 2));
        if (this.flags != newFlags)
        {
            this.flags = newFlags;
            this.setChanged(true);
        }
    }

    /**
     * Gets a value indicating whether this <see cref="GifGraphicsControlBlock"/> is the user input expected.
     *
     * @return True if the user input is expected, otherwise false.
     */
    public boolean getUserInputExpected()
    {
        // Bit 1 holds the user-input flag; bit 0 holds the transparency flag.
        return ((this.flags & 0xFF) & 2) > 0;
    }

    /**
     * Sets a value indicating whether this <see cref="GifGraphicsControlBlock"/> is the user input expected.
     *
     * @param value True if the user input is expected, otherwise false.
     */
    public void setUserInputExpected(boolean value)
    {
        byte newFlags = value ? (byte) ((this.flags & 0xFF) | 2) : (byte) ((this.flags & 0xFF) & 253);
        if ((this.flags & 0xFF) != (newFlags & 0xFF))
        {
            this.flags = newFlags;
            this.setChanged(true);
        }
    }

    /**
     * Gets a value indicating whether this instance has a transparent color.
     *
     * @return True if this instance has transparent color, otherwise false.
     */
    public boolean hasTransparentColor()
    {
        return ((this.flags & 0xFF) & 0x1) > 0;
    }

    /**
     * Sets a value indicating whether this instance has a transparent color.
     *
     * @param value True if this instance has transparent color, otherwise false.
     */
    public void setTransparentColor(boolean value)
    {
        byte newFlags = value ? (byte) ((this.flags & 0xFF) | 0x1) : (byte) ((this.flags & 0xFF) & 254);
        if ((this.flags & 0xFF) != (newFlags & 0xFF))
        {
            this.flags = newFlags;
            this.setChanged(true);
        }
    }

    /**
     * Creates valid block flags.
     *
     * @param transparentColor The transparent color flag value.
     * @param userInputExpected The user input expected flag value.
     * @param disposalMethod The disposal method flag value.
     * @return The flags byte value.
     */
    public static byte createFlags(boolean transparentColor, boolean userInputExpected, int disposalMethod)
    {
        byte flags = (transparentColor) ? (byte) 1 : (byte) 0;
        if (userInputExpected)
        {
            flags |= 2;
        }

        byte dm = (byte) disposalMethod;
        // The value is cast to a byte before the check, so only its low 8 bits are tested against
        // 7.
        if ((dm & 0xFF) > 7)
        {
            throw new ArgumentOutOfRangeException(
                "disposalMethod",
                "The disposal method value is not supported.");
        }

        // For example, transparent plus user input plus disposal 2 gives 1|2|8 = 0x0B.
        flags |= (byte) (((dm & 0xFF) << 2) & 0xFF);
        return flags;
    }

    /**
     * Writes the block bytes to the stream.
     *
     * @param stream The destination stream.
     */
    @Override
    public void writeBlock(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        // Set header
        stream.writeByte(GifBlock.EXTENSION_INTRODUCER);
        stream.writeByte(GifGraphicsControlBlock.EXTENSION_LABEL);
        // After the label, a size byte of 4 covers the flags, the 2 delay bytes and the index, and
        // a zero terminator follows.
        stream.writeByte(GifGraphicsControlBlock.SUB_BLOCK_SIZE);

        // Set flags
        stream.writeByte(this.flags);

        // Set delay time
        byte[] buffer = ByteConverter.getUInt16Bytes(this.delayTime);
        stream.write(buffer, 0, buffer.length);

        // Set index of the transparent color
        stream.writeByte(this.transparentColorIndex);

        // Write block terminator
        stream.writeByte((byte) 0);
    }
}
