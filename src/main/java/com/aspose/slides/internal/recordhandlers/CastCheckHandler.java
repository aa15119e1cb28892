/*
 * Handles a viewport record by taking its X value as an object index and testing whether the
 * frame's object at that index is palette data.
 */
package com.aspose.slides.internal.recordhandlers;

import com.aspose.slides.internal.bitmap.PaletteData;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.ViewportRecord;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.interpreter.ExecutionContext;
import com.aspose.slides.internal.runtime.TypeChecks;

public class CastCheckHandler extends RecordHandler {
    @Override
    public void handle(RecordContext context, ExecutionContext frame) {
        // The cast expects only viewport records to be routed here; any other record type throws
        // ClassCastException.
        ViewportRecord record = (ViewportRecord) context;
        PaletteData palette = TypeChecks.castTo(frame.getTypes().getObject(record.getX()), PaletteData.class);
        if (palette != null) {
        }
    }
}
