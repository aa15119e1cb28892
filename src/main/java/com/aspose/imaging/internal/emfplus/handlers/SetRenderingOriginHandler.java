/*
 * Decodes and encodes an EMF+ rendering-origin record: two ints giving the X and Y of the origin.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetRenderingOrigin;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;
import com.aspose.imaging.internal.lang.Operators;

public class SetRenderingOriginHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        EmfPlusSetRenderingOrigin ero = new EmfPlusSetRenderingOrigin(records[0]);
        // X precedes Y in the body, and write keeps the same order so the pair does not swap on a
        // round trip.
        ero.setX(reader.readInt());
        ero.setY(reader.readInt());
        records[0] = ero;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {
        // The cast turns the generic record back into the rendering-origin type so its coordinates
        // can be read out.
        EmfPlusSetRenderingOrigin ero = Operators.cast(record, EmfPlusSetRenderingOrigin.class);
        writer.writeInt(ero.getX());
        writer.writeInt(ero.getY());
    }
}
