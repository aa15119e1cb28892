/*
 * Reads tab stops and character ranges whose counts come from the header given to the constructor,
 * so this reader takes no count from the stream.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.Range;
import com.aspose.slides.internal.metafile.TabRangeData;
import com.aspose.slides.internal.metafile.TextFormatSettings;
import com.aspose.slides.internal.stream.StreamArrayReader;

public class PaletteRecordReader extends RecordReader {

    private final TextFormatSettings recordHeader;

    public PaletteRecordReader(TextFormatSettings recordHeader) {
        this.recordHeader = recordHeader;
    }

    public Node2 readRecord(StreamReader2 streamReader) {
        TabRangeData region = new TabRangeData();

        // A zero or negative count leaves the tab stops unset rather than an empty array; the tab
        // stop floats come before the ranges.
        if (recordHeader.getTabstopCount() > 0) {
            float[] array = StreamArrayReader.readFloatArray(recordHeader.getTabstopCount(), streamReader);
            region.setTabStops(array);
        }

        if (recordHeader.getRangeCount() > 0) {
            Range[] array = new Range[recordHeader.getRangeCount()];
            for (int i = 0; i < array.length; i++) {
                // A fresh RangeReader reads each range in turn; e.g. a range count of 3 reads
                // three consecutive range records.
                array[i] = (Range) new RangeReader().readRecord(streamReader);
            }

            region.setCharRanges(array);
        }

        return region;
    }

}
