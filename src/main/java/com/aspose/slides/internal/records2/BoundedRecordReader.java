/*
 * Reads a length-prefixed path region: the declared size comes first, then path data from
 * ImageBitsReader, and the bytes the path consumed are checked against that size.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.BoundedNode;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PathData;

public class BoundedRecordReader extends RecordReader {

    @Override
    public Node2 readRecord(StreamReader2 streamReader) {
        BoundedNode region = new BoundedNode();
        region.setSize(streamReader.readInt());

        // The position is taken after the size field, so the check counts only the path bytes.
        long startPosition = streamReader.getStream().getPosition();
        region.setPathData((PathData) new ImageBitsReader().readRecord(streamReader));

        int actualLength = (int) (streamReader.getStream().getPosition() - startPosition);

        // Only an overrun is rejected; a path shorter than the declared size is accepted, and the
        // leftover bytes are not skipped here.
        if (actualLength > region.getSize())
            throw new WriterException("Stream position is out of object bounds.");

        return region;
    }

}
