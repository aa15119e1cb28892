/*
 * Reads a single colour through ObjectReader and wraps it in a SolidBrushData; BrushRecordReader
 * uses it for brush type 0.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.ArgbColor;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.SolidBrushData;

public class TextureBrushReader extends RecordReader {
    @Override
    public Node2 readRecord(StreamReader2 streamReader) {
        SolidBrushData value = new SolidBrushData();
        value.setColor((ArgbColor) new ObjectReader().readRecord(streamReader));

        return value;
    }

}
