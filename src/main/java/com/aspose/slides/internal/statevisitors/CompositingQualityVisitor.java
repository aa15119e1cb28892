/*
 * The visitShape override has an empty body, so visiting a CompositingQualityInfo leaves the
 * RenderingContext unchanged.
 */
package com.aspose.slides.internal.statevisitors;

import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.graphics.CompositingQualityInfo;
import com.aspose.slides.internal.visitors.ShapeVisitor;

public class CompositingQualityVisitor extends ShapeVisitor {

    @Override
    protected void visitShape(CompositingQualityInfo info, RenderingContext context) {
        // Intentionally empty.
    }
}
