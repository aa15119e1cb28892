/*
 * Applies a scale-window-extent record to the render state. It reads the window extent, scales
 * width by XNum over XDenom and height by YNum over YDenom, and writes the result back through
 * copyWindowExtentTo. It mirrors the viewport renderer but acts on the window extent, in both path
 * and drawing mode.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfScaleWindowExt;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.emfstate.EmfRenderState;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfScaleWindowExtRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfScaleWindowExt wmfObject2 = ValueConverter.tryCast(wmfObject, WmfScaleWindowExt.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        EmfRenderState state = wmfRenderContext.getTarget().getState();
        Size2 windowExtent = state.getWindowExtent();
        // Multiplication comes before division. Example: width 200 with XNum 1 and XDenom 4 gives
        // 200 / 4 = 50.
        windowExtent.setWidth(windowExtent.getWidth() * wmfObject2.getXNum() / wmfObject2.getXDenom());
        windowExtent.setHeight(windowExtent.getHeight() * wmfObject2.getYNum() / wmfObject2.getYDenom());
        // The new extent reaches the state only through this copy call.
        state.copyWindowExtentTo(windowExtent);
    }
}
