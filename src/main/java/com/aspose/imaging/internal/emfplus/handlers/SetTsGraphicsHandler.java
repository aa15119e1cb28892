/*
 * Decodes and encodes an EMF+ graphics-state record field by field: four byte-sized settings,
 * three short values, two more byte settings, a world-to-device matrix, and a palette only when
 * the record reports one. Write emits the fields in the same sequence, so read and write must
 * change together for a record to read back the same way.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetTsGraphics;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;
import com.aspose.imaging.internal.lang.Operators;
import com.aspose.imaging.internal.structures.MatrixSerializer;
import com.aspose.imaging.internal.structures.PaletteSerializer;

public class SetTsGraphicsHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        EmfPlusSetTsGraphics stg = new EmfPlusSetTsGraphics(records[0]);
        stg.setAntiAliasMode(reader.readByte());
        stg.setTextRenderHint(reader.readByte());
        stg.setCompositingMode(reader.readByte());
        stg.setCompositingQuality(reader.readByte());
        // Render origin X, render origin Y and the text contrast are the three short fields
        // between the two byte groups.
        stg.setRenderOriginX(reader.readShort());
        stg.setRenderOriginY(reader.readShort());
        stg.setTextContrast(reader.readShort());
        stg.setFilterType(reader.readByte());
        stg.setPixelOffset(reader.readByte());
        stg.setWorldToDevice(MatrixSerializer.read(reader));
        // The palette is read only when getHavePalette is true; otherwise nothing further is read
        // after the matrix.
        if (stg.getHavePalette()) stg.setPalette(PaletteSerializer.read(reader));
        records[0] = stg;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {
        EmfPlusSetTsGraphics stg = Operators.cast(record, EmfPlusSetTsGraphics.class);
        writer.write(stg.getAntiAliasMode());
        writer.write(stg.getTextRenderHint());
        writer.write(stg.getCompositingMode());
        writer.write(stg.getCompositingQuality());
        writer.write(stg.getRenderOriginX());
        writer.write(stg.getRenderOriginY());
        writer.write(stg.getTextContrast());
        writer.write(stg.getFilterType());
        writer.write(stg.getPixelOffset());
        MatrixSerializer.write(stg.getWorldToDevice(), writer);
        // The same HavePalette test guards the palette on write, keeping the output consistent
        // with what read expects.
        if (stg.getHavePalette()) PaletteSerializer.write(stg.getPalette(), writer);
    }
}
