/*
 * Reads the optional tail of a brush as directed by a flags mask: bit 2 selects a transform
 * matrix, bit 4 or 8 selects blend data, and bit 64 selects focus scales. The parts are read in
 * that order, each only when its bit is set.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.BlendBrush;
import com.aspose.slides.internal.metafile.BlendBrushData;
import com.aspose.slides.internal.metafile.BlendPositions;
import com.aspose.slides.internal.metafile.BrushTransform;
import com.aspose.slides.internal.metafile.FocusScaleData;
import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.internal.metafile.Node2;

public class ObjectFlagsReader extends RecordReader {

    private final long flags;

    public ObjectFlagsReader(long flags) {
        this.flags = flags;
    }

    @Override
    public Node2 readRecord(StreamReader2 streamReader) {

        BrushTransform region = new BrushTransform();
        if ((flags & 2) == 2)
            region.setTransformMatrix((Matrix2) new Vector3().readRecord(streamReader));

        BlendPositions data = null;

        // Only one blend form is read: when both bits 4 and 8 are set, bit 4 wins and blend brush
        // data is read; with neither bit set, the pattern is set to null.
        if (((flags & 4) != 0) || (flags & 8) != 0)
            if ((flags & 4) == 4)
                data = (BlendBrushData) new BlendBrushDataReader().readRecord(streamReader);
            else if ((flags & 8) == 8)
                data = (BlendBrush) new BlendBrushReader().readRecord(streamReader);

        region.setBlendPattern(data);

        // Focus scale data, when flagged, follows any blend data in the stream.
        if ((flags & 64) == 64)
            region.setFocusScaleData((FocusScaleData) new FocusScaleReader().readRecord(streamReader));

        return region;
    }

}
