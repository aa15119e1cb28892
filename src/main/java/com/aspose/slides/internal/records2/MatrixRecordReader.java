/*
 * Reads an integer index followed by a path from ImageBitsReader and stores both in an
 * IndexedPayload, the index first to match the stream order.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.IndexedPayload;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PathData;

public class MatrixRecordReader extends RecordReader {

    public Node2 readRecord(StreamReader2 streamReader) {
        IndexedPayload value = new IndexedPayload();
        value.setIndex(streamReader.readInt());
        value.setPayload((PathData) new ImageBitsReader().readRecord(streamReader));

        return value;
    }
}
