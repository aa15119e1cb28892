/*
 * Reads pen data whose fields are all optional: each flag bit from 0x0001 up to 0x1000 says
 * whether one field is present. Fields are read in rising bit order, so the checks must stay in
 * this sequence to match the stream layout. A flags value of 0 reads nothing and returns an empty
 * PenData2.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.CompoundLineData;
import com.aspose.slides.internal.metafile.CustomEndCapData;
import com.aspose.slides.internal.metafile.DashedLineData;
import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PathData2;
import com.aspose.slides.internal.metafile.PenData2;

public class ExtendedFlagsReader extends RecordReader {

    /**
     * Presence mask for the optional pen fields; bits above 0x1000 are never checked.
     */
    private final long flags;

    public ExtendedFlagsReader(long flags) {
        this.flags = flags;
    }

    @Override
    public Node2 readRecord(StreamReader2 streamReader) {
        PenData2 penData = new PenData2();

        // For example, flags 0x0012 read only the start cap and then the miter limit float.
        if ((flags & 0x0001) > 0)
            penData.setTransformMatrix((Matrix2) new Vector3().readRecord(streamReader));

        // The cap values are masked to unsigned 32-bit longs, so a raw -1 is stored as 4294967295;
        // join, line style and the other int fields keep their signed value.
        if ((flags & 0x0002) > 0)
            penData.setStartCap(streamReader.readInt() & 0xFFFFFFFFl);
        if ((flags & 0x0004) > 0)
            penData.setEndCap(streamReader.readInt() & 0xFFFFFFFFl);
        if ((flags & 0x0008) > 0)
            penData.setJoin(streamReader.readInt());
        if ((flags & 0x0010) > 0)
            penData.setMiterLimit(streamReader.readFloat());
        if ((flags & 0x0020) > 0)
            penData.setLineStyle(streamReader.readInt());
        if ((flags & 0x0040) > 0)
            penData.setDashedLineCapType(streamReader.readInt());
        if ((flags & 0x0080) > 0)
            penData.setDashOffset(streamReader.readFloat());
        if ((flags & 0x0100) > 0)
            penData.setDashedLineData((DashedLineData) new DashedLineDataReader().readRecord(streamReader));
        if ((flags & 0x0200) > 0)
            penData.setPenAlignment(streamReader.readInt());
        if ((flags & 0x0400) > 0)
            penData.setCompoundLineData((CompoundLineData) new CompoundLineDataReader().readRecord(streamReader));
        if ((flags & 0x0800) > 0)
            penData.setCustomStartCapData((PathData2) new CustomStartCapReader().readRecord(streamReader));
        if ((flags & 0x1000) > 0)
            penData.setCustomEndCapData((CustomEndCapData) new CustomEndCapReader().readRecord(streamReader));

        return penData;
    }

}
