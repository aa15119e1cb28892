/*
 * Reads an image transform whose parts are optional. Flag bit 2 selects a leading matrix, and the
 * bytes left in the declared size after that matrix decide whether an embedded image record
 * follows.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.ImageRecord;
import com.aspose.slides.internal.metafile.ImageTransform;
import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.internal.metafile.Node2;

public class BoundedFlagsReader extends RecordReader {

    private final long flags;
    private final int size;

    public BoundedFlagsReader(long flags, int size) {
        this.flags = flags;
        this.size = size;
    }

    @Override
    public Node2 readRecord(StreamReader2 streamReader) {
        long startPosition = streamReader.getStream().getPosition();

        ImageTransform data = new ImageTransform();
        if ((flags & 2) > 0)
            data.setTransformMatrix((Matrix2) new Vector3().readRecord(streamReader));

        // Bytes consumed so far, which is 0 when bit 2 is clear and no matrix was read.
        int actualLength = (int) (streamReader.getStream().getPosition() - startPosition);
        int dataLength = size - actualLength;

        // The image is read only when more than 24 bytes remain; e.g. size 40 with 20 bytes
        // consumed leaves 20 and skips it, while size 100 leaves 80 and reads it.
        if (dataLength > 24)
            data.setImageObject((ImageRecord) new ImageReader2().readRecord(streamReader));

        return data;
    }

}
