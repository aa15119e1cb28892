/*
 * Turns the generic writeValue hook into a typed visitShape call by casting the header to
 * CompositingQualityInfo. A header of any other type fails with ClassCastException before the
 * subclass runs.
 */
package com.aspose.slides.internal.visitors;

import com.aspose.slides.internal.graphics.CompositingQualityInfo;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.rendering.PointConverter;
import com.aspose.slides.internal.rendering.RenderingContext;

public abstract class ShapeVisitor extends PointConverter {
    @Override
    protected void writeValue(RecordHeader header, RenderingContext context) {

        visitShape((CompositingQualityInfo) header, context);
    }

    protected abstract void visitShape(CompositingQualityInfo shape, RenderingContext context);
}
