/*
 * Metafile record that packs a string format's horizontal and line alignment into a bit set, then
 * passes it to the renderer as the line style before the base record writes its body.
 */
package com.aspose.slides.internal.wmfrecords;

import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.parsing.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;

public final class ByteBuffer2 extends WmfRecord
{
    public ByteBuffer2()
    {
    }

    /**
     * Example: string alignment 2 with line alignment 1 gives 2 | 6 | 8 = 14. A line alignment
     * outside 0 to 2 returns before bit 8 is added, and a null format leaves the flags unchanged.
     */
    public ByteBuffer2(StringFormat2 format)
    {
        if (format != null)
        {
            // no break: the flags of the following cases accumulate
            switch (format.getStringAlignment())
            {
                case 0: this.flags |= 0;
                case 1: this.flags |= 6;
                case 2: this.flags |= 2; break;
                default: break;
            }

            switch (format.getLineAlignment())
            {
                case 0: this.flags |= 0;
                case 1: this.flags |= 6; break;
                case 2: break;
                default: return;
            }

            this.flags |= 8;
        }
    }

    @Override
    public int getType()
    {
        return 0x12e;
    }

    @Override
    public void writeBody(GraphicsRenderer renderer, Metafile metafile, int skippedSize)
            throws EmfParseException
    {
        // The style is set before the base class writes the body.
        renderer.setLineStyle(this.flags);
        super.writeBody(renderer, metafile, skippedSize);
    }
}
