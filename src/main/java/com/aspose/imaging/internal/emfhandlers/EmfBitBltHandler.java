/*
 * Reads and writes a bit-block transfer record that carries a source bitmap. readRecord reads the
 * fixed fields and then four int32 values: the offset and size of the bitmap header and of the
 * bitmap bits. It hands these, with the record start and size, to DibRecord, which loads the
 * bitmap. encode writes the fixed fields, asks DibRecord.computeOffsets where the header and bits
 * will land, writes those four values, and then writes the bitmap itself.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfBitBlt;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.MatrixCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.ColorIO;
import com.aspose.imaging.internal.wmf.DibRecord;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class EmfBitBltHandler extends BaseRecordCodec {
    @Override
    public boolean readRecord(EmfRecord[] result, DataInput reader, GraphicsObjectTable table) {
        // Bitmap offsets are relative to this position.
        long onceRecordWasReadOffset = reader.getStream().getPosition() - 8;

        EmfBitBlt record = new EmfBitBlt(result[0]);
        record.setBounds(WmfRectangleIO.readRectangle(reader));
        record.setXDest(reader.readInt());
        record.setYDest(reader.readInt());
        record.setCxDest(reader.readInt());
        record.setCyDest(reader.readInt());
        record.setBitBltRasterOperation(reader.readInt());
        record.setXSrc(reader.readInt());
        record.setYSrc(reader.readInt());
        record.setXformSrc(MatrixCodec.readMatrix(reader));
        record.setBkSrcArgb32Color(ColorIO.readColor(reader));
        record.setUsageSrc(reader.readInt());
        // The header offset and size, and the bits offset and size below, are not stored on the
        // record. They only tell DibRecord where the bitmap lies relative to the record start, so
        // encode recomputes them instead of reusing them.
        int offBmiSrc = reader.readInt();
        int cbBmiSrc = reader.readInt();

        int offBitsSrc = reader.readInt();
        int cbBitsSrc = reader.readInt();

        DibRecord dib = new DibRecord(onceRecordWasReadOffset, record.getSize(), offBmiSrc, cbBmiSrc, offBitsSrc,
                cbBitsSrc);
        record.setSourceBitmap(dib.readBitmap(reader));
        result[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord emr, BinaryStreamWriter writer, RecordStatus status) {
        EmfBitBlt record = ValueConverter.tryCast(emr, EmfBitBlt.class);

        // Write fields without bitmaps info.
        WmfRectangleIO.writeRectangle(writer, record.getBounds());
        writer.writeInt(record.getXDest());
        writer.writeInt(record.getYDest());
        writer.writeInt(record.getCxDest());
        writer.writeInt(record.getCyDest());
        writer.writeInt(record.getBitBltRasterOperation());
        writer.writeInt(record.getXSrc());
        writer.writeInt(record.getYSrc());
        MatrixCodec.writeMatrix(writer, record.getXformSrc());
        ColorIO.writeColor(writer, record.getBkSrcArgb32Color());
        writer.writeInt(record.getUsageSrc());

        // Compute bitmaps options: offsets and sizes
        int offBmiSrc = 0,
                cbBmiSrc = 0,
                offBitsSrc = 0,
                cbBitsSrc = 0;
        // ptrs is where bitmap data can begin: 8 header bytes, plus the stream position after the
        // fixed fields, plus 16 bytes for the four ints still to be written. For example, a
        // position of 84 gives 8 + 84 + 16 = 108.
        int ptrs =
                8 + // 8 bytes of record header.
                        (int) writer.getStream().getPosition() +
                        16; // Offsets and sizes have 4 int32 values.

        // Java has no out parameters, so each value is held in a one-element array that
        // computeOffsets fills in, and the results are copied back below.
        int[] offBmiSrcRef = {offBmiSrc};
        int[] cbBmiSrcRef = {cbBmiSrc};
        int[] offBitsSrcRef = {offBitsSrc};
        int[] cbBitsSrcRef = {cbBitsSrc};
        DibRecord
                .computeOffsets(ptrs, record.getSourceBitmap(), offBmiSrcRef, cbBmiSrcRef, offBitsSrcRef,
                        cbBitsSrcRef);
        offBmiSrc = offBmiSrcRef[0];
        cbBmiSrc = cbBmiSrcRef[0];
        offBitsSrc = offBitsSrcRef[0];
        cbBitsSrc = cbBitsSrcRef[0];

        // Write bitmaps options.
        writer.writeInt(offBmiSrc);
        writer.writeInt(cbBmiSrc);
        writer.writeInt(offBitsSrc);
        writer.writeInt(cbBitsSrc);

        // The bitmap is placed at the same offsets just written in the four ints. Changing any
        // field written before ptrs was computed shifts every offset.
        DibRecord.writeBitmap(writer, record.getSourceBitmap(), offBmiSrc, offBitsSrc);
    }
}
