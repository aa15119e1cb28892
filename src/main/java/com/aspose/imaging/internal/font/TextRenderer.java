package com.aspose.imaging.internal.font;

import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.enums.ValueHolder;

/**
 * Draws text through a glyph renderer chosen by the text rendering mode.
 */
public class TextRenderer {
    /**
     * Draws a text.
     *
     * @param context       Graphics context object
     * @param t             text string
     * @param font          font object
     * @param paint         solid brush of text color
     * @param boundingRect  text bounding rectangle
     * @param layoutOptions Drawing options
     */
    public static void drawText(GraphicsRenderer context,
                                String t, ImagingFont font, TransformablePaint paint,
                                RectangleD boundingRect,
                                StringFormat2 layoutOptions) {
        drawTextWithLayout(
                context,
                t,
                font,
                paint,
                boundingRect.getX(),
                boundingRect.getY(),
                boundingRect.getWidth(),
                boundingRect.getHeight(),
                layoutOptions);
    }

    /**
     * Draws a text.
     *
     * @param context Graphics context object
     * @param t       text string
     * @param font    font object
     * @param paint   solid brush of text color
     * @param left    Left position of text layer
     * @param top     Top position of text layer
     */
    public static void drawText(GraphicsRenderer context,
                                String t, ImagingFont font, TransformablePaint paint,
                                float left,
                                float top) {
        // Infinite width and height leave the layout unbounded; a null format is replaced with a
        // default one in drawTextImpl.
        drawTextWithLayout(
                context,
                t,
                font,
                paint,
                left,
                top,
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                null);
    }

    /**
     * Draws a text.
     *
     * @param context       Graphics context object
     * @param t             text string
     * @param font          font object
     * @param paint         solid brush of text color
     * @param left          Left position of text layer
     * @param top           Top position of text layer
     * @param layoutOptions Drawing options
     */
    public static void drawText(GraphicsRenderer context,
                                String t, ImagingFont font, TransformablePaint paint,
                                float left,
                                float top,
                                StringFormat2 layoutOptions) {
        drawTextWithLayout(
                context,
                t,
                font,
                paint,
                left,
                top,
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                layoutOptions);
    }

    /**
     * Draws a text.
     *
     * @param context       Graphics context object
     * @param t             text string
     * @param font          font object
     * @param paint         solid brush of text color
     * @param left          Left position of text layer
     * @param top           Top position of text layer
     * @param width         Layout width
     * @param height        Layout height
     * @param layoutOptions Drawing options
     */
    private static void drawTextWithLayout(GraphicsRenderer context,
                                           String t, ImagingFont font, TransformablePaint paint,
                                           float left,
                                           float top,
                                           float width,
                                           float height,
                                           StringFormat2 layoutOptions) {
        // Always uses horizontal flow; the vertical flag is passed as false.
        drawTextImpl(context, t, font, paint, left, top, width, height, layoutOptions, false);
    }

    private static void drawTextDefault(
            GraphicsRenderer context,
            String text,
            ImagingFont fontInfo,
            TransformablePaint fontPaint,
            float rectLeft,
            float rectTop,
            float width,
            float height,
            StringFormat2 layoutOptions) {

        GlyphRenderer renderer = new GlyphRenderer() {
            @Override
            public void prepare() {
            }

            @Override
            public SizeF2 layoutGlyph(int current, int last, ValueHolder<Float> left, ValueHolder<Float> top, StringFormat2 layoutInfo) {
                // Default mode does no context setup in prepare.
                return layoutGlyphVertical(current, last, left, top, layoutInfo);
            }
        };

        //Draw text
        renderer.drawString(
                context,
                text,
                fontInfo,
                rectLeft,
                rectTop,
                fontPaint instanceof SolidBrush2 ? ((SolidBrush2) fontPaint).getColor() : ArgbColor.getDefault(),
                layoutOptions);
    }

