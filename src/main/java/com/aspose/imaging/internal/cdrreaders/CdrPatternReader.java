package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPattern;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Reads a pattern/bitmap fill object from CDR.
 */
public class CdrPatternReader extends CdrObjectReader
{
    /**
     * Reads the pattern by default way.
     * @param dr The data reader.
     * @param reader The CDR reader.
     * @param obj The object to fill.
     * @param size The block size.
     */
    @Override
    public void read(CdrDataReader dr, CdrReader reader, CdrObject obj, int size)
    {
        // Check for null

        CdrPattern pattern = ValueConverter.tryCast(obj, CdrPattern.class);
        if (pattern == null)
        {
            return;
        }

        // Read the pattern

        pattern.setId(dr.readInt());
        // Only a header size of 0x28 is accepted. On any early return the pattern keeps its ID but
        // gets no size or data, and it is not added to the document.
        if (dr.readInt() != 0x28)
        {
            return;
        }
        int width = dr.readInt();
        int height = dr.readInt();
        dr.getStream().seek(2, 1);
        // A value other than 1 here also stops reading.
        if (dr.readShort() != 1)
        {
            return;
        }
        dr.getStream().seek(4, 1);
        // The stored length plus 23 gives the data length. A length of exactly 0 stops before any
        // seek.
        int size2 = dr.readInt() + 23;
        if (size2 == 0)
        {
            return;
        }
        // Skips the block size minus the data length before the data.
        dr.getStream().seek((long) size - size2, 1);
        // A negative length, or one past the end of the data, leaves the pattern unregistered.
        if (size2 < 0 || size2 > dr.remaining())
        {
            return;
        }
        byte[] data = dr.readBytes(size2);
        if (size2 != data.length)
        {
            return;
        }
        pattern.setWidth(width);
        pattern.setHeight(height);
        pattern.setData(data);

        // Add the object to the collection

        reader.getDocument().getPatterns().add(pattern.getId(), pattern);
    }
}
