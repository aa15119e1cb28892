/*
 * Writes the optional pen fields whose bits are set in the flags, one bit per field from 1 up to
 * 4096, in ascending bit order. Fields with clear bits are left out entirely, so a reader must use
 * the same flags and order to parse the data. Nested objects such as the matrix, dash data,
 * compound line data and custom caps are handed to their own writers.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PenData2;
import com.aspose.slides.internal.streams.EscherOutputStream;

/**
 * Writes the pen data fields selected by the flags.
 */
public class FlagWriter extends BaseWriter {

    /**
     * Bit mask fixed at construction; only bits 0 through 12 are read.
     */
    private final long flags;

    public FlagWriter(long flags) {
        this.flags = flags;
    }

    public void write(Node2 node, EscherOutputStream output) {
        PenData2 penData = (PenData2) node;

        // The "> 0" test on a single masked bit is the same as checking that the bit is set, since
        // any one of the bits 1 through 4096 in a long gives a positive value.
        if ((this.flags & 1L) > 0L) {
            new FieldsWriter().write(penData.getTransformMatrix(), output);
        }
        if ((this.flags & 2L) > 0L) {
            // Start and end caps are narrowed to int before writing.
            output.writeInt((int) penData.getStartCap());
        }
        if ((this.flags & 4L) > 0L) {
            output.writeInt((int) penData.getEndCap());
        }
        if ((this.flags & 8L) > 0L) {
            output.writeInt(penData.getJoin());
        }
        if ((this.flags & 16L) > 0L) {
            output.writeFloat(penData.getMiterLimit());
        }
        if ((this.flags & 32L) > 0L) {
            output.writeInt(penData.getLineStyle());
        }
        if ((this.flags & 64L) > 0L) {
            output.writeInt(penData.getDashedLineCapType());
        }
        if ((this.flags & 128L) > 0L) {
            output.writeFloat(penData.getDashOffset());
        }
        if ((this.flags & 256L) > 0L) {
            new ConstWriter().write(penData.getDashedLineData(), output);
        }
        if ((this.flags & 512L) > 0L) {
            output.writeInt(penData.getPenAlignment());
        }
        if ((this.flags & 1024L) > 0L) {
            new ArrayWriter().write(penData.getCompoundLineData(), output);
        }
        if ((this.flags & 2048L) > 0L) {
            new RefWriter().write(penData.getCustomStartCapData(), output);
        }
        if ((this.flags & 4096L) > 0L) {
            new LongWriter().write(penData.getCustomEndCapData(), output);
        }
    }
}
