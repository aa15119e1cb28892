/*
 * Applies an offset-viewport-origin record by converting its point to the internal integer point
 * type and passing it to the render state's setViewportOrigin. The point is passed exactly as the
 * record holds it. pathTransform plays no part, so path building and drawing both update the
 * origin.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfOffsetViewPortOrg;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfOffsetViewPortOrgRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {

        WmfOffsetViewPortOrg wmfObject2 = ValueConverter.tryCast(wmfObject, WmfOffsetViewPortOrg.class);
        // A mismatched record type ends here with an ArgumentException instead of a null
        // dereference further down.
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        // GeometryConverter turns the public Point into the internal integer point that the state
        // expects.
        wmfRenderContext.getTarget().getState().setViewportOrigin(GeometryConverter.toInternalIntPoint(wmfObject2.getPoint()));
    }
}
