package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrSpnd;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Reads a spnd object from CDR.
 */
public class CdrSpndReader extends CdrObjectReader
{
    /**
     * Reads the spnd by default way.
     * @param dr The data reader.
     * @param reader The CDR reader.
     * @param obj The object to fill.
     * @param size The block size.
     */
    @Override
    public void read(CdrDataReader dr, CdrReader reader, CdrObject obj, int size) {
        // Check for null

        CdrSpnd spn = ValueConverter.tryCast(obj, CdrSpnd.class);
        // Non-span objects return before the value is read, leaving the stream where it was.
        if (spn == null) {
            return;
        }

        // Read the value and assign it

        spn.setValue(dr.readInt());
        // Each span is inserted at index 0, so the collection ends up in reverse reading order.
        reader.getDocument().getSpans().insertItem(0, spn);
    }
}
