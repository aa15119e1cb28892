/*
 * Handles a move-to record in one of two modes. While a path is being built, the record's point is
 * appended to the drawing context's path. Otherwise the point is converted to a floating-point
 * point and handed to the render state's copyWindowOriginTo. A record of any other type is
 * rejected with an ArgumentException.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.wmf.objects.WmfMoveTo;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfMoveToRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfMoveTo wmfObject2 = ValueConverter.tryCast(wmfObject, WmfMoveTo.class);
        // tryCast gives null for a mismatched record, so the message names both this renderer's
        // class and the class of the record it was handed.
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        if (pathTransform)
            wmfRenderContext.addPoint(wmfObject2.getPoint());
        else
            wmfRenderContext.getTarget().getState().copyWindowOriginTo(Point.to_PointF(wmfObject2.getPoint()));
    }
}
