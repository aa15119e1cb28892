/*
 * Reads an index of block offsets and then visits a fixed list of block types. For each type it
 * seeks to the listed block and reads that block's records into tables on the read context. Each
 * block reader checks a tag value, skips header bytes and reads a 16-bit count. It passes that
 * count through clampCount and builds a 1-based indexed table of that size, often seeking to
 * per-record offsets and back. Bitmap references go to the constructor's callback, with the stream
 * positioned at the referenced data and a fresh list set as the context's current images. When all
 * blocks are done, the stream returns to just past the offset index.
 */
package com.aspose.imaging.internal.cmxreader4;

import com.aspose.imaging.fileformats.cmx.objectmodel.CmxProcedure;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxArrowSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing2.CmxRecordReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.cmxreaders.CmxArrowSpecReader;
import com.aspose.imaging.internal.cmxreaders.CmxColorReader;
import com.aspose.imaging.internal.cmxreaders.CmxListReader;
import com.aspose.imaging.internal.cmxreaders.CmxPairReader;
import com.aspose.imaging.internal.cmxreaders.CmxPositionReader;
import com.aspose.imaging.internal.cmxreaders.CmxSixValueReader;
import com.aspose.imaging.internal.cmxreaders.CmxStyleReader;
import com.aspose.imaging.internal.cmxdata.CmxArrowTransform;
import com.aspose.imaging.internal.cmxdata.CmxFontSpec;
import com.aspose.imaging.internal.cmxdata.CmxIndexedTable;
import com.aspose.imaging.internal.cmxdata.CmxIntPair;
import com.aspose.imaging.internal.cmxdata.CmxLineStyleSpec;
import com.aspose.imaging.internal.cmxdata.CmxStyleIds;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.dictionary.IntLongDictionary;
import com.aspose.imaging.internal.tables.BitPlaneTable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

/**
 * CMX block record dispatcher. Reads the index of block offsets and
 * passes each known block to its reader.
 */
public class BlockDispatcher extends CmxReaderBase
{
    /**
     * Run with the stream at a referenced bitmap's data, after the caller has stored a new current
     * image list; the dispatcher restores the stream position afterwards.
     */
    private final Action<CmxReadContext> callback;
    /**
     * One reader instance per block kind, reused for every record of that kind across calls.
     */
    private final CmxStyleReader layerReader = new CmxStyleReader();
    private final CmxColorReader colorReader = new CmxColorReader();
    private final CmxListReader bodyReader = new CmxListReader();
    private final CmxPositionReader curveReader = new CmxPositionReader();
    private final CmxPairReader fillReader = new CmxPairReader();
    private final CmxSixValueReader outlineReader = new CmxSixValueReader();
    /**
     * Used for both the procedure block and the entry block, via readProcedure and readEntry.
     */
    private final CmxRecordReader imageReader = new CmxRecordReader();
    private final CmxArrowSpecReader arrowReader = new CmxArrowSpecReader();

    /**
     * Creates new instance of block dispatcher.
     *
     * @param callback Callback invoked at each referenced bitmap record.
     */
    public BlockDispatcher(Action<CmxReadContext> callback)
    {
        this.callback = callback;
    }

