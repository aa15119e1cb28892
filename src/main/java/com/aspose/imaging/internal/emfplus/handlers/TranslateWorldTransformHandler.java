/*
 * Decodes and encodes an EMF+ translate-world-transform record: two floats giving the horizontal
 * and vertical offsets dx and dy.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusTranslateWorldTransform;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;
import com.aspose.imaging.internal.lang.Operators;

public class TranslateWorldTransformHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        EmfPlusTranslateWorldTransform twt = new EmfPlusTranslateWorldTransform(records[0]);
        // Dx is read before dy, and write emits them in the same order so the offsets do not swap.
        twt.setDx(reader.readFloat());
        twt.setDy(reader.readFloat());
        records[0] = twt;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {
        // The cast exposes the typed getters; the two floats are the whole body, matching what
        // read consumes.
        EmfPlusTranslateWorldTransform twt = Operators.cast(record, EmfPlusTranslateWorldTransform.class);
        writer.write(twt.getDx());
        writer.write(twt.getDy());
    }
}
