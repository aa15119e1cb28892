/*
 * Resets the target's render state for any record it is handed, without a type check and
 * regardless of the path flag.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfStateResetRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        wmfRenderContext.getTarget().getState().reset();
    }
}
