/*
 * Implements a chunked LZ-style codec. compress cuts the input into slices of at most 4096 bytes,
 * encodes each slice as groups of up to eight tokens, and serializes them in a FlaggedRecordList.
 * decompress parses such a list and expands each entry back into bytes. Tokens are either
 * single-byte literals or back-references chosen by findMatch, and each NodeGroup's flag byte
 * marks which positions hold back-references. encodeChunk builds a DirectoryEntry whose
 * IndexedRecord header carries the encoded size and whose BlockSequence holds the groups;
 * writeStream walks the same structure, copying raw data for entries whose flag bit is not 1.
 */
package com.aspose.slides.internal.compression4;

/** <summary>
 * Compresses and decompresses data split into chunks of tokens.
 * </summary>*/
public class BlockCodec
{
    /** <summary>
     * Decompresses the given data.
     * </summary>*/
    public static byte[] decompress(byte[] compressed)
    {
        // Only null is rejected here; an empty array goes on to parseStream, and if it yields no
        // entries writeStream throws InvalidOperationException.
        if (compressed == null)
        {
            throw new com.aspose.slides.exceptions.ArgumentNullException();
        }

        // Parsing completes and builds the whole record tree before any expansion begins.
        return writeStream(parseStream(compressed));
    }

    /** <summary>
     * Compresses the given data.
     * </summary>*/
    public static byte[] compress(byte[] uncompressed)
    {
        // Unlike decompress, an empty array is rejected too, with the same ArgumentNullException,
        // so compress never produces a list without entries.
        if (uncompressed == null || uncompressed.length == 0)
        {
            throw new com.aspose.slides.exceptions.ArgumentNullException();
        }

        FlaggedRecordList list = new FlaggedRecordList();
        // Every list produced here carries flags 0x01.
        list.setFlags((byte)0x01);
        java.util.Iterator<ByteChunk> chunks_Enumerator = splitChunks(uncompressed).iterator();
        try
        {
            while (chunks_Enumerator.hasNext())
            {
                ByteChunk chunk = chunks_Enumerator.next();
                // Each slice is encoded on its own, so back-references found by findMatch never
                // reach into an earlier slice.
                list.getItems().addItem(encodeChunk(chunk));
            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable; the same guarded
            // pattern recurs for every iterator below.
            if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(chunks_Enumerator, com.aspose.slides.ms.System.IDisposable.class))
            {
                ((com.aspose.slides.ms.System.IDisposable) chunks_Enumerator).dispose();
            }
        }
            {
                com.aspose.slides.internal.streams.MemoryStream2 stream = new com.aspose.slides.internal.streams.MemoryStream2();
                try
                {
                    com.aspose.slides.internal.streams.EscherOutputStream writer = new com.aspose.slides.internal.streams.EscherOutputStream(stream);
                    try
                    {
                        list.writeTo(writer);
                        // The bytes are copied out while the writer is still open, before the
                        // finally blocks dispose the writer and then the stream.
                        return stream.toArray();
                    }
                    finally
                    {
                        if (writer != null)
                        {
                            writer.dispose();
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

    /**
     * Encodes one slice into a compressed DirectoryEntry: findMatch picks one token at a time,
     * tokens are packed eight to a NodeGroup, and a running byte count becomes the header's size
     * field.
     */
    private static DirectoryEntry encodeChunk(ByteChunk chunk)
    {
        com.aspose.slides.Collections.Generic.List<NodeGroup> containers = new com.aspose.slides.Collections.Generic.List<NodeGroup>();
        // length counts encoded bytes: one flag byte per group, one per token and one extra per
        // back-reference; for the 9-byte slice abcabcabc, three literals and one back-reference
        // fill one group, giving 1 + 3 + 1 + 1 = 6.
        int length = 0;
        for (int chunkPosition = 0; chunkPosition < chunk.getData().length; )
        {
            NodeGroup container = new NodeGroup();
            // The flag byte is counted as soon as a group is opened; the outer loop opens a group
            // only while bytes remain, so no group is empty.
            length++;

            // The loop increment adds one byte for the token just emitted; the break at the end of
            // the slice skips that increment, so nothing is counted for a token that was never
            // produced.
            for (int flagBit = 0; flagBit < 8; flagBit++, length++)
            {
                if (chunkPosition >= chunk.getData().length)
                {
                    break;
                }

                // findMatch reports its new position through this one-element array, which carries
                // it back to this loop.
                int[] outChunkPosition = new int[] { chunkPosition };
                TreeNode dataChunk = findMatch(chunk.getData(), outChunkPosition);
                chunkPosition = outChunkPosition[0];
                // A back-reference sets bit flagBit of the group's flags; a back-reference as the
                // fourth token sets bit 3, giving 0x08.
                if (com.aspose.slides.internal.runtime.TypeChecks.isOfType(dataChunk, LzChunk.class))
                {
                    container.setFlags((byte)(com.aspose.slides.internal.runtime.TypeChecks.bitsOf(container.getFlags(), 6) | com.aspose.slides.internal.runtime.TypeChecks.bitsOf((byte)(1 << flagBit), 6)));
                    length += 1;
                }

                container.getChildren().addItem(dataChunk);
            }

            containers.addItem(container);
        }

        DirectoryEntry element = new DirectoryEntry();
        IndexedRecord header = new IndexedRecord();
        element.setHeader(header);
        // Flag bit 1 marks the entry as compressed, which is the case writeStream expands token by
        // token; the size field is set from length minus one.
        header.setFlagBit((byte)0x01);
        header.setTypeBits((byte)0x03);
        header.setTableIndex(com.aspose.slides.internal.runtime.TypeChecks.atLeastBits((length - 1), 9));

        // The sequence is built in compressed mode, which is what lets setBlocks accept the
        // groups; a raw sequence would throw InvalidOperationException.
        BlockSequence output = new BlockSequence(header.getTableIndex(), true);
        element.setMetadata(output);
        output.setBlocks(containers);
        return element;
    }

    /**
     * Chooses the token at position idxMatch[0]: it scans every earlier position in the slice for
     * the longest run matching the bytes that start here, emits a back-reference when that run is
     * at least three bytes and a literal otherwise, and advances idxMatch[0] past what was
     * consumed.
     */
    private static TreeNode findMatch(byte[] uncompressedToken, int[] idxMatch)
    {
        int candidate = idxMatch[0] - 1;
        int maxCount = 0;
        int maxIdx = 0;

        // Candidates are tried from nearest to farthest, and only a strictly longer run replaces
        // the best, so among runs of equal length the nearest wins; the work grows with the square
        // of the slice size, which compress keeps at 4096 bytes or less.
        for (; candidate >= 0; --candidate)
        {
            int current = 0;
            int offs = idxMatch[0];
            int candidateOffs = candidate;

            // A run may extend into the very bytes it is matching: in aaaa, candidate 0 matches
            // three bytes starting at position 1; candidateOffs always stays behind offs, so it
            // cannot run past the array.
            while (offs < uncompressedToken.length && (com.aspose.slides.internal.runtime.TypeChecks.bitsOf(uncompressedToken[offs], 6) == com.aspose.slides.internal.runtime.TypeChecks.bitsOf(uncompressedToken[candidateOffs++], 6)))
            {
                current++;
                offs++;
            }

            if (current > maxCount)
            {
                maxCount = current;
                maxIdx = candidate;
            }
        }

        // Runs shorter than three bytes become literals; at position 0 there is no earlier byte,
        // maxCount stays 0 and a literal is always chosen.
        if (maxCount >= 3)
        {
            LzChunk chunk = new LzChunk();
            // encode receives the run length, the distance back to the match and the current
            // position; the position then advances by the value encode returns, not by maxCount.
            int dummy = chunk.encode(maxCount, idxMatch[0] - maxIdx, idxMatch[0]);
            idxMatch[0] += dummy;
            return chunk;
        }

        LiteralNode token = new LiteralNode();
        token.setValue(uncompressedToken[idxMatch[0]]);
        idxMatch[0]++;
        return token;
    }

    /**
     * Cuts the input into consecutive 4096-byte slices, with the last slice holding the rest:
     * 10000 bytes give 4096, 4096 and 1808, and exactly 8192 bytes give two full slices and no
     * empty third one.
     */
    private static com.aspose.slides.Collections.Generic.List<ByteChunk> splitChunks(byte[] uncompressed)
    {
        com.aspose.slides.Collections.Generic.List<ByteChunk> chunks = new com.aspose.slides.Collections.Generic.List<ByteChunk>();

        for (int chunkPosition = 0; chunkPosition < uncompressed.length; )
        {
            int currentTokenPrefixSize = chunkPosition + 4096 >= uncompressed.length ? uncompressed.length - chunkPosition : 4096;
            byte[] data = new byte[currentTokenPrefixSize];
            com.aspose.slides.ms.System.BlockCopyHelper.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(uncompressed), chunkPosition, com.aspose.slides.ms.System.ArrayHolder.wrap(data), 0, currentTokenPrefixSize);
            chunkPosition += currentTokenPrefixSize;
            chunks.addItem(new ByteChunk(data));
        }

        return chunks;
    }

    /**
     * Expands a parsed list: each entry is written to its own temporary stream, whose bytes are
     * then appended to output in list order. Entries with flag bit 1 are expanded by writing the
     * content of every token in every group, and other entries contribute their stored bytes
     * unchanged. An empty list, or a flagged entry without groups, throws
     * InvalidOperationException.
     */
    private static byte[] writeStream(FlaggedRecordList container)
    {
        if (container.getItems().size() == 0)
        {
            throw new com.aspose.slides.exceptions.InvalidOperationException();
        }
            {
                com.aspose.slides.internal.streams.MemoryStream2 output = new com.aspose.slides.internal.streams.MemoryStream2();
                try
                {
                        {
                            java.util.Iterator<DirectoryEntry> children_Enumerator = container.getItems().iterator();
                            try
                            {
                                while (children_Enumerator.hasNext())
                                {
                                    DirectoryEntry child = children_Enumerator.next();
                                            {
                                                // A fresh stream per entry keeps the bytes of one
                                                // entry apart from the others until that entry is
                                                // complete.
                                                com.aspose.slides.internal.streams.MemoryStream2 childStream = new com.aspose.slides.internal.streams.MemoryStream2();
                                                try
                                                {
                                                    com.aspose.slides.internal.streams.EscherOutputStream writer = new com.aspose.slides.internal.streams.EscherOutputStream(childStream);
                                                    try
                                                    {
                                                        if (com.aspose.slides.internal.runtime.TypeChecks.bitsOf(child.getHeader().getFlagBit(), 6) == 0x01)
                                                        {
                                                            if (child.getMetadata().getBlocks().size() == 0)
                                                            {
                                                                throw new com.aspose.slides.exceptions.InvalidOperationException();
                                                            }

                                                                {
                                                                    java.util.Iterator<NodeGroup> blocks_Enumerator = child.getMetadata().getBlocks().iterator();
                                                                    try
                                                                    {
                                                                        while (blocks_Enumerator.hasNext())
                                                                        {
                                                                            NodeGroup csb = blocks_Enumerator.next();
                                                                                    {
                                                                                        // Write the content of each token.
                                                                                        java.util.Iterator<TreeNode> children_Enumerator2 = csb.getChildren().iterator();
                                                                                        try
                                                                                        {
                                                                                            while (children_Enumerator2.hasNext())
                                                                                            {
                                                                                                TreeNode cst = children_Enumerator2.next();
                                                                                                // writeContent is used here, whereas
                                                                                                // NodeGroup.writeChildren calls writeTo to emit the
                                                                                                // encoded form of the same tokens.
                                                                                                cst.writeContent(writer);
                                                                                            }
                                                                                        }
                                                                                        finally
                                                                                        {
                                                                                            if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(children_Enumerator2, com.aspose.slides.ms.System.IDisposable.class))
                                                                                            {
                                                                                                ((com.aspose.slides.ms.System.IDisposable) children_Enumerator2).dispose();
                                                                                            }
                                                                                        }
                                                                                    }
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
                                                            // Entries without the flag are copied from their
                                                            // BlockSequence's raw data.
                                                            writer.writeBytes(child.getMetadata().getData());
                                                        }
                                                    }
                                                    finally
                                                    {
                                                        if (writer != null)
                                                        {
                                                            writer.dispose();
                                                        }
                                                    }

                                                    // toArray returns only the written bytes, so no
                                                    // trailing buffer bytes are appended to the
                                                    // output.
                                                    byte[] childData = childStream.toArray();
                                                    output.write(childData, 0, childData.length);
                                                }
                                                finally
                                                {
                                                    if (childStream != null)
                                                    {
                                                        childStream.dispose();
                                                    }
                                                }
                                            }
                                }
                            }
                            finally
                            {
                                if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(children_Enumerator, com.aspose.slides.ms.System.IDisposable.class))
                                {
                                    ((com.aspose.slides.ms.System.IDisposable) children_Enumerator).dispose();
                                }
                            }
                        }

                        return output.toArray();
                }
                finally
                {
                    if (output != null)
                    {
                        output.dispose();
                    }
                }
            }
    }

    /**
     * Wraps the array in a stream and lets FlaggedRecordList.readFrom parse it; the reader and the
     * stream are disposed whether parsing returns or throws.
     */
    private static FlaggedRecordList parseStream(byte[] compressed)
    {
            {
                com.aspose.slides.internal.streams.MemoryStream2 stream = new com.aspose.slides.internal.streams.MemoryStream2(compressed);
                try
                {
                    com.aspose.slides.internal.streams.StreamReader2 reader = new com.aspose.slides.internal.streams.StreamReader2(stream);
                    try
                    {
                        FlaggedRecordList retval = new FlaggedRecordList();
                        retval.readFrom(reader);
                        return retval;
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
