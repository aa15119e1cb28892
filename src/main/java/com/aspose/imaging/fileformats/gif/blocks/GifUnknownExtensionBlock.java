package com.aspose.imaging.fileformats.gif.blocks;

import com.aspose.imaging.fileformats.gif.GifBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.gifwriting.SubBlockWriter;
import com.aspose.imaging.system.io.Stream;

/**
 * The GIF Unknown Extension Block.
 */
public class GifUnknownExtensionBlock extends GifBlock
{

    /** The Gif block extension label. */
    private byte extensionLabel;

    /** The Gif block data. */
    private byte[] unknownData;

    /**
     * Initializes a new instance of the GifUnknownExtensionBlock class.
     */
    public GifUnknownExtensionBlock()
    {
    }

    /**
     * Initializes a new instance of the GifUnknownExtensionBlock class.
     *
     * @param extensionLabel  The extension label.
     * @param unknownData     The data in extension.
     */
    public GifUnknownExtensionBlock(byte extensionLabel, byte[] unknownData)
    {
        this.extensionLabel = extensionLabel;
        // The array is stored by reference, and setUnknownData also compares by reference.
        this.unknownData = unknownData;
    }

    /**
     * Gets the extension label.
     *
     * @return The extension label.
     */
    public byte getExtensionLabel()
    {
        return this.extensionLabel;
    }

    /**
     * Sets the extension label.
     *
     * @param value The extension label.
     */
    public void setExtensionLabel(byte value)
    {
        if ((this.extensionLabel & 0xFF) != (value & 0xFF))
        {
            this.extensionLabel = value;
            this.setChanged(true);
        }
    }

    /**
     * Gets the data in block extension.
     *
     * @return The data in extension.
     */
    public byte[] getUnknownData()
    {
        return this.unknownData;
    }

    /**
     * Sets the data in block extension.
     *
     * @param value The data in extension.
     */
    public void setUnknownData(byte[] value)
    {
        if (this.unknownData != value)
        {
            this.unknownData = value;
            this.setChanged(true);
        }
    }

    /**
     * Writes the block bytes to the stream.
     *
     * @param stream The stream.
     */
    @Override
    public void writeBlock(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        // Set header and extension label
        stream.writeByte(GifBlock.EXTENSION_INTRODUCER);
        // The stored label is written back as given, so a block that was read keeps its original
        // extension type.
        stream.writeByte(this.extensionLabel);

        // Store the data
        if (this.unknownData != null)
        {
            SubBlockWriter.create(0).write(this.unknownData, stream);
        }
        else
        {
            // Put a block terminator
            stream.writeByte((byte) 0);
        }
    }
}
