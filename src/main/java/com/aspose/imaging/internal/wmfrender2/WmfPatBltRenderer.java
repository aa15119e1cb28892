/*
 * Handles a pattern block transfer record. In path mode, the record's origin point, width and
 * height form a Rectangle that is added to the drawing context's path.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPatBlt;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class WmfPatBltRenderer extends WmfObjectRenderer {
    @Override
    public void render(final WmfObject wmfObject, final boolean pathTransform, final WmfDrawingContext wmfRenderContext) {
        WmfPatBlt wmfObject2 = ValueConverter.tryCast(wmfObject, WmfPatBlt.class);
        if (wmfObject2 == null)
            throw new ArgumentException(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't render object ", ObjectExtensions.getType(wmfObject).getName()}));

        if (pathTransform)
            wmfRenderContext.addRectangle(new Rectangle(wmfObject2.getPoint().getX(), wmfObject2.getPoint().getY(), wmfObject2.getWidth(), wmfObject2.getHeight()));
        else
            TraceWriter.writeMessage("render WmfPatBlt not implemented");
    }
}
