package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.Graphics;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.brushes.SolidBrush;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.processing.AutoCropProcessor;
import com.aspose.imaging.internal.processing.CachedRasterImage;
import com.aspose.imaging.system.collections.Generic.List;

final class TextMeasurement {
    private TextMeasurement() {
    }

    public static List<TextFragment> trimTrailingWhitespace(List<TextFragment> fragments) {
        List<TextFragment> maxTextHeightFragments = new List<TextFragment>();
        maxTextHeightFragments.addAll(fragments);

        for (int i = fragments.size() - 1; i > 0; i--) {
            if (!isWhitespace(fragments.get_Item(i))) {
                break;
            }

            maxTextHeightFragments.removeAt(i);
        }

        return maxTextHeightFragments;
    }

    public static boolean isWhitespace(TextFragment textFragment) {
        String fragment = textFragment.getText();
        return (" ".equals(fragment) || "\r".equals(fragment) || "\t".equals(fragment) || "\n".equals(fragment) || StringUtils2.areEqual(fragment, CharUtils.charToString('\u0003')));
    }

    public static Rectangle getContentBounds(RasterImage rasterImage, Color emptyColor) {
        AutoCropProcessor calculator = new AutoCropProcessor(rasterImage, emptyColor.toArgb());
        RectangleProcessor.process(rasterImage.getBounds(), calculator);

        int y = calculator.hasBounds() ? calculator.getTop() : 0;
        int x = calculator.hasBounds() ? calculator.getLeft() : 0;
        int bottom = calculator.hasBounds() ? calculator.getReverseTop() : rasterImage.getBounds().getBottom();
        int right = calculator.hasBounds() ? calculator.getReverseLeft() : rasterImage.getBounds().getRight();

        Rectangle contentBounds = new Rectangle(x, y, right- x, bottom - y);

        return contentBounds;
    }

    public static Rectangle measureText(String text, Font font) {
        SizeF imageSize = Graphics.measureString(font, text);
        int imageWidth = MathUtils.max(1, Base64Encoder.toInt32(Float.valueOf(imageSize.getWidth())));
        int imageHeight = MathUtils.max(1, Base64Encoder.toInt32(Float.valueOf(imageSize.getHeight())));

        final CachedRasterImage buffer = new CachedRasterImage(null, imageWidth, imageHeight);
        try {
            Graphics graphics = new Graphics(buffer);
            graphics.beginUpdate();
            graphics.clear(Color.getTransparent());
            graphics.drawStringAt(text, font, new SolidBrush(Color.getRed()), 0.0f, 0.0f);
            graphics.endUpdate();
            return TextMeasurement.getContentBounds(buffer, Color.getTransparent());

        } finally {
            buffer.close();
        }
    }
}
