/*
 * Selects the object at the index carried by an object-index record, with no type check, and
 * passes the frame so the selection applies to it.
 */
package com.aspose.slides.internal.recordhandlers;

import com.aspose.slides.internal.drawing3.ObjectIndexRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.interpreter.ExecutionContext;

public class ForwardHandler extends RecordHandler {
    @Override
    public void handle(RecordContext context, ExecutionContext frame) {
        ObjectIndexRecord record = (ObjectIndexRecord) context;
        frame.getTypes().selectObject(record.getIndex(), frame);
    }
}
