/*
 * The visitFrame override has an empty body, so visiting a SetPixelOffsetModeRecord leaves the
 * RenderingContext unchanged.
 */
package com.aspose.slides.internal.statevisitors;

import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.graphics.SetPixelOffsetModeRecord;
import com.aspose.slides.internal.visitors.FrameVisitor;

public class PixelOffsetModeVisitor extends FrameVisitor {

	@Override
	protected void visitFrame(SetPixelOffsetModeRecord info, RenderingContext context) {
		// Intentionally empty.
	}
}
