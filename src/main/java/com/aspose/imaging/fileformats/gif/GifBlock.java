package com.aspose.imaging.fileformats.gif;

import com.aspose.imaging.internal.streamadapters.StreamOutputAdapter;
import com.aspose.imaging.internal.streams2.StreamWriteTask;
import com.aspose.imaging.internal.streams2.StreamUtils;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

/**
 * Base class for specific Gif blocks.
 */
public abstract class GifBlock implements IGifBlock
{

    /**
     * The initial byte for an extension.
     */
    public static final byte EXTENSION_INTRODUCER = 0x21;

    /**
     * Indicates whether this instance has been changed.
     */
    private boolean changed = false;

    /**
     * Returns true if changed.
     *
     * @return true, if changed.
     */
    public boolean isChanged()
    {
        return this.changed;
    }

    /**
     * Sets the changed flag.
     *
     * @param value the new changed flag.
     */
    public void setChanged(boolean value)
    {
        this.changed = value;
    }

    /**
     * Saves the block to a stream.
     *
     * @param stream the destination stream.
     */
    @Override
    public void save(OutputStream stream)
    {
        // An adapter already wraps a library Stream, so the block is written to it directly
        // without an extra copy step.
        if (stream instanceof StreamOutputAdapter)
        {
            this.writeBlock(((StreamOutputAdapter) stream).getStream());
        }
        else
        {
            // A plain Java stream is bridged through a write task, so subclasses only ever
            // implement writeBlock against a library Stream.
            StreamUtils.writeWith(new StreamWriteTask(stream)
            {
                @Override
                public void fill(Stream s)
                {
                    GifBlock.this.writeBlock(s);
                }
            });
        }
    }
}
