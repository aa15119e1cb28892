/*
 * Decodes and encodes an EMF+ clip record as an array of rectangles, whose count comes from the
 * record's NumRects value and whose field width depends on the Compressed flag. Each rectangle is
 * stored as x, y, width and height: one unsigned byte each when compressed, and one short each
 * otherwise. Read and write walk the array in the same order.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetTsClip;
import com.aspose.imaging.internal.arrays.ArrayHelper;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;
import com.aspose.imaging.internal.lang.Operators;

public class SetTsClipHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        EmfPlusSetTsClip stc = new EmfPlusSetTsClip(records[0]);

        // The array length is fixed by getNumRects before any data is read, so both loops consume
        // exactly that many rectangles.
        Rectangle[] rects = (Rectangle[])ArrayHelper.toJavaArray(ArrayHelper.createInstance(Operators.getTypeInfo(Rectangle.class), stc.getNumRects()));

        if (stc.getCompressed()) {
            // Compressed rectangles store each value as an unsigned byte
            for (int j = 0; j < rects.length; j++) {
                // The mask turns the signed Java byte into 0..255, so a stored 0xC8 becomes 200
                // rather than -56.
                rects[j].setX(reader.readByte() & 0xFF);
                rects[j].setY(reader.readByte() & 0xFF);
                rects[j].setWidth(reader.readByte() & 0xFF);
                rects[j].setHeight(reader.readByte() & 0xFF);
            }
        } else {
            for (int j = 0; j < rects.length; j++) {
                rects[j].setX(reader.readShort());
                rects[j].setY(reader.readShort());
                rects[j].setWidth(reader.readShort());
                rects[j].setHeight(reader.readShort());
            }
        }
        stc.setRects(rects);
        records[0] = stc;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {
        EmfPlusSetTsClip stc = Operators.cast(record, EmfPlusSetTsClip.class);
        Rectangle[] rects = stc.getRects();
        if (stc.getCompressed()) {
            for (int j = 0; j < rects.length; j++) {
                // The byte cast keeps the low 8 bits, so a width of 200 is written as a byte that
                // the masked read turns back into 200; values from 0 to 255 round-trip through the
                // compressed form.
                writer.write((byte)rects[j].getX());
                writer.write((byte)rects[j].getY());
                writer.write((byte)rects[j].getWidth());
                writer.write((byte)rects[j].getHeight());
            }
        } else {
            for (int j = 0; j < rects.length; j++) {
                writer.write((short)rects[j].getX());
                writer.write((short)rects[j].getY());
                writer.write((short)rects[j].getWidth());
                writer.write((short)rects[j].getHeight());
            }
        }
    }
}
