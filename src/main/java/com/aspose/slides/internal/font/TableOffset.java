/*
 * Reads a device table at offset: start and end sizes, a delta format, then deltas packed into
 * 16-bit words. getDelta answers for each size from the unpacked list. End sizes below the start
 * size, or a format outside 1 to 3, raise FontTableException before any values are read.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;

/**
 Device record subtable
*/
public class TableOffset extends SubtableBase
{

    public TableOffset(long offset)
    {
        super(offset);
    }


    private int startSize;
    public final int getStartSize() {
        return startSize;
    }


    private int endSize;

    private List<Byte> values = new List<Byte>();

    private int deltaFormat;

    public final byte getDelta(int size)
    {
        // Sizes outside startSize to endSize, or a table not yet read, give 0. Otherwise the list
        // index is size - startSize.
        if (size < startSize || size > endSize) return 0;

        if (values.size() == 0) return 0;

        return (byte)(values.get_Item(size - getStartSize()));
    }
    @Override
    public void read(FontDataReader reader)
    {
        reader.seek(offset & 0xffffffffL);

        startSize = reader.readUnsignedShort() & 65535;
        endSize = reader.readUnsignedShort() & 65535;

        if (endSize < startSize)
            throw new FontTableException(StringExtensions.format("incorrect size values for device table StartSize = {0} EndSize={1}",startSize,endSize));

        int delta = reader.readUnsignedShort() & 65535;

        if (delta < 1 || delta > 3) throw new FontTableException(StringExtensions.format("incorrect DeltaFormat = {0} for device table",delta));

        deltaFormat = delta;
        // Formats 1, 2 and 3 give 2, 4 and 8 bits per value, and so 8, 4 and 2 values per word.
        int bits = TypeChecks.toNumber(MathHelper.pow(2.0, delta),14);

        int count = endSize - startSize + 1;
        int bitsInWord = (int) (16 / bits);

        while (values.size() < count)
        {
            int value = reader.readUnsignedShort();
            // Example: sizes 10 to 14 in format 2 need 5 values. The first word yields 4, and the
            // second yields only the 1 still needed, so the unused bits of the last word are
            // skipped.
            if (count > values.size() + bitsInWord)
            {
                for (int i = 0; i < bitsInWord; i++)
                    values.addItem(BitExtractor.extract(value, i*bits, bits));
            }
            else
            {
                int left = count - values.size();
                for (int i = 0; i < left; i++)
                    values.addItem(BitExtractor.extract(value, i*bits, bits));
            }
        }

    }
}
