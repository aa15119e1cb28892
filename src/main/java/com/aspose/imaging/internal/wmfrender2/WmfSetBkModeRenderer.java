/*
 * Stores the mode value from a set-background-mode record in the render state through
 * setColorMode. The value is passed unchanged, and it is the state that interprets it.
 * pathTransform does not affect this renderer.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetBkMode;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfSetBkModeRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfSetBkMode bkMode = ValueConverter.tryCast(wmfObject, WmfSetBkMode.class);
        // tryCast gives null for any other record type, and that is turned into an
        // ArgumentException.
        if (bkMode == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        wmfRenderContext.getTarget().getState().setColorMode(bkMode.getBkMode());
    }
}
