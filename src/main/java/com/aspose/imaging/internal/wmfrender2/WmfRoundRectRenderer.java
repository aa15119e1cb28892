/*
 * Renders a rounded-rectangle record. In path mode only the plain bounding rectangle is added to
 * the path, without rounded corners. Otherwise the target draws it from the rectangle as
 * RectangleF and a second size built from the record's width and height.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRoundRect;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfRoundRectRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfRoundRect wmfObject2 = ValueConverter.tryCast(wmfObject, WmfRoundRect.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        if (pathTransform) {
            // The path receives the square-cornered bounds, so a path built from this record has
            // no corner rounding.
            wmfRenderContext.addRectangle(wmfObject2.getRectangle());
        } else {
            // The record's width and height go into a Size converted to SizeF. This is a separate
            // value from the rectangle's own bounds and is passed as drawRoundRectangle's size
            // argument.
            wmfRenderContext.getTarget().drawRoundRectangle(RectangleF.to_RectangleF(wmfObject2.getRectangle()), Size.to_SizeF(new Size(wmfObject2.getWidth(), wmfObject2.getHeight())));
        }
    }
}
