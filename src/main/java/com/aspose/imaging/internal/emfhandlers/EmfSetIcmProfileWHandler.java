/*
 * Decodes the wide-name set-ICM-profile record into flags, name and data byte counts and raw
 * bytes. Encoding writes no body and only sets the status code on the shared state.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetIcmProfileW;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMF|Set ICM profile W codec class
 */
public class EmfSetIcmProfileWHandler extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        EmfSetIcmProfileW emfSetIcmProfileW = new EmfSetIcmProfileW(records[0]);
        emfSetIcmProfileW.setDwFlags(dataInput.readInt());
        emfSetIcmProfileW.setCbName(dataInput.readInt());
        emfSetIcmProfileW.setCbData(dataInput.readInt());
        // Both counts are summed and read as one block, for example cbName 20 plus cbData 300
        // gives 320 bytes. If the sum is zero or negative, nothing is read and the data stays
        // unset.
        int countData = emfSetIcmProfileW.getCbName() + emfSetIcmProfileW.getCbData();
        if (countData > 0)
        {
            byte[] bData = dataInput.readBytes(countData);
            emfSetIcmProfileW.setData(bData);
        }

        records[0] = emfSetIcmProfileW;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        // Nothing is written; only the status code is set
        state.code = 2;
    }
}
