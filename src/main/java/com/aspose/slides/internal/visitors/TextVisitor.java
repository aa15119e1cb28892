/*
 * Turns the generic writeValue hook into a typed visitText call by casting the header to
 * InterpolationModeInfo. A header of any other type fails with ClassCastException before the
 * subclass runs.
 */
package com.aspose.slides.internal.visitors;

import com.aspose.slides.internal.graphics.InterpolationModeInfo;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.rendering.PointConverter;
import com.aspose.slides.internal.rendering.RenderingContext;

public abstract class TextVisitor extends PointConverter {
    @Override
    protected void writeValue(RecordHeader header, RenderingContext context) {

        visitText((InterpolationModeInfo) header, context);
    }

    protected abstract void visitText(InterpolationModeInfo text, RenderingContext context);
}
