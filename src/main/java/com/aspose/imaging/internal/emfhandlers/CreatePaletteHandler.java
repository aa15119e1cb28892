/*
 * Decodes and encodes an EMF create-palette record body: a 32-bit palette object index followed by
 * a logical palette that LogPaletteCodec handles.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCreatePalette;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.LogPaletteCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class CreatePaletteHandler extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput input, GraphicsObjectTable table) {
        // The generic record from the holder seeds the typed record, and the typed record then
        // replaces it in the holder.
        EmfCreatePalette createPalette = new EmfCreatePalette(recordHolder[0]);
        createPalette.setIhPal(input.readInt32());
        // LogPaletteCodec reads the version, the count and the entries, converting each color to
        // ARGB with alpha forced to 0xFF.
        createPalette.setLogPalette(LogPaletteCodec.read(input));
        recordHolder[0] = createPalette;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter output, RecordStatus recordStatus) {
        // This is a direct cast, so any other record type throws ClassCastException.
        EmfCreatePalette createPalette = (EmfCreatePalette) record;
        output.writeInt32(createPalette.getIhPal());
        LogPaletteCodec.write(output, createPalette.getLogPalette());
    }
}
