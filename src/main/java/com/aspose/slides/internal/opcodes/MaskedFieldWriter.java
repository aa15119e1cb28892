/*
 * Writes the optional brush fields chosen by the flags of the enclosing brush data: a transform
 * for bit 2, blend data for bit 4 or 8, and focus scale data for bit 64.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.metafile.BrushTransform;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.streams.EscherOutputStream;

/**
 * Writes the optional brush fields selected by the flags.
 */
public class MaskedFieldWriter extends BaseWriter {

    private final long flags;

    public MaskedFieldWriter(long flags) {
        this.flags = flags;
    }

    public void write(Node2 node, EscherOutputStream output) {
        BrushTransform brushTransform = (BrushTransform) node;
        if ((this.flags & 2L) == 2L) {
            new FieldsWriter().write(brushTransform.getTransformMatrix(), output);
        }
        if ((this.flags & 4L) != 0L || (this.flags & 8L) != 0L) {
            // When both 4 and 8 are set, bit 4 wins and the blend pattern goes through
            // IntOperandWriter; NewWriter is used only when bit 8 alone is set.
            if ((this.flags & 4L) == 4L) {
                new IntOperandWriter().write(brushTransform.getBlendPattern(), output);
            } else if ((this.flags & 8L) == 8L) {
                new NewWriter().write(brushTransform.getBlendPattern(), output);
            }
        }
        if ((this.flags & 64L) == 64L) {
            new FloatWriter().write(brushTransform.getFocusScaleData(), output);
        }
    }
}
