/*
 * Applies a scale-viewport-extent record to the render state. The current viewport extent is read,
 * each dimension is multiplied by the record's numerator and then divided by its denominator, and
 * the result is written back through copyViewportExtentTo. The x factor applies to width and the y
 * factor to height, independently. pathTransform is not consulted.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfScaleViewportExt;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.emfstate.EmfRenderState;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfScaleViewportExtRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfScaleViewportExt wmfObject2 = ValueConverter.tryCast(wmfObject, WmfScaleViewportExt.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        EmfRenderState state = wmfRenderContext.getTarget().getState();
        com.aspose.imaging.internal.graphics.Size2 viewportExtent = state.getViewportExtent();
        // Multiplying before dividing keeps precision. Example: width 100 with XNum 3 and XDenom 2
        // becomes 300 / 2 = 150.
        viewportExtent.setWidth(viewportExtent.getWidth() * wmfObject2.getXNum() / wmfObject2.getXDenom());
        // The height is scaled separately with the y pair. For example, height 80 with YNum 1 and
        // YDenom 4 becomes 20.
        viewportExtent.setHeight(viewportExtent.getHeight() * wmfObject2.getYNum() / wmfObject2.getYDenom());
        // The scaled extent is written back explicitly through copyViewportExtentTo rather than
        // relying on the object returned by the getter.
        state.copyViewportExtentTo(viewportExtent);
    }
}
