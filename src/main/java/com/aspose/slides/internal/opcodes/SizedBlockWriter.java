/*
 * Writes a graphics object: the flags, type and pen data, then the brush through OpcodeWriter. The
 * brush gets the total size minus what was written so far, measured from the stream position
 * captured at the start.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.metafile.GraphicsObject;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.recordio.RecordArrayWriter;

/**
 * Writes a graphics object: flags, type and pen data, then the brush sized to the remaining bytes.
 */
public class SizedBlockWriter extends BaseWriter {

    private final int size;

    public SizedBlockWriter(int size) {
        this.size = size;
    }

    public void write(Node2 node, EscherOutputStream output) {
        GraphicsObject graphicsObject = (GraphicsObject) node;
        long startPosition = output.getStream().getPosition();

        RecordArrayWriter.writeCombinedValue(graphicsObject.getFlags(), output);
        output.writeInt(graphicsObject.getType());
        new DefaultWriter().write(graphicsObject.getPenData(), output);

        // With a size of 100 and 30 bytes written before the brush, OpcodeWriter receives 70, and
        // its own 8 leaves 62 for the body.
        int currentPosition = (int) (output.getStream().getPosition() - startPosition);
        int remainingSize = this.size - currentPosition;
        new OpcodeWriter(remainingSize).write(graphicsObject.getBrushObject(), output);
    }
}
