/*
 * Holds one 16-bit mode value, record type code 302, and passes it to setFillMode during playback.
 * The value is either given directly or built as bit flags from a text format's horizontal and
 * vertical alignment.
 */
package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class FillModeRecord extends ShortRecordBase
{
    public FillModeRecord()
    {
    }

    public FillModeRecord(short value)
    {
        this.value = value;
    }

    /**
     * Flags are OR-ed into value, which starts at 0; a null format leaves it at 0. Alignment 1
     * with line alignment 1 gives 6, then 6 again, then 6|8 = 14; alignment 2 with line alignment
     * 2 gives 2, then 2|8 = 10; 0 and 0 give 8.
     */
    public FillModeRecord(StringFormat2 stringFormat)
    {
        if (stringFormat != null)
        {
            // Case 1 falls through into case 2.
            switch (stringFormat.getAlignment())
            {
                case 0:
                    value |= 0;
                    break;
                case 1:
                    value |= 6;
                case 2:
                    // Case 1 ends at 6, since 6 already contains the 2 bit. Case 2 gives 2.
                    value |= 2;
                    break;
                default:
                    break;
            }

            // Any value other than 0, 1 or 2 returns before the 8 flag is set.
            switch (stringFormat.getLineAlignment())
            {
                case 0:
                    value |= 0;
                    break;
                case 1:
                    value |= 6;
                    break;
                case 2:
                    break;
                default:
                    // Bits set by the first switch are kept, so alignment 2 with line alignment 5
                    // leaves value at 2.
                    return;
            }
            value |= 8;
        }
    }


    @Override
    public int getType()
    {
        return 302;
    }

    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        graphics.setFillMode(value);
        super.play(graphics, metafile, startRecordPos);
    }
}