    /**
     * Reads records from the file.
     * @param context The file read context.
     */
    public final void readRecords(CmxReadContext context)
    {
        // If the tag does not match, nothing is read and the stream position is left where
        // matchesValue leaves it.
        if (!matchesValue(context, 1919776873L))
        {
            // Invalid file.
            return;
        }

        // Seek origin 1 is the current position, 0 is the beginning of the stream.
        Stream ms = context.getActiveStream();
        // Skips 8 header bytes that follow the tag, relative to the current position.
        ms.seek(8L, 1);
        // The count goes in a one-element array so clampCount can overwrite it. The 6 matches the
        // size of each index entry: a 2-byte type plus a 4-byte offset.
        final int[] counter = new int[]{context.getActiveReader().readUInt16()};
        clampCount(context, counter, 6);
        int recordCount = counter[0];

        IntLongDictionary tokens = new IntLongDictionary();
        // The loop runs from 1 to the count inclusive, so a count of 0 reads no entries; a count
        // of 3 reads 18 bytes.
        for (int index = 1; (index & 0xFFFF) <= (recordCount & 0xFFFF); index++)
        {
            int recordType = context.getActiveReader().readUInt16();
            long offset = context.getActiveReader().readUInt32();
            tokens.add(recordType, offset);
        }

        // Marks the end of the index so the stream can return here after the blocks, which are
        // read by absolute seeks elsewhere in the file.
        long dataPos = ms.getPosition();

        // Blocks are read in this fixed order, whatever order the index lists them in. Types
        // absent from the index are skipped.
        dispatchRecord(context, 0x11, tokens, (ctx) -> readPairs(ctx));
        dispatchRecord(context, 0x15, tokens, (ctx) -> readColors(ctx));
        dispatchRecord(context, 0x07, tokens, (ctx) -> readLayers(ctx));
        dispatchRecord(context, 0x14, tokens, (ctx) -> readTransforms(ctx));
        dispatchRecord(context, 0x13, tokens, (ctx) -> readCurves(ctx));
        dispatchRecord(context, 0x10, tokens, (ctx) -> readFills(ctx));
        dispatchRecord(context, 0x0f, tokens, (ctx) -> readOutlines(ctx));
        dispatchRecord(context, 0x05, tokens, (ctx) -> readRasterImages(ctx));
        dispatchRecord(context, 0x06, tokens, (ctx) -> readArrows(ctx));
        dispatchRecord(context, 0x08, tokens, (ctx) -> readBitmaps(ctx));
        dispatchRecord(context, 0x04, tokens, (ctx) -> readProcedures(ctx));
        dispatchRecord(context, 0x02, tokens, (ctx) -> readEntries(ctx));

        // Restores the position saved after the index, undoing all the seeks made by the block
        // readers.
        ms.seek(dataPos, 0);
    }

    /**
     * Seeks to the offset stored for the key, as an unsigned 32-bit absolute position, and runs
     * the reader. A missing key does nothing, so the context table for that block is never set.
     */
    private static void dispatchRecord(CmxReadContext context, int key, IntLongDictionary tokens, Action<CmxReadContext> action)
    {
        if (tokens.containsKey(key))
        {
            context.getActiveStream().seek(tokens.getValue(key) & 0xFFFFFFFFL, 0);
            action.invoke(context);
        }
    }

    private void readLayers(CmxReadContext context)
    {
        if (!matchesValue(context, 1819572329L))
        {
            // Invalid block.
            return;
        }

        Stream ms = context.getActiveStream();
        // Skips 4 bytes between the tag and the count.
        ms.seek(4L, 1);

        PrecisionReader pr = context.getActiveReader();
        int recordCount = pr.readUInt16();

        // A second 4-byte skip follows the count, before the per-record offsets start.
        ms.seek(4L, 1);

        final int[] counter = new int[]{recordCount};
        // 4 is the size of each offset read in the loop below.
        clampCount(context, counter, 4);
        recordCount = counter[0];

        context.getContext().setFontSpecs(new CmxIndexedTable<CmxFontSpec>(CmxFontSpec.class, (recordCount & 0xFFFF)));
        for (int index = 1; (index & 0xFFFF) <= (recordCount & 0xFFFF); index++)
        {
            // Each record here is only an offset. The reader jumps to it, reads one font spec at
            // the 1-based index, then returns to read the next offset.
            long offset = pr.readUInt32();
            long dp = ms.getPosition();
            ms.seek(offset & 0xFFFFFFFFL, 0);

            readElements(CmxFontSpec.class, context, layerReader, index);

            ms.seek(dp, 0);
        }
    }

    private void readPairs(CmxReadContext context)
    {
        if (!matchesValue(context, 1635020658L))
        {
            // Invalid block
            return;
        }

        context.getActiveStream().seek(4L, 1);

        PrecisionReader pr = context.getActiveReader();
        int recordCount = pr.readUInt16();

        final int[] counter = new int[]{recordCount};
        clampCount(context, counter, 4);
        recordCount = counter[0];

        // The table is created and attached to the context before filling, so the context sees the
        // same object that the loop populates.
        CmxIndexedTable<CmxIntPair> pairs = new CmxIndexedTable<CmxIntPair>(CmxIntPair.class, recordCount & 0xFFFF);
        context.getContext().setIntPairs(pairs);

        for (int index = 1; (index & 0xFFFF) <= (recordCount & 0xFFFF); index++)
        {
            CmxIntPair pair = new CmxIntPair();
            // Each pair is two unsigned 16-bit values read inline, with no per-record offset.
            pair.setFirst(pr.readUInt16());
            pair.setSecond(pr.readUInt16());
            pairs.set(index & 0xFFFF, pair);
        }
    }

