/*
 * Reads a brush description in a fixed order: flags, wrap mode, centre colour, centre point, a
 * counted array of surrounding colours, boundary data, then optional transform and blend data. The
 * flags word read first controls both which boundary reader runs and which optional parts
 * ObjectFlagsReader reads at the end.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.ArgbColor;
import com.aspose.slides.internal.metafile.BoundedNode;
import com.aspose.slides.internal.metafile.BrushData;
import com.aspose.slides.internal.metafile.BrushTransform;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PointF2;
import com.aspose.slides.internal.metafile.RangeBase;
import com.aspose.slides.internal.metafile.RangeSet;
import com.aspose.slides.internal.records.RecordArrayFactory;

public class ExtendedRecordReader extends RecordReader {

    @Override
    public Node2 readRecord(StreamReader2 streamReader) {
        BrushData value = new BrushData();
        value.setBrushDataFlags(streamReader.readUInt32() & 0xFFFFFFFFl);
        value.setWrapMode(streamReader.readUInt32() & 0xFFFFFFFFl);
        value.setCenterColor((ArgbColor) new ObjectReader().readRecord(streamReader));
        value.setCenterPointF((PointF2) new TriangleList().readRecord(streamReader));
        value.setSurroundingColorCount(streamReader.readUInt32());
        // The array length comes from the count set on the line above, so that count must be
        // stored before this call.
        value.setSurroundingColor(RecordArrayFactory.readObjectArray(value.getSurroundingColorCount(),
                                                                     streamReader));

        RangeBase record = null;
        // Bit 0x01 selects a length-bounded path boundary; when it is clear, a range set is read
        // instead.
        if ((value.getBrushDataFlags() & 0x01) == 0x01)
            record = (BoundedNode) new BoundedRecordReader().readRecord(streamReader);
        else
            record = (RangeSet) new RangeSetReader().readRecord(streamReader);

        value.setBoundaryData(record);

        // The same flags are passed on, so the trailing optional parts are read according to their
        // bits.
        value.setOptionalData((BrushTransform) new ObjectFlagsReader(value.getBrushDataFlags())
                                      .readRecord(streamReader));

        return value;
    }

}
