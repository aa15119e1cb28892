package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrParagraph;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Reads a paragraph object from CDR.
 */
public class CdrParagraphReader extends CdrObjectReader
{
    /**
     * Reads the paragraph by default way.
     * @param dr The data reader.
     * @param reader The CDR reader.
     * @param obj The object to fill.
     * @param size The block size.
     */
    @Override
    public void read(CdrDataReader dr, CdrReader reader, CdrObject obj, int size)
    {
        // Check for null

        CdrParagraph paragraph = ValueConverter.tryCast(obj, CdrParagraph.class);
        // Other object types return here without moving the stream.
        if (paragraph == null)
        {
            return;
        }

        // Read the frame

        dr.getStream().seek(4, 1);
        // The 4 bytes skipped above come before the frame. Width and height are then read in that
        // order, each using the reader's coordinate size.
        paragraph.setWidth(dr.readCoord(reader.getCoordSize()));
        paragraph.setHeight(dr.readCoord(reader.getCoordSize()));
    }
}
