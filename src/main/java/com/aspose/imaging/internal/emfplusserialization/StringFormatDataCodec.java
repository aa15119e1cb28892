/*
 * Reads and writes the variable part of a string format: tab stops as floats, then character
 * ranges, each present only when the format's matching count is positive.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCharacterRange;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusStringFormat;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusStringFormatData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;

public final class StringFormatDataCodec
{
    public static EmfPlusStringFormatData readStringFormatData(EmfPlusStringFormat format, DataInput reader)
    {
        EmfPlusStringFormatData data = new EmfPlusStringFormatData();
        // A zero or negative count skips the section and leaves that field unset; with tab stop
        // count 2 and range count 0, two floats are read and charRange stays unset.
        if (format.getTabstopCount() > 0)
        {
            data.setTabStops(StreamArrayUtils.readFloats(format.getTabstopCount(), reader));
        }

        if (format.getRangeCount() > 0)
        {
            EmfPlusCharacterRange[] characterRange = new EmfPlusCharacterRange[format.getRangeCount()];
            for (int i = 0; i < characterRange.length; i++)
            {
                characterRange[i] = CharacterRangeCodec.readCharacterRange(reader);
            }

            data.setCharRange(characterRange);
        }

        return data;
    }

    public static void writeStringFormatData(EmfPlusStringFormatData data, EmfPlusStringFormat format, BinaryStreamWriter writer)
    {
        if (format.getTabstopCount() > 0)
        {
            // Writes the whole array, so its length must equal the tab stop count for the reader
            // to consume exactly these values.
            StreamArrayUtils.writeFloats(data.getTabStops(), writer);
        }

        if (format.getRangeCount() > 0)
        {
            // Likewise, the range array length must equal the range count.
            for (EmfPlusCharacterRange range : data.getCharRange())
            {
                CharacterRangeCodec.writeCharacterRange(range, writer);
            }
        }
    }

    private StringFormatDataCodec()
    {

    }
}
