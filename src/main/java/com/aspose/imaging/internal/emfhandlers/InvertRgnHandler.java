/*
 * Decodes a region-inversion record: the bounds, a byte count, then that many bytes of raw region
 * data, which are kept unparsed on EmfInvertRgn.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emf.records.EmfInvertRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/**
 * EMR_INVERTRGN record codec
 */
public class InvertRgnHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        EmfInvertRgn record = new EmfInvertRgn(recordHolder[0]);
        record.setBounds(WmfRectangleIO.readRectangle(reader));
        record.setRgnDataSize(reader.readInt());
        // A count that is negative or larger than the whole record size stops decoding before
        // readBytes allocates a buffer of that length; for a 40-byte record, a count of 41 is
        // refused.
        if (record.getRgnDataSize() < 0 || record.getRgnDataSize() > record.getSize()) {
            throw new EmfException("Region data size exceeds the record size.");
        }
        record.setRgnData(reader.readBytes(record.getRgnDataSize()));
        recordHolder[0] = record;
        return true;
    }
}
