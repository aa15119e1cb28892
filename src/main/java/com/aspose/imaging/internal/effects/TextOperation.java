/*
 * Renders a string with the supplied brush inside a float layout rectangle, using a Font and a
 * StringFormat set through properties. At run time the Font is resolved through FontCache.getFont,
 * the rectangle is converted by RectangleConverter.toRectangleFData and the format by
 * StringFormatExtensions.toGdiStringFormat. All of these go to drawStringPenFormat.
 * TextPathOperation reuses these properties through their getters.
 */
package com.aspose.imaging.internal.effects;

import com.aspose.imaging.Font;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.StringFormat;
import com.aspose.imaging.extensions.StringFormatExtensions;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.fontcache.FontCache;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.graphics.TransformablePaint;

public class TextOperation extends BrushEffect {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    private Font font;

    public Font getFont() {
        return font;
    }

    public void setFont(Font value) {
        this.font = value;
    }

    private StringFormat stringFormat;

    public StringFormat getStringFormat() {
        return stringFormat;
    }

    public void setStringFormat(StringFormat value) {
        this.stringFormat = value;
    }

    /**
     * Final and created once; setRectangle copies into it via CloneTo.
     */
    private final RectangleF rectangle = new RectangleF();

    public RectangleF getRectangle() {
        return rectangle;
    }

    public void setRectangle(RectangleF value) {
        value.CloneTo(this.rectangle);
    }

    @Override
    protected void applyBrushEffect(RasterImage image, Bitmap bitmap, GraphicsRenderer g, TransformablePaint brush) {
        ImagingFont nativeFont = FontCache.getFont(this.font);
        try {
            RectangleD layoutRectangle = RectangleConverter.toRectangleFData(this.rectangle);
            // Whatever this returns, including null, goes straight to drawStringPenFormat;
            // TextPathOperation instead replaces a null result.
            StringFormat2 nativeStringFormat = StringFormatExtensions.toGdiStringFormat(this.stringFormat);
            g.drawStringPenFormat(this.text, nativeFont, brush, layoutRectangle, nativeStringFormat);
        } finally {
            // Disposed in finally, so the font is released even when conversion or drawing throws.
            nativeFont.dispose();
        }
    }
}
