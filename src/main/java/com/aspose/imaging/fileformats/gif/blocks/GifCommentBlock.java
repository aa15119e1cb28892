package com.aspose.imaging.fileformats.gif.blocks;

import com.aspose.imaging.fileformats.gif.GifBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.gifwriting.SubBlockWriter;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents a GIF file Comment Extension block (contains text to display).
 */
public class GifCommentBlock extends GifBlock
{

    /** The Gif block Extension Label. */
    public static final byte EXTENSION_LABEL = (byte) 0xfe;

    /** The header size of the Gif block. */
    public static final int BLOCK_HEADER_SIZE = 2;

    /** Comment message. */
    private String comment = " ";

    /**
     * Initializes a new instance of the {@link GifCommentBlock} class.
     */
    public GifCommentBlock()
    {
    }

    /**
     * Initializes a new instance of the {@link GifCommentBlock} class.
     *
     * @param comment the block comment.
     */
    public GifCommentBlock(String comment)
    {
        // Unlike setComment, this constructor accepts null or empty text without a check and does
        // not set the changed flag.
        this.comment = comment;
    }

    /**
     * Gets a comment message.
     *
     * @return Comment message.
     */
    public String getComment()
    {
        return this.comment;
    }

    /**
     * Sets a comment message. Should contains at least one symbol to make comment extension block properly.
     *
     * @param value Comment message.
     */
    public void setComment(String value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        // A comment must be non-empty to produce a proper extension block, so empty text is
        // rejected, as the method comment asks.
        if (value.length() == 0)
        {
            throw new ArgumentOutOfRangeException("value", "Comment should contain at least one symbol.");
        }

        // The changed flag is only set when the text actually differs.
        if (!StringUtils2.areEqual(value, this.comment))
        {
            this.comment = value;
            this.setChanged(true);
        }
    }

    /**
     * Writes the block bytes to the stream.
     *
     * @param stream the destination stream.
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
        stream.writeByte(GifCommentBlock.EXTENSION_LABEL);

        // Write sub-blocks
        byte[] buffer = AsciiEncoding2.getInstance().getBytes(this.comment);
        // The comment is encoded as ASCII before being written as data sub-blocks after the 0x21
        // 0xFE header.
        SubBlockWriter.create(0).write(buffer, stream);
    }
}
