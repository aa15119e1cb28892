package com.aspose.imaging.fileformats.gif.blocks;

import com.aspose.imaging.fileformats.gif.GifBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.gifwriting.SubBlockWriter;
import com.aspose.imaging.internal.binaryio2.StreamBinaryAccessor;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents a GIF file Plain Text Extension block (contains ASCII text characters to be rendered).
 */
public class GifPlainTextRenderingBlock extends GifBlock
{
    /** The Gif block Extension Label. */
    public static final byte EXTENSION_LABEL = 0x01;

    /** The Gif block Sub Block Size. */
    public static final byte SUB_BLOCK_SIZE = 0x0c;

    /** The size of the block. */
    public static final byte BLOCK_SIZE = SUB_BLOCK_SIZE + 3;

    /** Left position of the text grid. */
    private int textGridLeftPosition;

    /** Top position of the text grid. */
    private int textGridTopPosition;

    /** Width of the text grid. */
    private int textGridWidth;

    /** Height of the text grid. */
    private int textGridHeight;

    /** Width of the character cell. */
    private byte characterCellWidth;

    /** Height of the character cell. */
    private byte characterCellHeight;

    /** The Index in the global color table for the foreground color. */
    private byte textForegroundColorIndex;

    /** The Index in the global color table for the background color. */
    private byte textBackgroundColorIndex;

    /** The Plain text data. */
    private byte[] plainTextData = new byte[] { 32 }; // set minimum one byte

    /**
     * Initializes a new instance of the {@link GifPlainTextRenderingBlock} class.
     */
    public GifPlainTextRenderingBlock()
    {
    }

    /**
     * Initializes a new instance of the {@link GifPlainTextRenderingBlock} class.
     *
     * @param textGridLeftPosition       Left position of the text grid.
     * @param textGridTopPosition        Top position of the text grid.
     * @param textGridWidth              Width of the text grid.
     * @param textGridHeight             Height of the text grid.
     * @param characterCellWidth         Width of the character cell.
     * @param characterCellHeight        Height of the character cell.
     * @param textForegroundColorIndex   The index in the global color table for the foreground color.
     * @param textBackgroundColorIndex   The index in the global color table for the background color.
     * @param plainTextData              The Plain text data.
     */
    public GifPlainTextRenderingBlock(int textGridLeftPosition, int textGridTopPosition, int textGridWidth,
                                      int textGridHeight, byte characterCellWidth, byte characterCellHeight,
                                      byte textForegroundColorIndex, byte textBackgroundColorIndex, byte[] plainTextData)
    {
        // The data is stored as given; unlike setPlainTextData, this constructor does not enforce
        // the one-byte minimum or reject null.
        this.textGridLeftPosition = textGridLeftPosition;
        this.textGridTopPosition = textGridTopPosition;
        this.textGridWidth = textGridWidth;
        this.textGridHeight = textGridHeight;
        this.characterCellWidth = characterCellWidth;
        this.characterCellHeight = characterCellHeight;
        this.textForegroundColorIndex = textForegroundColorIndex;
        this.textBackgroundColorIndex = textBackgroundColorIndex;
        this.plainTextData = plainTextData;
    }

    /**
     * Gets the Index in the global color table for the foreground color.
     *
     * @return The Index in the global color table for the foreground color.
     */
    public byte getTextForegroundColorIndex()
    {
        return this.textForegroundColorIndex;
    }

