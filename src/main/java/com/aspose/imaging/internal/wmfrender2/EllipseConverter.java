/*
 * Handles a WMF Ellipse record. The bounds pass adds the record's rectangle; the drawing pass
 * converts that rectangle to a RectangleF and passes it to the target's drawEllipse.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.wmf.objects.WmfEllipse;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class EllipseConverter extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject obj, boolean bounds, WmfDrawingContext context) {
        WmfEllipse s = ValueConverter.tryCast(obj, WmfEllipse.class);
        if (s == null)
            throw new ArgumentException(StringExtensions.concat(ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(obj).getName()));

        if (bounds)
            context.addRectangle(s.getRectangle());
        else
            context.getTarget().drawEllipse(RectangleF.to_RectangleF(s.getRectangle()));
    }
}
