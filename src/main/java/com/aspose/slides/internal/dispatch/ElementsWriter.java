/*
 * Writes a record's list of rectangles either as four bytes each or as four shorts each. The
 * record's continuous flag picks the width, and the same width applies to every element in the
 * list.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.graphics.ElementsRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class ElementsWriter extends ItemWriter
{
    @Override
    public void write(RecordHeader record, Stream2 stream2)
    {
        ElementsRecord elementsRecord = (ElementsRecord) record;
        EscherOutputStream output = new EscherOutputStream(stream2);

        // Continuous elements use one byte per field, four bytes per rectangle; the cast keeps
        // only the low 8 bits, so an x of 300 is written as 44.
        if (elementsRecord.isContinuous())
        {
            for (IntRectangle elem : elementsRecord.getElements())
            {
                output.writeByte((byte) elem.getX());
                output.writeByte((byte) elem.getY());
                output.writeByte((byte) elem.getWidth());
                output.writeByte((byte) elem.getHeight());
            }
        }
        else
        {
            // Otherwise each field is cut to 16 bits, eight bytes per rectangle; an empty list
            // writes nothing in either branch.
            for (IntRectangle elem : elementsRecord.getElements())
            {
                output.writeShort((short) elem.getX());
                output.writeShort((short) elem.getY());
                output.writeShort((short) elem.getWidth());
                output.writeShort((short) elem.getHeight());
            }
        }
    }
}
