/*
 * Applies an offset-window-origin record by converting its point to the internal integer point
 * type and passing it to the render state's setWindowOrigin. It works like the viewport-origin
 * renderer but targets the window origin. pathTransform is ignored, so the state changes in both
 * modes.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfOffsetWindowOrg;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfOffsetWindowOrgRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfOffsetWindowOrg wmfObject2 = ValueConverter.tryCast(wmfObject, WmfOffsetWindowOrg.class);
        // tryCast returns null for any other record class, and that is reported with an
        // ArgumentException naming both classes.
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        wmfRenderContext.getTarget().getState().setWindowOrigin(GeometryConverter.toInternalIntPoint(wmfObject2.getPoint()));
    }
}
