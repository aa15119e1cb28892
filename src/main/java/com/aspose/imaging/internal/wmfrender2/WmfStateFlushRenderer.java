/*
 * Flushes the drawing target on every call, with no type check, so it accepts any record and
 * ignores the path flag.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfStateFlushRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        wmfRenderContext.getTarget().flush();
    }
}
