/*
 * Writes a tab-range node as its tab stops in float form, then each character range through
 * CharWriter. A null tab-stop array writes nothing at all, not even the ranges, while an empty one
 * skips only the floats. Null or empty ranges are skipped.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.binary.ByteWriter;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.Range;
import com.aspose.slides.internal.metafile.TabRangeData;
import com.aspose.slides.internal.streams.EscherOutputStream;

/**
 * Writes tab stops followed by character ranges.
 */
public class ListWriter extends BaseWriter {

    public void write(Node2 node, EscherOutputStream output) {
        TabRangeData tabRange = (TabRangeData) node;
        if (tabRange.getTabStops() == null) {
            return;
        }
        if (tabRange.getTabStops().length > 0) {
            ByteWriter.writeFloats(tabRange.getTabStops(), output);
        }
        if (tabRange.getCharRanges() != null && tabRange.getCharRanges().length > 0) {
            for (Range charRange : tabRange.getCharRanges()) {
                new CharWriter().write(charRange, output);
            }
        }
    }
}