    /**
     * Sets the Index in the global color table for the foreground color.
     *
     * @param value The Index in the global color table for the foreground color.
     */
    public void setTextForegroundColorIndex(byte value)
    {
        if ((this.textForegroundColorIndex & 0xFF) != (value & 0xFF))
        {
            this.textForegroundColorIndex = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets the index in the global color table for the background color.
     *
     * @return The index in the global color table for the background color.
     */
    public byte getTextBackgroundColorIndex()
    {
        return this.textBackgroundColorIndex;
    }

    /**
     * Sets the index in the global color table for the background color.
     *
     * @param value The index in the global color table for the background color.
     */
    public void setTextBackgroundColorIndex(byte value)
    {
        if ((this.textBackgroundColorIndex & 0xFF) != (value & 0xFF))
        {
            this.textBackgroundColorIndex = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets Width of the character cell.
     *
     * @return Width of the character cell.
     */
    public byte getCharacterCellWidth()
    {
        return this.characterCellWidth;
    }

    /**
     * Sets Width of the character cell.
     *
     * @param value Width of the character cell.
     */
    public void setCharacterCellWidth(byte value)
    {
        if ((this.characterCellWidth & 0xFF) != (value & 0xFF))
        {
            this.characterCellWidth = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets Height of the character cell.
     *
     * @return Height of the character cell.
     */
    public byte getCharacterCellHeight()
    {
        return this.characterCellHeight;
    }

    /**
     * Sets Height of the character cell.
     *
     * @param value Height of the character cell.
     */
    public void setCharacterCellHeight(byte value)
    {
        if ((this.characterCellHeight & 0xFF) != (value & 0xFF))
        {
            this.characterCellHeight = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets Left position of the text grid.
     *
     * @return Left position of the text grid.
     */
    public int getTextGridLeftPosition()
    {
        return this.textGridLeftPosition;
    }

    /**
     * Sets Left position of the text grid.
     *
     * @param value Left position of the text grid.
     */
    public void setTextGridLeftPosition(int value)
    {
        if (this.textGridLeftPosition != value)
        {
            this.textGridLeftPosition = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets Top position of the text grid.
     *
     * @return Top position of the text grid.
     */
    public int getTextGridTopPosition()
    {
        return this.textGridTopPosition;
    }

    /**
     * Sets Top position of the text grid.
     *
     * @param value Top position of the text grid.
     */
    public void setTextGridTopPosition(int value)
    {
        if (this.textGridTopPosition != value)
        {
            this.textGridTopPosition = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets  Width of the text grid.
     *
     * @return Width of the text grid.
     */
    public int getTextGridWidth()
    {
        return this.textGridWidth;
    }

    /**
     * Sets  Width of the text grid.
     *
     * @param value Width of the text grid.
     */
    public void setTextGridWidth(int value)
    {
        if (this.textGridWidth != value)
        {
            this.textGridWidth = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets  Height of the text grid.
     *
     * @return Height of the text grid.
     */
    public int getTextGridHeight()
    {
        return this.textGridHeight;
    }

    /**
     * Sets Height of the text grid.
     *
     * @param value Height of the text grid.
     */
    public void setTextGridHeight(int value)
    {
        if (this.textGridHeight != value)
        {
            this.textGridHeight = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets The Plain text data.
     *
     * @return The Plain text data.
     */
    public byte[] getPlainTextData()
    {
        return this.plainTextData;
    }

    /**
     * Sets the Plain text data.
     *
     * @param value The Plain text data.
     */
    public void setPlainTextData(byte[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        // At least one data byte is kept, matching the single-space default.
        if (value.length < 1)
        {
            throw new ArgumentOutOfRangeException("value", "At least 1 data byte is required.");
        }

        // The check is on reference, so the same array passed again does not mark the block
        // changed.
        if (value != this.plainTextData)
        {
            this.plainTextData = value;
            this.setChanged(true);
        }
    }

    /**
     * Writes the block bytes to the stream.
     *
     * @param stream The <see cref="Stream"/>.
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
        // Layout: 0x21, 0x01, size 12, four unsigned shorts for the grid, four single bytes, then
        // the text sub-blocks; 8 + 4 = 12 matches SUB_BLOCK_SIZE.
        stream.writeByte(GifPlainTextRenderingBlock.EXTENSION_LABEL);

        // The size of the plain text rendering extension block
        stream.writeByte(GifPlainTextRenderingBlock.SUB_BLOCK_SIZE);

        // Set text grid info
        StreamBinaryAccessor accessor = new StreamBinaryAccessor(stream);
        // Each grid value is written as an unsigned 16-bit value, so only 0..65535 fits.
        accessor.writeUnsignedShort(this.textGridLeftPosition);
        accessor.writeUnsignedShort(this.textGridTopPosition);
        accessor.writeUnsignedShort(this.textGridWidth);
        accessor.writeUnsignedShort(this.textGridHeight);
        stream.writeByte(this.characterCellWidth);
        stream.writeByte(this.characterCellHeight);
        stream.writeByte(this.textForegroundColorIndex);
        stream.writeByte(this.textBackgroundColorIndex);

        // Write sub-blocks
        SubBlockWriter.create(0).write(this.plainTextData, stream);
    }
}
