/*
 * Decodes and encodes an EMF+ clear record, whose body is a single ARGB color handled by
 * ArgbColorSerializer in both directions.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusClear;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;
import com.aspose.imaging.internal.lang.Operators;
import com.aspose.imaging.internal.structures.ArgbColorSerializer;

public class ClearHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        EmfPlusClear  clear = new EmfPlusClear(records[0]);
        // The color is the record's only field, so nothing more of the body is read after it.
        clear.setArgb32Color(ArgbColorSerializer.read(reader));
        records[0] = clear;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {
        // Write uses the same serializer as read, so both sides agree on the color's layout.
        ArgbColorSerializer.write(Operators.cast(record, EmfPlusClear.class).getArgb32Color(), writer);
    }
}
