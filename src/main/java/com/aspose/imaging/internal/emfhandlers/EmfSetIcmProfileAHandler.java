/*
 * Decodes the set-ICM-profile record, keeping its flags, the name and data byte counts and the raw
 * bytes. Encoding emits no body and only sets a status code on the shared state.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetIcmProfileA;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMF|Set ICM profile codec class.
 */
public class EmfSetIcmProfileAHandler extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        EmfSetIcmProfileA emfSetIcmProfileA = new EmfSetIcmProfileA(records[0]);
        emfSetIcmProfileA.setDwFlags(dataInput.readInt());
        emfSetIcmProfileA.setCbName(dataInput.readInt());
        emfSetIcmProfileA.setCbData(dataInput.readInt());
        // The name and data bytes are read together into one array of cbName + cbData bytes, for
        // example 12 + 500 = 512. If the sum is zero or negative, nothing is read and the data
        // stays unset.
        int countData = emfSetIcmProfileA.getCbName() + emfSetIcmProfileA.getCbData();
        if (countData > 0)
        {
            byte[] bData = dataInput.readBytes(countData);
            emfSetIcmProfileA.setData(bData);
        }

        records[0] = emfSetIcmProfileA;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        // Nothing is written; only the status code is set
        state.code = 2;
    }
}
