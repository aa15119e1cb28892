/*
 * Reads an optional matrix and up to two blend entries for a list node, as selected by bits 2, 4,
 * 8 and 16 of the constructor's flags.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.BlendBrush;
import com.aspose.slides.internal.metafile.BlendBrushData;
import com.aspose.slides.internal.metafile.BlendPositions;
import com.aspose.slides.internal.metafile.ListNode;
import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.internal.metafile.Node2;

public class PenFlagsReader extends RecordReader {

    private final long flags;

    public PenFlagsReader(long flags) {
        this.flags = flags;
    }

    @Override
    public Node2 readRecord(StreamReader2 streamReader) {
        ListNode region = new ListNode();

        if ((flags & 2) > 0)
            region.setMatrix((Matrix2) new Vector3().readRecord(streamReader));

        // The array always has two slots; any slot that is not read stays null, so users of the
        // items must handle null entries.
        BlendPositions[] data = new BlendPositions[2];

        // With bit 4 clear: bit 8 alone fills slot 1, bits 8 and 16 together fill slot 0 then slot
        // 1, and without bit 8 nothing is read.
        if ((flags & 4) == 0) {
            if ((flags & 8) == 0) {
                if ((flags & 16) == 0) {
                }
            } else {
                if ((flags & 16) == 0)
                    data[1] = (BlendBrush) new BlendBrushReader().readRecord(streamReader);
                else {
                    data[0] = (BlendBrush) new BlendBrushReader().readRecord(streamReader);
                    data[1] = (BlendBrush) new BlendBrushReader().readRecord(streamReader);
                }
            }
        } else if ((flags & 8) == 0) {
            if ((flags & 16) == 0)
                data[0] = (BlendBrushData) new BlendBrushDataReader().readRecord(streamReader);
            else
                data[0] = (BlendBrush) new BlendBrushReader().readRecord(streamReader);
        }

        region.setItems(data);
        return region;
    }
}
