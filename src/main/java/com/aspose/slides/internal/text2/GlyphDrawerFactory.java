/*
 * Text factory that renders text runs through glyph drawing. Its base is built from the context's
 * href, matrix, layout options and image source. Each created GlyphDrawer and TextRunRenderer
 * shares the same context and clip. Rectangles are delegated back to the context with that clip.
 */
package com.aspose.slides.internal.text2;

public class GlyphDrawerFactory extends com.aspose.slides.internal.kerning.TextFactoryBase
{
    private final com.aspose.slides.internal.path.PathContext context;
    private final com.aspose.slides.internal.drawingbase.ClipRegion clip;

    public GlyphDrawerFactory(com.aspose.slides.internal.path.PathContext context, com.aspose.slides.internal.drawingbase.ClipRegion clip)
    {
        super(context.getHref(), context.getMatrix(), context.getLayoutOptions(), context.getImageSource());
        this.context = context;
        this.clip = clip;
    }

    @Override
    protected com.aspose.slides.internal.kerning.TextWidthCalculator createCalculator(com.aspose.slides.internal.kerning.TextRunStyle style, com.aspose.slides.internal.kerning.MeasureContext mctx)
    {
        return new GlyphDrawer(context, mctx, style, clip);
    }

    @Override
    protected com.aspose.slides.internal.kerning.TextRunLayout createLayout(com.aspose.slides.internal.kerning.TextRunStyle style, com.aspose.slides.internal.graphics2.FontMetrics2 metrics)
    {
        // For small caps, the passed style itself is changed: the font size is divided by 1.3, so
        // 13 becomes 10, and the baseline is normalised. The metrics are rebuilt at the smaller
        // size with the same style and font.
        if (style.smallCaps)
        {
            style.fontSize /= (float)1.3;
            style.baseline = com.aspose.slides.ms.System.StringUtil.normalize(style.baseline);
            metrics = new com.aspose.slides.internal.graphics2.FontMetrics2(style.fontSize, metrics.getStyle(), metrics.getFont());
        }

        return new TextRunRenderer(context, metrics, context.getBaseStyle(), style, clip);
    }

    @Override
    protected void renderRect(com.aspose.slides.internal.shapes2.RectElement rect, com.aspose.slides.internal.fs.SizeF2 size)
    {
        // Rectangles skip glyph drawing and go straight to the context, with the factory's clip
        // attached.
        context.renderRect(rect, size.copy(), clip);
    }
}
