package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPage;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Reads a page object from CDR.
 */
public class CdrPageReader extends CdrObjectReader
{
    /**
     * Reads the page.
     * @param dr The data reader.
     * @param reader The CDR reader.
     * @param obj The object to fill.
     * @param size The block size.
     */
    @Override
    public void read(CdrDataReader dr, CdrReader reader, CdrObject obj, int size)
    {
        // Check for null

        CdrPage page = ValueConverter.tryCast(obj, CdrPage.class);
        // Objects that are not pages return before nextId is called, so only pages take an ID from
        // the document.
        if (page == null)
        {
            return;
        }

        // Assign an ID to it

        page.setId(reader.getDocument().nextId());
    }
}
