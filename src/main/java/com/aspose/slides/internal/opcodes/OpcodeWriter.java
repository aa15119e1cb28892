/*
 * Writes a brush object: the flags through writeCombinedValue, the unsigned type, then the brush
 * body through one of five writers picked by types 0 to 4. Any other type writes only the flags
 * and type and raises no error.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.metafile.BrushData2;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.recordio.RecordArrayWriter;

/**
 * Writes a brush object, dispatching on its brush type.
 */
public class OpcodeWriter extends BaseWriter {

    /**
     * Total size of the object, including the flags and type; only the type 2 writer receives a
     * size.
     */
    private final int opcodeSize;

    public OpcodeWriter(int opcodeSize) {
        this.opcodeSize = opcodeSize;
    }

    public void write(Node2 node, EscherOutputStream output) {
        BrushData2 brushData = (BrushData2) node;
        RecordArrayWriter.writeCombinedValue(brushData.getFlags(), output);
        output.writeUnsignedInt(brushData.getType() & 0xFFFFFFFFL);

        // The 8 covers the flags and type, so a size of 48 gives the type 2 IntWriter 40 bytes.
        int operandSize = opcodeSize - 8;
        switch ((int) brushData.getType()) {
            case 0:
                new PushWriter().write(brushData.getBrush(), output);
                break;
            case 1:
                new LoadWriter().write(brushData.getBrush(), output);
                break;
            case 2:
                new IntWriter(operandSize).write(brushData.getBrush(), output);
                break;
            case 3:
                new RecordWriter().write(brushData.getBrush(), output);
                break;
            case 4:
                new StoreWriter().write(brushData.getBrush(), output);
                break;
            default:
                break;
        }
    }
}
