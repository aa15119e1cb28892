/*
 * Turns the generic writeValue hook into a typed visitImage call by casting the header to
 * CompositingModeInfo. A header of any other type fails with ClassCastException before the
 * subclass runs.
 */
package com.aspose.slides.internal.visitors;

import com.aspose.slides.internal.graphics.CompositingModeInfo;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.rendering.PointConverter;
import com.aspose.slides.internal.rendering.RenderingContext;

public abstract class ImageVisitor extends PointConverter {
    @Override
    protected void writeValue(RecordHeader header, RenderingContext context) {

        visitImage((CompositingModeInfo) header, context);
    }

    protected abstract void visitImage(CompositingModeInfo image, RenderingContext context);
}
