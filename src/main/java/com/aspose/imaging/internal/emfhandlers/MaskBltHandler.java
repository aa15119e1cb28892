/*
 * Decodes a masked block-transfer record. It reads the destination rectangle, the raster
 * operation, the source position, transform and background color, and the offset and size pairs
 * that locate the source and mask bitmaps. It then reads both bitmaps through DibRecord and stores
 * them on an EmfMaskBlt. Only decoding is defined here.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfMaskBlt;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRop4;
import com.aspose.imaging.internal.emfcodec.MatrixCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.ColorIO;
import com.aspose.imaging.internal.wmf.DibRecord;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;
import com.aspose.imaging.system.io.Stream;

/**
 * EMR_MASKBLT record codec
 */
public class MaskBltHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        Stream reader_baseStream = reader.getStream();
        // The stream sits just past the 8-byte record prefix, so subtracting 8 recovers the record
        // start; each DibRecord gets this start and the record size together with its offsets.
        long startRecord = reader_baseStream.getPosition() - 8;

        EmfMaskBlt record = new EmfMaskBlt(recordHolder[0]);
        record.setBounds(WmfRectangleIO.readRectangle(reader));
        record.setXDest(reader.readInt());
        record.setYDest(reader.readInt());
        record.setCxDest(reader.readInt());
        record.setCyDest(reader.readInt());
        record.setRop4(new EmfRop4(reader.readInt()));
        // below is the source DIB to read
        record.setXSrc(reader.readInt());
        record.setYSrc(reader.readInt());
        record.setXformSrc(MatrixCodec.readMatrix(reader));
        record.setArgb32BkColorSrc(ColorIO.readColor(reader));
        record.setUsageMask(reader.readInt());
        // These four values stay as locals rather than on the record, because they serve only to
        // locate the source bitmap for the DibRecord built below.
        int offBmiSrc = reader.readInt();
        int cbBmiSrc = reader.readInt();
        int offBitsSrc = reader.readInt();
        int cbBitsSrc = reader.readInt();
        // below is the mask DIB to read
        record.setXMask(reader.readInt());
        record.setYMask(reader.readInt());
        record.setUsageMask(reader.readInt());
        int offBmiMask = reader.readInt();
        int cbBmiMask = reader.readInt();
        int offBitsMask = reader.readInt();
        int cbBitsMask = reader.readInt();

        // The bitmaps are read only after every fixed field, since those fields supply the offsets
        // and sizes; the source bitmap is read before the mask.
        DibRecord dib = new DibRecord(startRecord, record.getSize(),
                offBmiSrc,
                cbBmiSrc,
                offBitsSrc,
                cbBitsSrc);
        record.setSourceBitmap(dib.readBitmap(reader));

        dib = new DibRecord(startRecord, record.getSize(),
                offBmiMask,
                cbBmiMask,
                offBitsMask,
                cbBitsMask);
        record.setMaskBitmap(dib.readBitmap(reader));

        recordHolder[0] = record;
        return true;
    }
}
