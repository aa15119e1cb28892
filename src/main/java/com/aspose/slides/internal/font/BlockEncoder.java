/*
 * Encodes each glyph range of a table by running its bytes through a fresh ArithmeticDecoder and
 * CodingStream pair set up with options, then appends each coder's output to a TableBuilder.
 * HintWriter then writes the built result through a BitSink into a memory stream, and that
 * stream's bytes are returned.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.io.MemoryStream2;

class BlockEncoder
{
    public BlockEncoder()
    {
    }

    public final byte[] encode(Options options, TableData table)
    {
        int start = 0;
        int end = 0;

        TableBuilder builder = new TableBuilder(table.getFormat());

        int[] tmpStart;
        int[] tmpEnd;

        for (int i = 0; i < table.getGlyphCount(); i++)
        {
            // getRangeBounds hands back both bounds through one-element arrays, and start and end
            // carry over into the next iteration.
            tmpStart = new int[] { start };
            tmpEnd = new int[] { end };
            table.getRangeBounds(i, /*ref*/ tmpStart, /*ref*/ tmpEnd);
            start = tmpStart[0];
            end = tmpEnd[0];

            // Each range gets its own coder pair and Scratch, so no coder state is shared between
            // ranges.
            ArithmeticDecoder arithmetic = new ArithmeticDecoder();
            CodingStream coder = new CodingStream(arithmetic, new Scratch(), true);
            coder.setOptions(options);
            arithmetic.setStream(coder);

            arithmetic.setInput(new DataSource(table.getData(), start, end));

            coder.getOutput().seek(0L, 0);
            coder.getOutput().close();
            builder.append(coder.getOutput().toArray());
        }

        MemoryStream2 source = new MemoryStream2();

        try
        {
            BitSink sink = new BitSink(source);

            HintWriter writer = new HintWriter(sink);
            writer.writeHints(builder.build(), 0L);
            // source is closed before toArray is read, and the finally block disposes it even if
            // writing throws.
            source.close();

            return source.toArray();
        }
        finally
        {
            if (source != null)
                source.dispose();
        }
    }
}
