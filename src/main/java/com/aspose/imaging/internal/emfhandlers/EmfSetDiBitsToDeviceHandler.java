/*
 * Reads and writes the set-DIB-bits-to-device record. Decoding takes a bounds rectangle,
 * destination and source coordinates and extents, four offset/size fields, a usage value and a
 * start scan, then hands the offsets, the record's start and its size to DibRecord to read the
 * bitmap. Encoding has DibRecord compute new offsets for the stored bitmap, writes them, then has
 * DibRecord write the bitmap. Decode and encode must keep the same field order.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetDiBitsToDevice;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.DibRecord;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/**
 * EMF|Set device independent bitmap object handler subclass.
 */
public class EmfSetDiBitsToDeviceHandler extends BaseRecordCodec {
    /**
     * Decodes EmfSetDiBitsToDevice object
     *
     * @param records The records; element 0 is replaced with the decoded record
     * @param dataInput The data input
     * @param table The GDI objects table
     */
    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        // The stream position minus 8 is used as the record's start, so 8 bytes of the record must
        // already have been consumed when decode runs. The bitmap offsets are resolved against
        // this value.
        long recordStart = dataInput.getStream().getPosition() - 8;
        EmfSetDiBitsToDevice emfSetDiBitsToDevice = new EmfSetDiBitsToDevice(records[0]);
        emfSetDiBitsToDevice.setBounds(WmfRectangleIO.readRectangle(dataInput));
        emfSetDiBitsToDevice.setXDest(dataInput.readInt());
        emfSetDiBitsToDevice.setYDest(dataInput.readInt());
        emfSetDiBitsToDevice.setXSrc(dataInput.readInt());
        emfSetDiBitsToDevice.setYSrc(dataInput.readInt());
        emfSetDiBitsToDevice.setCxSrc(dataInput.readInt());
        emfSetDiBitsToDevice.setCySrc(dataInput.readInt());
        // These four values stay local and are not stored on the record. They only locate the
        // bitmap here and are computed again on encode.
        int offBmiSrc = dataInput.readInt();
        int cbBmiSrc = dataInput.readInt();
        int offBitsSrc = dataInput.readInt();
        int cbBitsSrc = dataInput.readInt();
        emfSetDiBitsToDevice.setUsageSrc(dataInput.readInt());
        emfSetDiBitsToDevice.setIStartScan(dataInput.readInt());

        DibRecord dibRecord = new DibRecord(recordStart, emfSetDiBitsToDevice.getSize(), offBmiSrc, cbBmiSrc, offBitsSrc, cbBitsSrc);
        emfSetDiBitsToDevice.setSourceBitmap(dibRecord.readBitmap(dataInput));
        records[0] = emfSetDiBitsToDevice;
        return true;
    }

    /**
     * Encodes EmfSetDiBitsToDevice object
     *
     * @param record The record to encode
     * @param writer The stream writer
     * @param state The encoding status
     */
    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        EmfSetDiBitsToDevice setDiBitsToDevice = ValueConverter.tryCast(record, EmfSetDiBitsToDevice.class);
        WmfRectangleIO.writeRectangle(writer, setDiBitsToDevice.getBounds());
        writer.writeInt(setDiBitsToDevice.getXDest());
        writer.writeInt(setDiBitsToDevice.getYDest());
        writer.writeInt(setDiBitsToDevice.getXSrc());
        writer.writeInt(setDiBitsToDevice.getYSrc());
        writer.writeInt(setDiBitsToDevice.getCxSrc());
        writer.writeInt(setDiBitsToDevice.getCySrc());
        int offBmiSrc = 0;
        int cbBmiSrc = 0;
        int offBitsSrc = 0;
        int cbBitsSrc = 0;
        // The current position plus 8, plus the 24 bytes of the six ints still to write: four
        // offset/size fields, usage and start scan. If the bounds and six coordinates were written
        // from position 0, this is 8 + 40 + 24 = 72.
        long recoredStart = 8 + writer.getStream().getPosition() + 24;

        // One-element arrays act as out-parameters. computeOffsets stores each result in element
        // 0, and the code below copies it back.
        int[] offBmiResult = new int[]{offBmiSrc};
        int[] cbBmiResult = new int[]{cbBmiSrc};
        int[] offBitsResult = new int[]{offBitsSrc};
        int[] cbBitsResult = new int[]{cbBitsSrc};
        DibRecord.computeOffsets((int) recoredStart, setDiBitsToDevice.getSourceBitmap(), offBmiResult, cbBmiResult, offBitsResult, cbBitsResult);
        offBmiSrc = offBmiResult[0];
        cbBmiSrc = cbBmiResult[0];
        offBitsSrc = offBitsResult[0];
        cbBitsSrc = cbBitsResult[0];
        writer.writeInt(offBmiSrc);
        writer.writeInt(cbBmiSrc);
        writer.writeInt(offBitsSrc);
        writer.writeInt(cbBitsSrc);
        writer.writeInt(setDiBitsToDevice.getUsageSrc());
        writer.writeInt(setDiBitsToDevice.getIStartScan());
        // The bitmap is written last, using the offsets just written.
        DibRecord.writeBitmap(writer, setDiBitsToDevice.getSourceBitmap(), offBmiSrc, offBitsSrc);
    }

}
