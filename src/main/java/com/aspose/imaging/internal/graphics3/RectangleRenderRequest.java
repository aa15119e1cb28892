/*
 * Records Java2D drawing calls into an EMF image. The constructor passes an EmfImageBuilder, made
 * from the bounds, target offset and dpi, to the BaseGraphics2D base, and build() ends the
 * recording and returns the image.
 */
package com.aspose.imaging.internal.graphics3;

import com.aspose.imaging.internal.awtbridge.AwtConverter;
import com.aspose.imaging.internal.emf3.EmfImage2;
import com.aspose.imaging.internal.recorders.EmfImageBuilder;

import java.awt.Dimension;
import java.awt.Rectangle;

public final class RectangleRenderRequest extends BaseGraphics2D
{
    public RectangleRenderRequest(Rectangle bounds, Dimension targetOffset, Dimension dpi, AwtConverter converter)
    {
        super(new EmfImageBuilder(bounds, targetOffset, dpi), converter);
    }

    public EmfImage2 build()
    {
        EmfImageBuilder request = (EmfImageBuilder)this.request;
        // build() may be called only once. The field is cleared here, so a second call gets null
        // and fails at complete().
        this.request = null;
        request.complete();
        return request.getImage();
    }
}
