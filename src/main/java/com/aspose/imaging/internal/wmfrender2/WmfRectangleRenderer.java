/*
 * Renders a rectangle record. In path mode the record's integer rectangle is added to the
 * context's path unchanged. Otherwise it is converted to RectangleF and drawn by the target. An
 * invalid record type is rejected with an ArgumentException before either branch runs.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfRectangleRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfRectangle wmfObject2 = ValueConverter.tryCast(wmfObject, WmfRectangle.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        if (pathTransform) {
            // addRectangle takes the integer rectangle directly, with no float conversion, unlike
            // the drawing branch.
            wmfRenderContext.addRectangle(wmfObject2.getRectangle());
        } else {
            // drawRectangle works in floating point, hence the conversion to RectangleF.
            wmfRenderContext.getTarget().drawRectangle(RectangleF.to_RectangleF(wmfObject2.getRectangle()));
        }
    }
}
