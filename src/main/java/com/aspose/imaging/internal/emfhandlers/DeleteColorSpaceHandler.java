/*
 * Decodes and encodes an EMF delete-color-space record body, which is a single 32-bit color space
 * object index.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfDeleteColorSpace;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class DeleteColorSpaceHandler extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput input, GraphicsObjectTable table) {
        // The typed record wraps the generic one from the holder, reads the 4-byte index, and
        // replaces the holder's entry.
        EmfDeleteColorSpace deleteColorSpace = new EmfDeleteColorSpace(recordHolder[0]);
        deleteColorSpace.setIhCS(input.readInt32());
        recordHolder[0] = deleteColorSpace;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter output, RecordStatus recordStatus) {
        // This is a direct cast, so any other record type throws ClassCastException. Encode writes
        // only the 4-byte index.
        EmfDeleteColorSpace deleteColorSpace = (EmfDeleteColorSpace) record;
        output.writeInt32(deleteColorSpace.getIhCS());
    }
}
