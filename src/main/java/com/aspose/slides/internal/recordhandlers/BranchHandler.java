/*
 * Handles a return record by selecting the object it names, but only when that object is a
 * metafile header or a layout key.
 */
package com.aspose.slides.internal.recordhandlers;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.ReturnRecord;
import com.aspose.slides.internal.drawing4.LayoutKey;
import com.aspose.slides.internal.drawing4.MetafileHeader;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.interpreter.ExecutionContext;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class BranchHandler extends RecordHandler {
    @Override
    public void handle(RecordContext context, ExecutionContext frame) {
        ReturnRecord record = (ReturnRecord) context;
        // The record's return value serves as an object index into the frame's type table.
        ObjectBase object = frame.getTypes().getObject(record.getReturnValue());
        if (TypeChecks.castTo(object, MetafileHeader.class) != null) {
            frame.getTypes().selectObject(record.getReturnValue(), frame);
        } else if (TypeChecks.castTo(frame.getTypes().getObject(record.getReturnValue()), LayoutKey.class) != null) {
            frame.getTypes().selectObject(record.getReturnValue(), frame);
        }
    }
}
