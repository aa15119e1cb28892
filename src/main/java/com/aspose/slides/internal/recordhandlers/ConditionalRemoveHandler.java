/*
 * Handles an offset record by removing that offset from the frame when the object stored there is
 * a metafile header or a layout key. Other objects are left in place.
 */
package com.aspose.slides.internal.recordhandlers;

import com.aspose.slides.internal.drawing3.OffsetRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing4.LayoutKey;
import com.aspose.slides.internal.drawing4.MetafileHeader;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.interpreter.ExecutionContext;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class ConditionalRemoveHandler extends RecordHandler {
    @Override
    public void handle(RecordContext context, ExecutionContext frame) {
        OffsetRecord record = (OffsetRecord) context;
        ObjectBase value = frame.getTypes().getObject(record.getOffset());
        // The offset serves both as the object index for the type check and as the key passed to
        // remove.
        if (TypeChecks.isInstance(value, MetafileHeader.class) ||
                TypeChecks.isInstance(value, LayoutKey.class))
            frame.remove(record.getOffset());
    }
}
