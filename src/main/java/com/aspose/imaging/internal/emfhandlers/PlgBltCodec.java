/*
 * Parses the body of an EMF parallelogram block-transfer record. The record holds bounds, three
 * destination points, a source rectangle, a source transform, a background color and a usage
 * value, then offset and size fields for a source bitmap and a mask bitmap. Both bitmaps are
 * resolved through DibRecord from the record start and size, after every fixed field has been
 * read.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPlgBlt;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfcodec.MatrixCodec;
import com.aspose.imaging.internal.wmf.ColorIO;
import com.aspose.imaging.internal.wmf.DibRecord;
import com.aspose.imaging.internal.wmf.PointCodec;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/**
 * Reads an EMR_PLGBLT record.
 */
public class PlgBltCodec extends BaseRecordCodec {

    @Override
    public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state) {
        // Start of the record, before its 8-byte type and size header
        long startPos = reader.getStream().getPosition() - 8;
        EmfPlgBlt plgBlt = new EmfPlgBlt(record[0]);
        plgBlt.setBounds(WmfRectangleIO.readRectangle(reader));
        // Array initializer elements are evaluated left to right, so the three points are taken in
        // stream order.
        plgBlt.setAptlDest(
                new Point[]{
                        PointCodec.readPoint(reader),
                        PointCodec.readPoint(reader),
                        PointCodec.readPoint(reader)
                });
        plgBlt.setXSrc(reader.readInt32());
        plgBlt.setYSrc(reader.readInt32());
        plgBlt.setCxSrc(reader.readInt32());
        plgBlt.setCySrc(reader.readInt32());
        plgBlt.setXFormSrc(MatrixCodec.readMatrix(reader));
        plgBlt.setBkSrcArgb32Color(ColorIO.readColor(reader));
        plgBlt.setUsageSrc(reader.readInt32());
        // Kept as locals instead of on the record; they only serve to locate the source bitmap
        // inside the record.
        int offBmiSrc = reader.readInt32();
        int cbBmiSrc = reader.readInt32();
        int offBitsSrc = reader.readInt32();
        int cbBitsSrc = reader.readInt32();
        plgBlt.setXMask(reader.readInt32());
        plgBlt.setYMask(reader.readInt32());
        plgBlt.setUsageMask(reader.readInt32());
        int offBmiMask = reader.readInt32();
        int cbBmiMask = reader.readInt32();
        int offBitsMask = reader.readInt32();
        int cbBitsMask = reader.readInt32();
        // The source and mask bitmaps share the same record start and size; only their four offset
        // and size fields differ.
        plgBlt.setSourceBitmap(new DibRecord(startPos, plgBlt.getSize(), offBmiSrc, cbBmiSrc, offBitsSrc, cbBitsSrc)
                .readBitmap(reader));
        plgBlt.setMaskBitmap(new DibRecord(startPos, plgBlt.getSize(), offBmiMask, cbBmiMask, offBitsMask, cbBitsMask)
                .readBitmap(reader));

        record[0] = plgBlt;
        return true;
    }

}
