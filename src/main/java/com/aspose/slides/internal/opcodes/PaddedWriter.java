/*
 * Writes an image transform: a matrix when flag bit 2 is set, then the image object through
 * ImageWriter2, which gets whatever is left of the total size. A null image object writes nothing
 * after the matrix.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.metafile.ImageTransform;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.streams.EscherOutputStream;

/**
 * Writes an optional transform, then the image object sized to the remaining bytes.
 */
public class PaddedWriter extends BaseWriter {

    private final long flags;
    private final int size;

    public PaddedWriter(long flags, int size) {
        this.flags = flags;
        this.size = size;
    }

    public void write(Node2 node, EscherOutputStream output) {
        long startPosition = output.getStream().getPosition();
        ImageTransform imageTransform = (ImageTransform) node;

        if ((this.flags & 2L) > 0L) {
            new FieldsWriter().write(imageTransform.getTransformMatrix(), output);
        }

        // Bytes written so far are measured from the stream rather than assumed. If the matrix
        // took 24 bytes, a size of 100 leaves 76, which ImageWriter2 receives as both header and
        // data size.
        int remainingSize = this.size - (int) (output.getStream().getPosition() - startPosition);
        if (imageTransform.getImageObject() != null) {
            new ImageWriter2(null, remainingSize, remainingSize).write(imageTransform.getImageObject(), output);
        }
    }
}
