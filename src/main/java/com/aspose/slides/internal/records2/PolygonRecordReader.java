/*
 * Reads a polygon header and a point count, then wraps one type-coded node from FillRecordReader
 * in a single-element array; the count read here does not decide how many nodes are read.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PolygonData;
import com.aspose.slides.internal.metafile.TypeCodeNode;
import com.aspose.slides.internal.records.RecordArrayFactory;

public class PolygonRecordReader extends RecordReader {

    @Override
    public Node2 readRecord(StreamReader2 streamReader) {
        PolygonData polygon = new PolygonData();
        polygon.setHeader(RecordArrayFactory.readFinal(streamReader));
        polygon.setPointCount(streamReader.readUInt32());
        polygon.setPathPoints(new TypeCodeNode[]{(TypeCodeNode) new FillRecordReader().readRecord(streamReader)});

        return polygon;
    }
}