    private void readColors(CmxReadContext context)
    {
        if (!matchesValue(context, 1919705970L))
        {
            // Invalid block.
            return;
        }

        context.getActiveStream().seek(4, 1);

        // Read record count.
        int recordCount = context.getActiveReader().readUInt16();

        final int[] counter = new int[]{recordCount};
        // The extra size arguments to clampCount differ per block; the values shown are passed
        // unchanged.
        clampCount(context, counter, 2, 2, 2);
        recordCount = counter[0];

        context.getContext().setColors(new CmxIndexedTable<CmxColor>(CmxColor.class, recordCount & 0xFFFF));

        for (int index = 1; (index & 0xFFFF) <= (recordCount & 0xFFFF); index++)
        {
            // Colors are read back to back from the current position, each at its 1-based table
            // slot.
            readElements(CmxColor.class, context, colorReader, index);
        }
    }

    private void readTransforms(CmxReadContext context)
    {
        if (!matchesValue(context, 1953457266L))
        {
            // Invalid block.
            return;
        }

        context.getActiveStream().seek(4, 1);

        // Read record count.
        int recordCount = context.getActiveReader().readUInt16();

        final int[] counter = new int[]{recordCount};
        clampCount(context, counter, 2, 2, 1);
        recordCount = counter[0];

        // The table holds int arrays. readElements fills slot index for each record in turn.
        context.getContext().setTransforms(new CmxIndexedTable<int[]>(int[].class, recordCount & 0xFFFF));

        for (int index = 1; (index & 0xFFFF) <= (recordCount & 0xFFFF); index++)
        {
            readElements(BitPlaneTable.class, context, bodyReader, index);
        }
    }

    private void readCurves(CmxReadContext context)
    {
        if (!matchesValue(context, 1852141682L))
        {
            // Invalid block.
            return;
        }

        context.getActiveStream().seek(4L, 1);

        // Read record count.
        int recordCount = context.getActiveReader().readUInt16();

        final int[] counter = new int[]{recordCount};
        // Curve records use sizes 10 and 12 in this clampCount call, against 2 and 2 for colors
        // and fills.
        clampCount(context, counter, 10, 12, 1);
        recordCount = counter[0];

        context.getContext().setArrowTransforms(new CmxIndexedTable<CmxArrowTransform>(CmxArrowTransform.class, recordCount & 0xFFFF));

        for (int index = 1; (index & 0xFFFF) <= (recordCount & 0xFFFF); index++)
        {
            readElements(CmxArrowTransform.class, context, curveReader, index);
        }
    }

    private void readFills(CmxReadContext context)
    {
        if (!matchesValue(context, 1953787762L))
        {
            // Invalid block.
            return;
        }

        context.getActiveStream().seek(4L, 1);

        // Read record count.
        int recordCount = context.getActiveReader().readUInt16();

        final int[] counter = new int[]{recordCount};
        clampCount(context, counter, 2, 2, 1);
        recordCount = counter[0];

        // The fill block fills the context's line style spec table through the pair reader.
        context.getContext().setLineStyleSpecs(new CmxIndexedTable<CmxLineStyleSpec>(CmxLineStyleSpec.class, recordCount & 0xFFFF));

        for (int index = 1; (index & 0xFFFF) <= (recordCount & 0xFFFF); index++)
        {
            readElements(CmxLineStyleSpec.class, context, fillReader, index);
        }
    }

    private void readOutlines(CmxReadContext context)
    {
        if (!matchesValue(context, 1819570034L))
        {
            // Invalid block.
            return;
        }

        context.getActiveStream().seek(4, 1);

        // Read record count.
        int recordCount = context.getActiveReader().readUInt16();

        final int[] counter = new int[]{recordCount};
        clampCount(context, counter, 12, 12, 1);
        recordCount = counter[0];

        // The outline block fills the style id table through the six-value reader.
        context.getContext().setStyleIds(new CmxIndexedTable<CmxStyleIds>(CmxStyleIds.class, recordCount & 0xFFFF));

        for (int index = 1; (index & 0xFFFF) <= (recordCount & 0xFFFF); index++)
        {
            readElements(CmxStyleIds.class, context, outlineReader, index);
        }
    }

