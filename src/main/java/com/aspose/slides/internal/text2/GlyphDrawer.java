/*
 * Measures and draws text that uses SVG font glyphs. The text layout calls drawChar for each
 * character. drawChar looks up the glyph, draws its outline through drawGlyph, and returns the
 * character width so the caller can advance. The context, its matrix and an optional clip are
 * captured at construction and shared by every glyph drawn.
 */
package com.aspose.slides.internal.text2;

public class GlyphDrawer extends com.aspose.slides.internal.kerning.TextWidthCalculator
{
    private final com.aspose.slides.internal.units.Matrix2 matrix;
    private final com.aspose.slides.internal.path.PathContext context;
    private final com.aspose.slides.internal.drawingbase.ClipRegion clip;

    public GlyphDrawer(com.aspose.slides.internal.path.PathContext context, com.aspose.slides.internal.kerning.MeasureContext mctx, com.aspose.slides.internal.kerning.TextRunStyle style, com.aspose.slides.internal.drawingbase.ClipRegion clip)
    {
        super(mctx, style);
        this.matrix = context.getMatrix();
        this.context = context;
        this.clip = clip;
    }

    @Override
    public float drawChar(com.aspose.slides.internal.svgdom.ElementBase element, char ch, float x, float y, float angle,
                          com.aspose.slides.internal.fs.SizeF2 size)
    {
        com.aspose.slides.internal.svgfonts.GlyphElement glyph = getGlyphMetrics(ch);
        drawGlyph(element, glyph, x, y, angle, getScale(), size.copy());
        // The returned advance comes from getCharWidth, not from the drawn outline, so drawing
        // does not change the measurements.
        return getCharWidth(ch);
    }

    private void drawGlyph(com.aspose.slides.internal.svgdom.ElementBase element, com.aspose.slides.internal.svgfonts.GlyphElement glyph, float x, float y, float angle, float scale, com.aspose.slides.internal.fs.SizeF2 size)
    {
        // The glyph scale combines the font scale with Matrix2.getUnitScale().
        float glyphScale = scale * com.aspose.slides.internal.units.Matrix2.getUnitScale();
        com.aspose.slides.internal.drawing6.Matrix2 transform = new com.aspose.slides.internal.drawing6.Matrix2();
        // Glyph outlines are flipped vertically, then rotated and moved into place
        transform.scale(glyphScale, -glyphScale, 1);
        transform.rotate5(angle, 1);
        transform.translate5(x, y, 1);

        // The outline is built from the glyph's paths, resolved against the shared matrix, and
        // then moved into place by the transform.
        com.aspose.slides.internal.drawing6.Geometry path = com.aspose.slides.internal.path.PathConverter.buildPath(glyph.getGlyphPaths(matrix, size.copy()));
        path.transform(transform);

        // Without a clip, the glyph is painted normally. The paint source is the element's parent
        // when that parent is a TextStyle, and the element itself otherwise. With a clip, the
        // outline is passed to paintClipped together with the clip.
        if (clip == null)
        {
            com.aspose.slides.internal.svgdom.ElementBase color = element.parent;
            if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(color, com.aspose.slides.internal.textstyle.TextStyle.class))
                com.aspose.slides.internal.shapes.ShapePainter.paint(context, path, color, size.copy());
            else
                com.aspose.slides.internal.shapes.ShapePainter.paint(context, path, element, size.copy());
        }
        else
            com.aspose.slides.internal.shapes.ShapePainter.paintClipped(clip, path, context, element, size.copy());
    }
}
