/*
 * Shifts the drawing target's current clip region by the x and y of an offset-clip-region record.
 * It does the same work whether or not a path is being built, so pathTransform is not read.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfOffsetClipRgn;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfOffsetClipRgnRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfOffsetClipRgn wmfObject2 = ValueConverter.tryCast(wmfObject, WmfOffsetClipRgn.class);
        // A record of another type makes tryCast return null, and that is reported as an
        // ArgumentException that names both classes.
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        wmfRenderContext.getTarget().offsetClip(wmfObject2.getPoint().getX(), wmfObject2.getPoint().getY());
    }
}
