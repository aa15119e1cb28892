/*
 * A glyf table view limited to the glyphs that an attached TrueTypeFont subset uses. getGlyph
 * hands back a glyph from the source font's full glyf table only for used ids, and null for all
 * others. serialize first sums the byte lengths of the used glyphs from loca offsets into
 * offset[0]. It then copies each used glyph's bytes from the source stream, in ascending id order,
 * and passes the result to finish. setSubset must be called before getGlyph or serialize.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public class GlyfSubset extends GlyfTable
{
    private TrueTypeFont subset;

    public GlyfSubset(GlyfTable glyfTable)
    {
        // Only the source is taken from the given table; the other three arguments are zero.
        super(glyfTable.getSource(), 0, 0, 0);
    }

    public final void setSubset(TrueTypeFont value)
    {
        subset = value;
    }

    @Override
    public SlideBackgroundSetter getGlyph(int id)
    {
        // Needs setSubset to have been called first, or subset is null.
        if (subset.getUsedGlyphs().contains(id))
        {
            return getSource().getTables().getGlyf().getGlyph(id);
        }
        else
        {
            return null;
        }
    }

    @Override
    public void serialize(byte[][] data, long[] offset, long[] checkSum)
    {
        FontDataReader input = new FontDataReader(getSource().getStreamClass());
        try
        {
            offset[0] = 0;
            Iterator iterator = subset.getUsedGlyphs().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    int id = TypeChecks.unbox(iterator.next(), int.class).intValue();
                    // A glyph's data runs from its loca entry to the next one. For start 100 and
                    // end 140 the glyph adds 40 bytes, and the abs keeps the length positive
                    // whichever value is larger.
                    long start = getTables().getLoca().getOffsets().getValue(id);
                    long end = getTables().getLoca().getOffsets().getValue(id + 1);
                    // The masks keep the running total as an unsigned 32-bit value that wraps past
                    // 0xFFFFFFFF.
                    offset[0] = (offset[0] & 0xffffffffL)
                            + (MathHelper.abs((int)end - (int)start) & 0xffffffffL)
                            & 0xffffffffL;
                }
            }
            finally
            {
                if (TypeChecks.isAssignable(iterator, IDisposable.class))
                    ((IDisposable)iterator).dispose();
            }
            MemoryStream2 stream = new MemoryStream2();
            try
            {
                TableWriter2 output = new TableWriter2(stream, true);
                try
                {
                    byte[] buffer = new byte[256];
                    // Walking loca indexes rather than the used set writes glyphs in id order,
                    // whatever order usedGlyphs iterates in.
                    for (int i = 0; i < getTables().getLoca().getOffsets().size(); i++)
                    {
                        if (subset.getUsedGlyphs().contains(i))
                        {
                            long start = getTables().getLoca().getOffsets().getValue(i);
                            long end = getTables().getLoca().getOffsets().getValue(i + 1);
                            input.seek((getTables().getGlyf().getLength() & 0xffffffffL) + (start & 0xffffffffL)
                                    & 0xffffffffL);
                            int length = MathHelper.abs((int)end - (int)start);
                            subset.getFontData().getLoca().getOffsets().getValue(i);
                            // The 256-byte buffer is reused and grows only when a glyph is longer,
                            // so at most one allocation is made per new maximum length.
                            if (buffer.length < length)
                            {
                                buffer = new byte[length];
                            }
                            input.readFully(length, buffer, 0);
                            output.write(buffer, length);
                        }
                    }
                    // finish receives both the writer and its stream and fills data, offset and
                    // checkSum.
                    finish(output, stream, data, offset, checkSum);
                }
                finally
                {
                    // The writer, the stream and the reader are disposed in reverse order of
                    // creation, even when copying throws.
                    if (output != null)
                        output.dispose();
                }
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        finally
        {
            if (input != null)
                input.dispose();
        }
    }
}