    private void readRasterImages(CmxReadContext context)
    {
        if (!matchesValue(context, 1819572329L))
        {
            // Invalid block.
            return;
        }

        context.getActiveStream().seek(4L, 1);

        // The count comes before the optional size prefix and the index type, and is clamped only
        // after both have been read.
        int count = context.getActiveReader().readUInt16();
        long offsetSize = 0L;
        // At precision 2, each record is preceded in the block header by a size that must be at
        // least 4, the size of the offset read for type 5. A smaller value aborts the block after
        // the count was read, so no table is set.
        if (context.getActiveReader().getPrecision() == 2) // Records carry a size prefix.
        {
            offsetSize = context.getActiveReader().readUInt16() & 0xFFFF;

            if (offsetSize < 4L)
            {
                // Invalid block;
                return;
            }
        }

        // The index type is read once for the whole block and applies to every record.
        int type = context.getActiveReader().readUInt16();

        final int[] counter = new int[]{count};
        clampCount(context, counter, 4, 4);
        count = counter[0];

        context.getContext().setRasterImages(new CmxIndexedTable<List<CmxRasterImage>>(List.class, count & 0xFFFF));

        for (int i = 1; (i & 0xFFFF) <= (count & 0xFFFF); i++)
        {
            // Bitmap index type.
            switch (type)
            {
                case 5:
                {
                    // A new list becomes the current image list and is stored at slot i before the
                    // callback runs, so images the callback adds through the context end up under
                    // this record.
                    context.getContext().setCurrentImages(new List<>());
                    context.getContext().getRasterImages().set(i & 0xFFFF, context.getContext().getCurrentImages());

                    // Read bitmap offset.
                    long offset = context.getActiveReader().readUInt32() & 0xFFFFFFFFL;
                    // Saves the position after the 4-byte offset so the next record can be read
                    // once the callback has moved the stream.
                    long position = context.getActiveStream().getPosition();

                    context.getActiveStream().seek(offset, 0);
                    callback.invoke(context);

                    context.getActiveStream().seek(position, 0);
                    break;
                }
                case 6:
                    // Type 6 aborts the whole read with an exception, and it does so on the first
                    // record.
                    throw new NotSupportedException("Bitmap index type = 6");
                default:
                    // Other types read nothing and leave the slot empty.
                    break;
            }

            // Skips the rest of a sized record. For example, with a size of 10, after the 4-byte
            // offset the stream moves 6 more bytes.
            if (offsetSize > 0L)
            {
                context.getActiveStream().seek(offsetSize - 4L, 1);
            }
        }
    }

    private void readArrows(CmxReadContext context)
    {
        if (!matchesValue(context, 1819572329L))
        {
            // Invalid block.
            return;
        }

        context.getActiveStream().seek(4L, 1);

        int recordCount = context.getActiveReader().readUInt16();
        // Skips 4 bytes after the count, as in readLayers, before the offset list.
        context.getActiveStream().seek(4L, 1);

        final int[] counter = new int[]{recordCount};
        clampCount(context, counter, 4, 4);
        recordCount = counter[0];

        // All offsets are read up front into a 0-based array, so slot i of the 1-based table uses
        // offsets[i - 1].
        long[] offsets = new long[recordCount & 0xFFFF];
        for (int index = 0; (index & 0xFFFF) < (recordCount & 0xFFFF); index++)
            offsets[index & 0xFFFF] = context.getActiveReader().readUInt32();

        context.getContext().setArrowSpecs(new CmxIndexedTable<CmxArrowSpec>(CmxArrowSpec.class, recordCount & 0xFFFF));

        for (int i = 1; (i & 0xFFFF) <= (recordCount & 0xFFFF); i++)
        {
            // Each arrow spec is read at its absolute offset. There is no seek back, because the
            // offsets are already in memory.
            context.getActiveStream().seek(offsets[(i & 0xFFFF) - 1] & 0xFFFFFFFFL, 0);
            readElements(CmxArrowSpec.class, context, arrowReader, i);
        }
    }

