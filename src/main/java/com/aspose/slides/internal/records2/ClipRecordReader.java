/*
 * Reads a region made of an integer count followed by one path parsed by ImageBitsReader, in that
 * stream order, so the count must come first.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PathData;
import com.aspose.slides.internal.metafile.RegionNodes;

public class ClipRecordReader extends RecordReader {

    public Node2 readRecord(StreamReader2 streamReader) {
        RegionNodes value = new RegionNodes();
        value.setCount(streamReader.readInt());
        value.setPath((PathData) new ImageBitsReader().readRecord(streamReader));
        return value;
    }
}
