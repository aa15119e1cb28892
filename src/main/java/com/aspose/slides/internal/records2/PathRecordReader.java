/*
 * Reads a graphics object made of a header, an int type, pen data and a brush, in that order. The
 * brush reader is given whatever bytes remain of the caller's length.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.BrushData2;
import com.aspose.slides.internal.metafile.GraphicsObject;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PenData;
import com.aspose.slides.internal.records.RecordArrayFactory;

public class PathRecordReader extends RecordReader {

    private final int length;

    public PathRecordReader(int length) {
        this.length = length;
    }

    @Override
    public Node2 readRecord(StreamReader2 streamReader) {
        GraphicsObject graphicsObject = new GraphicsObject();
        // The start is captured before the header, so the header, type and pen bytes all count as
        // consumed.
        long startPosition = streamReader.getStream().getPosition();
        graphicsObject.setHeader(RecordArrayFactory.readFinal(streamReader));
        graphicsObject.setType(streamReader.readInt());
        graphicsObject.setPenData((PenData) new PenDataReader().readRecord(streamReader));

        int actualLength = (int) (streamReader.getStream().getPosition() - startPosition);
        // For example, length 120 with 52 bytes consumed gives 68, which BrushRecordReader then
        // reduces by a further 8.
        int dataLength = length - actualLength;

        graphicsObject.setBrushObject((BrushData2) new BrushRecordReader(dataLength).readRecord(streamReader));

        return graphicsObject;
    }
}
