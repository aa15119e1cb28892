/*
 * Reads a fixed-layout record into a GraphicsStateRecord: bounds, three destination points, a
 * source rectangle, a source transform and background colour, then usage, offset and size fields
 * for a source bitmap and for a mask bitmap. Those fields are handed to two BitmapObjectReader
 * instances, source first and mask second. Each one gets the record start and the record size
 * together with its own fields. No value here is checked against the record size; the record's
 * span travels into BitmapObjectReader instead.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.objects.BitmapObjectReader;
import com.aspose.slides.internal.emfobjectreaders.ColorRefReader;
import com.aspose.slides.internal.emfobjectreaders.PointLReader;
import com.aspose.slides.internal.emfobjectreaders.RectLReader;
import com.aspose.slides.internal.emfobjects.ColorRef;
import com.aspose.slides.internal.emfobjects.PointL;
import com.aspose.slides.internal.emfobjects.RectL;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.structurereaders.XFormReader;
import com.aspose.slides.internal.structures.XForm;

public class BitmapRecordReader extends com.aspose.slides.internal.emfreading.RecordReader {
    @Override
    public boolean read(com.aspose.slides.internal.drawing3.RecordContext[] baseRecord, com.aspose.slides.internal.streams.Stream2 stream) {

        // the record header (type and size) has already been read
        long startPosition = stream.getPosition() - 8;
        StreamReader2 streamReader = new StreamReader2(stream);

        com.aspose.slides.internal.drawing3.GraphicsStateRecord gsRecord = new com.aspose.slides.internal.drawing3.GraphicsStateRecord(baseRecord[0]);

        gsRecord.setBounds((RectL) new RectLReader().read(streamReader));
        // The array is created with exactly three slots and filled in stream order.
        gsRecord.setDestinationPoints(new PointL[3]);
        gsRecord.getDestinationPoints()[0] = (PointL) new PointLReader().read(streamReader);
        gsRecord.getDestinationPoints()[1] = (PointL) new PointLReader().read(streamReader);
        gsRecord.getDestinationPoints()[2] = (PointL) new PointLReader().read(streamReader);
        gsRecord.setSourceX(streamReader.readInt32());
        gsRecord.setSourceY(streamReader.readInt32());
        gsRecord.setSourceWidth(streamReader.readInt32());
        gsRecord.setSourceHeight(streamReader.readInt32());
        gsRecord.setSourceTransform((XForm) new XFormReader().read(streamReader));
        gsRecord.setSourceBackgroundColor((ColorRef) new ColorRefReader().read(streamReader));
        gsRecord.setSourceUsage(streamReader.readUInt32() & 0xffffffffL);
        gsRecord.setSourceBitmapInfoOffset(streamReader.readUInt32());
        gsRecord.setSourceBitmapInfoSize(streamReader.readUInt32());
        gsRecord.setSourceBitsOffset(streamReader.readUInt32());
        gsRecord.setSourceBitsSize(streamReader.readUInt32());
        gsRecord.setMaskX(streamReader.readInt32());
        gsRecord.setMaskY(streamReader.readInt32());
        gsRecord.setMaskUsage(streamReader.readUInt32() & 0xffffffffL);
        gsRecord.setMaskBitmapInfoOffset(streamReader.readUInt32());
        gsRecord.setMaskBitmapInfoSize(streamReader.readUInt32());
        gsRecord.setMaskBitsOffset(streamReader.readUInt32());
        gsRecord.setMaskBitsSize(streamReader.readUInt32());

        // Only the low 16 bits of the usage value are passed on, so a stored usage of 0x00010002
        // reaches the reader as 2.
        BitmapObjectReader theReader = new BitmapObjectReader(startPosition, gsRecord.getRecordSize(), gsRecord.getSourceBitmapInfoOffset(),
                gsRecord.getSourceBitmapInfoSize(), gsRecord.getSourceBitsOffset(), gsRecord.getSourceBitsSize(), (int) (gsRecord.getSourceUsage() & 0xffff));

        gsRecord.setSourceBitmap(theReader.readTrailer(streamReader));

        // The mask reader is built only after the source bitmap has been read. It reuses the same
        // variable with the mask's own offsets, sizes and usage.
        theReader = new BitmapObjectReader(startPosition, gsRecord.getRecordSize(), gsRecord.getMaskBitmapInfoOffset(), gsRecord.getMaskBitmapInfoSize(),
                gsRecord.getMaskBitsOffset(), gsRecord.getMaskBitsSize(), (int) (gsRecord.getMaskUsage() & 0xffff));

        gsRecord.setMaskBitmap(theReader.readTrailer(streamReader));

        baseRecord[0] = gsRecord;

        return true;
    }
}
