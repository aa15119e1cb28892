/*
 * Reads two consecutive floats, X first and then Y, into a PointFData, so the stream must hold
 * them in that order.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PointFData;

public class ColorRecordReader extends RecordReader {
    public Node2 readRecord(StreamReader2 streamReader) {
        PointFData value = new PointFData();
        value.setX(streamReader.readFloat());
        value.setY(streamReader.readFloat());
        return value;
    }
}
