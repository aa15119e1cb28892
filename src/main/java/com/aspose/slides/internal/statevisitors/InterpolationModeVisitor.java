/*
 * The visitText override has an empty body, so visiting an InterpolationModeInfo leaves the
 * RenderingContext unchanged.
 */
package com.aspose.slides.internal.statevisitors;

import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.graphics.InterpolationModeInfo;
import com.aspose.slides.internal.visitors.TextVisitor;

public class InterpolationModeVisitor extends TextVisitor {
    @Override
    protected void visitText(InterpolationModeInfo info, RenderingContext context) {
        // Intentionally empty.
    }
}
