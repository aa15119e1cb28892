/*
 * Reuses the image and destination rectangle of ImageDrawOperation but ignores its source
 * rectangle, opacity and attributes. It passes the converted image and the rounded destination to
 * fillWithBrush.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.convert.ImageConverter;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;

public class ImageRectangleOperation extends ImageDrawOperation {
    @Override
    protected void applyEffectWithContext(RasterImage image, Bitmap bitmap, GraphicsRenderer g) {
        BaseImage nativeImage = ImageConverter.convertImageWithPixelLoader(this.getImage());
        try {
            g.fillWithBrush(nativeImage, RectangleConverter.toRectangleData(Rectangle.round(this.getDestRectangle())));
        } finally {
            // Released in finally, even if fillWithBrush throws.
            nativeImage.dispose();
        }
    }
}
