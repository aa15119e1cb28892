/*
 * Reads an integer count followed by one path from ImageBitsReader into a RegionNodePath;
 * FillRecordReader uses it for type code 0x10000001.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PathData;
import com.aspose.slides.internal.metafile.RegionNodePath;

public class TransformRecordReader extends RecordReader {

    public Node2 readRecord(StreamReader2 streamReader) {
        RegionNodePath value = new RegionNodePath();
        value.setCount(streamReader.readInt());
        value.setPath((PathData) new ImageBitsReader().readRecord(streamReader));

        return value;
    }
}
