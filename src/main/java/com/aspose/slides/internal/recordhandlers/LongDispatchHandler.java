/*
 * Handles an object-code record by selecting either a predefined object or an object looked up by
 * its code.
 */
package com.aspose.slides.internal.recordhandlers;

import com.aspose.slides.internal.drawing3.ObjectCodeRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.interpreter.ExecutionContext;
import com.aspose.slides.internal.predefined.PredefinedObject;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.EnumBase;

public class LongDispatchHandler extends RecordHandler {
    @Override
    public void handle(RecordContext context, ExecutionContext frame) {
        ObjectCodeRecord dispatcher = (ObjectCodeRecord) context;
        long typeIndex = dispatcher.getCode();
        // A code whose low 32 bits are zero is ignored, so 0x100000000 does nothing.
        if ((typeIndex & 0xFFFFFFFFL) != 0) {
            // The defined-check uses the full value, while the predefined selection receives only
            // the low 32 bits. A code not defined in PredefinedObject goes to the lookup by code
            // unmasked.
            if (EnumBase.isDefined(TypeChecks.typeOf(PredefinedObject.class), typeIndex))
                frame.getTypes().selectPredefinedObject(typeIndex & 0xFFFFFFFFL, frame);
            else
                frame.getTypes().selectObjectByCode(typeIndex, frame);
        }
    }
}
