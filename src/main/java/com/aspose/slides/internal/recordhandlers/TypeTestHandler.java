/*
 * Handles a palette-index record by pushing the index onto the frame's offsets, but only when the
 * object at that index is palette data.
 */
package com.aspose.slides.internal.recordhandlers;

import com.aspose.slides.internal.bitmap.PaletteData;
import com.aspose.slides.internal.drawing3.PaletteIndexRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.interpreter.ExecutionContext;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class TypeTestHandler extends RecordHandler {
    @Override
    public void handle(RecordContext context, ExecutionContext frame) {
        PaletteIndexRecord record = (PaletteIndexRecord) context;
        ObjectBase object = frame.getTypes().getObject(record.getIndex());
        if (TypeChecks.isInstance(object, PaletteData.class)) {
            // For any other object the frame is left unchanged.
            frame.pushOffset(record.getIndex());
        }
    }
}
