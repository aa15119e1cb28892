/*
 * Turns the generic writeValue hook into a typed visitFrame call by casting the header to
 * SetPixelOffsetModeRecord. A header of any other type fails with ClassCastException before the
 * subclass runs.
 */
package com.aspose.slides.internal.visitors;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.graphics.SetPixelOffsetModeRecord;
import com.aspose.slides.internal.rendering.PointConverter;
import com.aspose.slides.internal.rendering.RenderingContext;

public abstract class FrameVisitor extends PointConverter
{
    @Override
    protected void writeValue(RecordHeader header, RenderingContext context) {

        visitFrame((SetPixelOffsetModeRecord) header, context);
    }

    protected abstract void visitFrame(SetPixelOffsetModeRecord frame, RenderingContext context);
}
