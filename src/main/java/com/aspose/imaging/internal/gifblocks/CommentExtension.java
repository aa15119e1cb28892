package com.aspose.imaging.internal.gifblocks;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.gif.GifExtension;
import com.aspose.imaging.internal.gif.GifIoUtils;
import com.aspose.imaging.system.io.Stream;

/// <summary>
/// The comment extension. The <see cref="CommentExtension"/> can contain any text.
/// </summary>
public class CommentExtension extends GifExtension
{
    /**
     * The comment label
     */
    public final static byte COMMENT_LABEL = (byte) 0xFE;
    /**
     * The minimal value of the comment. Do not allow to set an empty comment.
     */
    public final static int COMMENT_MIN_LENGTH = 2;

    /**
     * Only setComment enforces non-empty; the constructors accept any value, including null or "".
     */
    private String comment;

    /**
     * Initializes a new instance of the <see cref="CommentExtension"/> class with minimal comment length.
     */
    public CommentExtension()
    {
    	// A single space keeps the default comment non-empty.
    	comment = " ";
    }

    /**
     * Initializes a new instance of the <see cref="CommentExtension"/> class.
     *
     * @param comment
     *            The comment.
     */
    public CommentExtension(String comment)
    {
        this.comment = comment;
    }

    /**
     * Gets the comment string of the block.
     *
     * @return The comment.
     */
    public String getComment()
    {
        return this.comment;
    }

    /**
     * Sets the comment text.
     *
     * @param value
     *            The comment value to set. The comment should contain at least one symbol.
     */
    public void setComment(String value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length() == 0)
        {
            throw new ArgumentOutOfRangeException("value", "Comment should contain at least one symbol.");
        }

        // Unchanged text leaves the enabled state alone.
        if (!StringUtils2.isEqual(value, this.comment))
        {
            this.comment = value;
            this.setEnabled(true);
        }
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

        // Extension introducer, then the comment label; no block size byte precedes comment data.
        stream.writeByte((byte) 0x21);
        stream.writeByte(CommentExtension.COMMENT_LABEL);
        // Text is ASCII-encoded, so characters outside that range are not preserved as-is;
        // writeBlocks splits the bytes into sub-blocks.
        GifIoUtils.writeBlocks(AsciiEncoding2.getEncoding().encode(this.comment), stream);
    }
}