    /**
     * Draws a text.
     *
     * @param context       Graphics context object
     * @param text          text string
     * @param font          font object
     * @param paint         solid brush of text color
     * @param left          Left position of text layer
     * @param top           Top position of text layer
     * @param width         Layout width
     * @param height        Layout height
     * @param layoutOptions Drawing options
     */
    private static void drawTextMode1(GraphicsRenderer context,
                                      String text, ImagingFont font, TransformablePaint paint,
                                      float left,
                                      float top,
                                      float width,
                                      float height,
                                      StringFormat2 layoutOptions) {

        GlyphRenderer renderer = new GlyphRenderer() {
            @Override
            public SizeF2 layoutGlyph(int current, int last, ValueHolder<Float> left, ValueHolder<Float> top, StringFormat2 layoutInfo) {
                return layoutGlyphVertical(current, last, left, top, layoutInfo);
            }

            @Override
            public void prepare() {
                // text font rendering mode
                getContext().setAntialiasing(3);
            }
        };

        //Draw text
        renderer.drawString(
                context,
                text,
                font,
                left,
                top,
                paint instanceof SolidBrush2 ? ((SolidBrush2) paint).getColor() : ArgbColor.getDefault(),
                layoutOptions);
    }

    /**
     * Draws a text.
     *
     * @param context       Graphics context
     * @param text          String for displaying
     * @param font          Font for the text
     * @param paint         Solid brush of text
     * @param left          Left position of text layer
     * @param top           Top position of text layer
     * @param width         Layout width
     * @param height        Layout height
     * @param layoutOptions Drawing options
     */
    private static void drawTextMode2(GraphicsRenderer context,
                                      String text, ImagingFont font, TransformablePaint paint,
                                      float left,
                                      float top,
                                      float width,
                                      float height,
                                      StringFormat2 layoutOptions) {
        GlyphRenderer renderer = new GlyphRenderer() {
            @Override
            public SizeF2 layoutGlyph(int current, int last, ValueHolder<Float> left, ValueHolder<Float> top, StringFormat2 layoutInfo) {
                return layoutGlyphVertical(current, last, left, top, layoutInfo);
            }

            @Override
            public void prepare() {
                // text font rendering mode
                getContext().setAntialiasing(3);
            }
        };

        //Draw text
        renderer.drawString(
                context,
                text,
                font,
                left,
                top,
                paint instanceof SolidBrush2 ? ((SolidBrush2) paint).getColor() : ArgbColor.getDefault(),
                layoutOptions);
    }

    /**
     * Draws a text.
     *
     * @param context       Graphics context object
     * @param text          text string
     * @param font          font object
     * @param paint         solid brush of text color
     * @param left          Left position of text layer
     * @param top           Top position of text layer
     * @param width         Layout width
     * @param height        Layout height
     * @param layoutOptions Drawing options
     */
    private static void drawTextMode3(GraphicsRenderer context,
                                      String text, ImagingFont font, TransformablePaint paint,
                                      float left,
                                      float top,
                                      float width,
                                      float height,
                                      StringFormat2 layoutOptions) {
        GlyphRenderer renderer = new GlyphRenderer() {
            @Override
            public SizeF2 layoutGlyph(int current, int last, ValueHolder<Float> left, ValueHolder<Float> top, StringFormat2 layoutInfo) {
                return layoutGlyphVertical(current, last, left, top, layoutInfo);
            }

            @Override
            public void prepare() {
                // text font rendering mode
                getContext().setAntialiasing(4);
                // Modes 3 and 4 also set line join and stroke hint besides the antialiasing level.
                getContext().setLineJoin(2);
                getContext().setStrokeHint(6);
            }
        };

        //Draw text
        renderer.drawString(
                context,
                text,
                font,
                left,
                top,
                paint instanceof SolidBrush2 ? ((SolidBrush2) paint).getColor() : ArgbColor.getDefault(),
                layoutOptions);
    }

