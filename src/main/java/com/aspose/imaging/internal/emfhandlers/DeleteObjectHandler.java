/*
 * Decodes and encodes an EMF delete-object record body, which is a single 32-bit handle of the
 * graphics object to remove.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfDeleteObject;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class DeleteObjectHandler extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput input, GraphicsObjectTable table) {
        // Builds the typed record from the generic one, reads the 4-byte handle, and puts the
        // result back in the holder's slot. The graphics object table passed in is not touched
        // here.
        EmfDeleteObject deleteObject = new EmfDeleteObject(recordHolder[0]);
        deleteObject.setObjectHandle(input.readInt32());
        recordHolder[0] = deleteObject;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter output, RecordStatus recordStatus) {
        // The cast goes through ValueConverter.tryCast, and only the 4-byte handle is written,
        // mirroring decode.
        EmfDeleteObject deleteObject = ValueConverter.tryCast(record, EmfDeleteObject.class);
        output.writeInt32(deleteObject.getObjectHandle());
    }
}