    private void readBitmaps(CmxReadContext context)
    {
        if (!matchesValue(context, 1717925993L))
        {
            // Invalid block.
            return;
        }

        Stream ms = context.getActiveStream();

        ms.seek(4L, 1);

        PrecisionReader pr = context.getActiveReader();
        int recordCount = pr.readUInt16();

        final int[] counter = new int[]{recordCount};
        clampCount(context, counter, 6, 8);
        recordCount = counter[0];

        // As with raster images, each slot holds its own image list, set as the current list
        // before any callback for that record.
        context.getContext().setBitmaps(new CmxIndexedTable<List<CmxRasterImage>>(List.class, recordCount & 0xFFFF));

        for (int i = 1; (i & 0xFFFF) <= (recordCount & 0xFFFF); i++) // for each bitmap record
        {
            context.getContext().setCurrentImages(new List<>());
            context.getContext().getBitmaps().set(i & 0xFFFF, context.getContext().getCurrentImages());

            int offsetSize = 0;
            // At precision 2 the record size prefix must cover at least the 6 bytes read below: a
            // 4-byte offset and a 2-byte size.
            if (pr.getPrecision() == 2) // Records carry a size prefix.
            {
                offsetSize = pr.readUInt16() & 0xFFFF;

                if (offsetSize < 6)
                {
                    // Invalid block.
                    return;
                }
            }

            long offset = pr.readUInt32();
            // The callback runs only when this size field equals 0x11. Other records keep an empty
            // list in their slot.
            long recordSize = pr.readUInt16() & 0xFFFFL;

            long position = ms.getPosition();

            if ((recordSize & 0xFFFFFFFFL) == 0x11)
            {
                ms.seek(offset & 0xFFFFFFFFL, 0);
                callback.invoke(context);
                ms.seek(position, 0);
            }

            if (offsetSize != 0)
            {
                // For example, a prefix of 12 skips 6 more bytes after the offset and the size
                // field.
                ms.seek(offsetSize - 6L, 1);
            }
        }
    }

    private void readProcedures(CmxReadContext context)
    {
        if (!matchesValue(context, 1668315241L))
        {
            // Invalid block.
            return;
        }

        context.getActiveStream().seek(4L, 1);

        int recordCount = context.getActiveReader().readUInt16();

        final int[] counter = new int[]{recordCount};
        clampCount(context, counter, 8);
        recordCount = counter[0];

        // Each slot is filled from the context sink's procedure after readProcedure runs, so
        // readProcedure is expected to leave its result there.
        context.getContext().setProcedures(new CmxIndexedTable<CmxProcedure>(CmxProcedure.class, recordCount & 0xFFFF));

        for (int index = 1; (index & 0xFFFF) <= (recordCount & 0xFFFF); index++)
        {
            // Each record is 6 skipped bytes followed by a 4-byte offset, matching the size 8
            // passed to clampCount only in part; both values are used as written.
            context.getActiveStream().seek(6L, 1);

            long offset = context.getActiveReader().readUInt32();
            long dPosition = context.getActiveStream().getPosition();
            context.getActiveStream().seek(offset & 0xFFFFFFFFL, 0);

            imageReader.readProcedure(context);

            context.getContext().getProcedures().set(index & 0xFFFF, context.getSink().getProcedure());
            // Returns to just after this record's offset so the next record lines up.
            context.getActiveStream().seek(dPosition, 0);
        }
    }

    private void readEntries(CmxReadContext context)
    {
        if (!matchesValue(context, 1735424105L))
        {
            // Invalid block.
            return;
        }

        Stream ms = context.getActiveStream();

        ms.seek(4L, 1);

        PrecisionReader pr = context.getActiveReader();
        int recordCount = pr.readUInt16();

        final int[] counter = new int[]{recordCount};
        // No context table is created here; each entry is handed to readEntry, which works through
        // the context.
        clampCount(context, counter, 16, 18);
        recordCount = counter[0];

        for (int index = 1; (index & 0xFFFF) <= (recordCount & 0xFFFF); index++)
        {
            int offsetSize = 0;
            // At precision 2 the prefix must be at least 16: a 4-byte offset plus the 12 skipped
            // bytes.
            if (pr.getPrecision() == 2) // Records carry a size prefix.
            {
                offsetSize = pr.readUInt16() & 0xFFFF;

                if (offsetSize < 16)
                {
                    // Invalid block.
                    return;
                }
            }

            long offset = pr.readUInt32();
            ms.seek(12L, 1);
            // An offset of all ones marks a record with no entry data; the record's bytes are
            // still consumed.
            if ((offset & 0xFFFFFFFFL) != 0xFFFFFFFFL)
            {
                long position = ms.getPosition();
                ms.seek(offset & 0xFFFFFFFFL, 0);

                imageReader.readEntry(context);

                ms.seek(position, 0);
            }

            if (offsetSize != 0)
            {
                // Skips any bytes beyond the 16 read. For example, a prefix of 20 moves 4 more
                // bytes.
                ms.seek(offsetSize - 16L, 1);
            }
        }
    }
}