    /**
     * Draws a text.
     *
     * @param context       Graphics context object
     * @param text          text string
     * @param font          font object
     * @param paint         solid brush of text color
     * @param left          Left position of text layer
     * @param top           Top position of text layer
     * @param width         Layout width
     * @param height        Layout height
     * @param layoutOptions Drawing options
     */
    private static void drawTextMode4(GraphicsRenderer context,
                                      String text, ImagingFont font, TransformablePaint paint,
                                      float left,
                                      float top,
                                      float width,
                                      float height,
                                      StringFormat2 layoutOptions) {

        GlyphRenderer renderer = new GlyphRenderer() {
            @Override
            public SizeF2 layoutGlyph(int current, int last, ValueHolder<Float> left, ValueHolder<Float> top, StringFormat2 layoutInfo) {
                return layoutGlyphVertical(current, last, left, top, layoutInfo);
            }

            @Override
            public void prepare() {
                // text font rendering mode
                getContext().setAntialiasing(4);
                getContext().setLineJoin(2);
                getContext().setStrokeHint(6);
            }
        };

        //Draw text
        renderer.drawString(
                context,
                text,
                font,
                left,
                top,
                paint instanceof SolidBrush2 ? ((SolidBrush2) paint).getColor() : ArgbColor.getDefault(),
                layoutOptions);
    }

    /**
     * Draws a text.
     *
     * @param context       Graphics context object
     * @param text          text string
     * @param font          font object
     * @param paint         solid brush of text color
     * @param left          Left position of text layer
     * @param top           Top position of text layer
     * @param width         Layout width
     * @param height        Layout height
     * @param layoutOptions Drawing options
     */
    private static void drawTextMode5(GraphicsRenderer context,
                                      String text, ImagingFont font, TransformablePaint paint,
                                      float left,
                                      float top,
                                      float width,
                                      float height,
                                      StringFormat2 layoutOptions) {
        GlyphRenderer renderer = new GlyphRenderer() {
            @Override
            public SizeF2 layoutGlyph(int current, int last, ValueHolder<Float> left, ValueHolder<Float> top, StringFormat2 layoutInfo) {
                return layoutGlyphVertical(current, last, left, top, layoutInfo);
            }

            @Override
            public void prepare() {
                // text font rendering mode
                getContext().setAntialiasing(3);
            }
        };

        //Draw text
        renderer.drawString(
                context,
                text,
                font,
                left,
                top,
                paint instanceof SolidBrush2 ? ((SolidBrush2) paint).getColor() : ArgbColor.getDefault(),
                layoutOptions);
    }

    private static void drawTextImpl(GraphicsRenderer context,
                                     String t,
                                     ImagingFont font,
                                     TransformablePaint paint,
                                     float left,
                                     float top,
                                     float width,
                                     float height,
                                     StringFormat2 layoutOptions,
                                     boolean isVertical) {
        // The rendering mode is read from the context's stroke cap value, and it selects which
        // draw mode is used.
        int textRenderingMode = context.getStrokeCap();
        if (layoutOptions == null)
            layoutOptions = new StringFormat2();
        if (isVertical)
            layoutOptions.setFormatFlags(layoutOptions.getFormatFlags() | 1);
        switch (textRenderingMode) {
            case 1:
                drawTextMode1(context, t, font, paint, left, top, width, height, layoutOptions);
                break;
            case 2:
                drawTextMode2(context, t, font, paint, left, top, width, height, layoutOptions);
                break;
            case 3:
                drawTextMode3(context, t, font, paint, left, top, width, height, layoutOptions);
                break;
            case 4:
                drawTextMode4(context, t, font, paint, left, top, width, height, layoutOptions);
                break;
            case 5:
                drawTextMode5(context, t, font, paint, left, top, width, height, layoutOptions);
                break;
            default:
                // Any mode other than 1 to 5, including 0, uses the default drawing.
                drawTextDefault(context, t, font, paint, left, top, width, height, layoutOptions);
        }
    }
}
