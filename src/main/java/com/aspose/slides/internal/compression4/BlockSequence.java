/*
 * Holds the body of one entry, either as raw bytes or, when built as compressed, as a list of
 * NodeGroups. readFrom always reads the raw bytes first and, for a compressed sequence, parses
 * them into groups; writeTo writes the groups back when compressed and the raw bytes otherwise.
 * The compressed flag is fixed at construction and also gates getBlocks and setBlocks.
 */
package com.aspose.slides.internal.compression4;

class BlockSequence extends Element2
{
    private byte[] data;
    /**
     * dataLength is two more than the number of body bytes, since readFrom reads dataLength - 2
     * bytes; a size of 10 reads 8 bytes.
     */
    private final long dataLength;

    private com.aspose.slides.Collections.Generic.List<NodeGroup> blocks = new com.aspose.slides.Collections.Generic.List<NodeGroup>();

    private final boolean compressed;

    public BlockSequence(long size, boolean compressed)
    {
        dataLength = size;
        this.compressed = compressed;
    }

    @Override
    void readFrom(com.aspose.slides.internal.streams.StreamReader2 reader)
    {
        data = reader.readBytes((int)dataLength - 2);

        if (compressed)
        {
            // Groups are parsed from the bytes just read, so data must be filled before readBlocks
            // runs.
            readBlocks();
        }
    }

    @Override
    void writeTo(com.aspose.slides.internal.streams.EscherOutputStream writer)
    {
        // A compressed sequence writes only its groups, not data, so after setBlocks the output
        // reflects the groups alone.
        if (compressed)
        {
                {
                    java.util.Iterator<NodeGroup> blocks_Enumerator = this.blocks.iterator();
                    try
                    {
                        while (blocks_Enumerator.hasNext())
                        {
                            NodeGroup p = blocks_Enumerator.next();
                            p.writeTo(writer);
                        }
                    }
                    finally
                    {
                        if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(blocks_Enumerator, com.aspose.slides.ms.System.IDisposable.class))
                        {
                            ((com.aspose.slides.ms.System.IDisposable) blocks_Enumerator).dispose();
                        }
                    }
                }
        }
        else
        {
            writer.writeBytes(data);
        }
    }

    public final byte[] getData()
    {
        return data;
    }

    /** <summary>
     * Gets the node groups; valid only for a compressed sequence.
     * </summary>*/
    public final com.aspose.slides.Collections.Generic.List<NodeGroup> getBlocks()
    {
        if (!compressed)
        {
            throw new com.aspose.slides.exceptions.InvalidOperationException();
        }

        return blocks;
    }

    public final void setBlocks(com.aspose.slides.Collections.Generic.List<NodeGroup> value)
    {
        if (!compressed)
        {
            throw new com.aspose.slides.exceptions.InvalidOperationException();
        }

        // The list is stored by reference and replaces any groups parsed by readFrom.
        blocks = value;
    }

    private void readBlocks()
    {
            {
                // Parsing runs over a separate stream built on data, so the end check below sees
                // only this body, not the outer stream.
                com.aspose.slides.internal.streams.MemoryStream2 stream = new com.aspose.slides.internal.streams.MemoryStream2(this.getData());
                try
                {
                    com.aspose.slides.internal.streams.StreamReader2 reader = new com.aspose.slides.internal.streams.StreamReader2(stream);
                    try
                    {
                        // Read node groups until the end of the stream.
                        while (reader.getStream().getPosition() != reader.getStream().getLength())
                        {
                            NodeGroup nested = new NodeGroup();
                            // Each group reads at most eight tokens and stops early at the end of
                            // the stream, so the final group may be short.
                            nested.readFrom(reader);
                            blocks.addItem(nested);
                        }
                    }
                    finally
                    {
                        if (reader != null)
                        {
                            reader.dispose();
                        }
                    }
                }
                finally
                {
                    if (stream != null)
                    {
                        stream.dispose();
                    }
                }
            }
    }

}
