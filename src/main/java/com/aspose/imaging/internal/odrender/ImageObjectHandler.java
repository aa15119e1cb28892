/*
 * Draws an image element's bitmap into the render context's current bounds, using their location
 * and size. The element's own position is not used here, and elements without a bitmap add
 * nothing.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdImageObject;
import com.aspose.imaging.internal.drawcontext.ElementHandler;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ImageObjectHandler extends ElementHandler
{
    @Override
    protected void renderElement(RenderContext2 context, OdObject element)
    {
        OdImageObject el = ValueConverter.tryCast(element, OdImageObject.class);
        if (el == null)
            return;
        if (el.getBitmap() != null)
        {
            RectangleF bounds = context.getCurrentBounds();
            PointF point = bounds.getLocation();
            context.getDrawContext().drawImage(new RectangleF(point, bounds.getSize()), el.getBitmap());
        }
    }
}
