/*
 * Handles an array-store record by copying its element values into the existing index array of the
 * palette named by the record's type index. Copying starts at the record's start index.
 */
package com.aspose.slides.internal.recordhandlers;

import com.aspose.slides.internal.bitmap.PaletteData;
import com.aspose.slides.internal.drawing3.ArrayStoreInstruction;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.interpreter.ExecutionContext;
import com.aspose.slides.internal.runtime.TypeChecks;

public class ArrayFillHandler extends RecordHandler {
    @Override
    public void handle(RecordContext context, ExecutionContext frame) {
        ArrayStoreInstruction record = (ArrayStoreInstruction) context;
        PaletteData palette = TypeChecks.castTo(frame.getTypes().getObject(record.getTypeIndex()), PaletteData.class);
        if (palette != null) {
            int[] indices = palette.getIndices();
            for (int i = 0; i < (int) record.getLength(); i++) {
                // The start index is read as unsigned 32-bit and the sum wraps modulo 2^32, so a
                // start of 0xFFFFFFFF with i = 1 lands at index 0.
                long target = (record.getStartIndex() & 0xFFFFFFFFL) + i & 0xFFFFFFFFL;
                // A write happens only while i is below both the palette's entry count and the
                // element count, and the target lies inside the array. Other slots keep their
                // values, and the array is never grown.
                if (i < palette.getEntries().length && target < indices.length && i < record.getElements().length)
                    indices[(int) target] = record.getElements()[i].getValue();
            }
            palette.setIndices(indices);
        }
    }
}
