/*
 * Renders the text of TextOperation by building a shape instead of drawing a string directly. It
 * first sets text mode, antialiasing and interpolation on the renderer and applies
 * ImageBackendFacade.setRenderHints. It then adds the string to a ShapePath using the font's
 * family, style flags and size, the layout rectangle and the format. That path is filled with the
 * supplied brush through renderShape.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.extensions.StringFormatExtensions;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.fontcache.FontCache;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.imageCodec.ImageBackendFacade;

public class TextPathOperation extends TextOperation {
    @Override
    protected void applyBrushEffect(RasterImage image, Bitmap bitmap, GraphicsRenderer g, TransformablePaint brush) {
        ImagingFont nativeFont = FontCache.getFont(this.getFont());
        try {
            RectangleD layoutRectangle = RectangleConverter.toRectangleFData(this.getRectangle());
            StringFormat2 nativeStringFormat = StringFormatExtensions.toGdiStringFormat(this.getStringFormat());
            if (nativeStringFormat == null) {
                // fall back to a generic typographic format with extra format flags
                nativeStringFormat = new StringFormat2(StringFormat2.createGenericTypographic());
                // The extra flags are ORed onto the generic format's existing flags, so the flags
                // it already had are kept.
                nativeStringFormat.setFormatFlags(nativeStringFormat.getFormatFlags() | 4 | 0x800);
            }

            // These renderer settings are applied before the path is filled and are not restored
            // in this method, so they stay on g after it returns.
            g.setTextMode(2);
            g.setAntialiasing(2);
            g.setInterpolation(2);
            ImageBackendFacade.setRenderHints(g);

            ShapePath nativePath = new ShapePath();
            try {
                nativePath.addString(this.getText(), nativeFont.getFamily(), nativeFont.getStyleFlags(), nativeFont.getSize(), layoutRectangle, nativeStringFormat);
                g.renderShape(brush, nativePath);
            } finally {
                // The path is disposed in this inner finally, before the font is disposed in the
                // outer one.
                nativePath.dispose();
            }

        } finally {
            nativeFont.dispose();
        }
    }
}
