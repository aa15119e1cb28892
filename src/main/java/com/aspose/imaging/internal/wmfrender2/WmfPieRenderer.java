/*
 * Renders a pie record. In path mode only its bounding rectangle is added to the path, not the
 * wedge outline. Otherwise the target draws the pie from that rectangle and the record's two
 * radial values.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPie;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfPieRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfPie wmfObject2 = ValueConverter.tryCast(wmfObject, WmfPie.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        if (pathTransform)
            wmfRenderContext.addRectangle(wmfObject2.getRectangle());
        else
            wmfRenderContext.getTarget().drawPie(wmfObject2.getRectangle(), wmfObject2.getRadial1(), wmfObject2.getRadial2());
    }
}
