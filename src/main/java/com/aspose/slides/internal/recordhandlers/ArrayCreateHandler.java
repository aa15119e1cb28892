/*
 * Handles a range record by building a new index array for a palette. The record's minimum is the
 * object index of the palette, and its maximum sets the array size.
 */
package com.aspose.slides.internal.recordhandlers;

import com.aspose.slides.internal.bitmap.PaletteData;
import com.aspose.slides.internal.drawing3.Range;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.interpreter.ExecutionContext;
import com.aspose.slides.internal.runtime.TypeChecks;

public class ArrayCreateHandler extends RecordHandler {
    @Override
    public void handle(RecordContext context, ExecutionContext frame) {
        Range record = (Range) context;
        PaletteData palette = TypeChecks.castTo(frame.getTypes().getObject(record.getMinimum()), PaletteData.class);
        if (palette != null) {
            // Slots below the palette's entry count take the entry values; the rest stay 0.
            // Example: a maximum of 5 with 3 entries gives [e0, e1, e2, 0, 0].
            int[] indices = new int[(int) record.getMaximum()];
            for (int i = 0; i < (int) record.getMaximum(); i++) {
                if (i < palette.getEntries().length)
                    indices[i] = palette.getEntries()[i].getValue();
            }

            palette.setIndices(indices);
            // Only the low 16 bits of the maximum are kept, so 70000 gives flags 4464.
            palette.setFlags((int) (record.getMaximum() & 0xFFFF));
        }
    }
}
