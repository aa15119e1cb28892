/*
 * Builds vector outlines for text and simple shapes as a tree of path elements. buildGlyphPath
 * picks a font that covers the text and turns each visible character into a child GlyphPath via
 * fromGlyph. Each child gets its own matrix that scales by font size over 20480 and shifts along
 * the line by the accumulated advance, kerning and spacing. fromGlyph converts a glyph's on-curve
 * and off-curve points into closed Contour segments with the y axis negated. The static factories
 * wrap a single Contour, while transform and copy treat every child as a Contour.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.fonts2.CachedGlyph;
import com.aspose.slides.internal.fonts2.CmapTable2;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.fonts2.RenderContext2;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.internal.pen.Brush;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.internal.pen.TexturedPen;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.util.Platform;
import com.aspose.slides.internal.util.Rounding;
import com.aspose.slides.internal.util.UnitConverter;
import com.aspose.slides.ms.System.MathHelper;

public class GlyphPath extends Anchor implements Linkable {
    private static float defaultLength = 0;

    private Pen2 fontParams;

    public final Pen2 getFontParams()
    {
        return fontParams;
    }

    public final void setFontParams(Pen2 value)
    {
        fontParams = value;
    }

    private Brush brush;

    public final Brush getBrush()
    {
        return brush;
    }

    public final void setBrush(Brush value)
    {
        brush = value;
    }

    private GlyphPath nextPath;

    @Override
    public final GlyphPath getNextPath()
    {
        return nextPath;
    }

    public final void setNextPath(GlyphPath value)
    {
        nextPath = value;
    }

    private Matrix matrix;

    @Override
    public final Matrix getMatrix()
    {
        return matrix;
    }

    public final void setMatrix(Matrix value)
    {
        matrix = value;
    }

    private int maxDepth = 13;

    public final int getMaxDepth()
    {
        return maxDepth;
    }

    public final void setMaxDepth(int value)
    {
        maxDepth = value;
    }


    private int flags = 0;

    public final int getFlags()
    {
        return flags;
    }

    public final void setFlags(int value)
    {
        flags = value;
    }

    /**
     * Only the last child decides: an empty path is open, a trailing Contour reports its own flag,
     * a trailing nested GlyphPath is asked recursively, and any other element counts as open.
     */
    public final boolean isClosed()
    {
        if (count() == 0) return false;

        Element2 element = elementAt(count() - 1);
        Contour contour = TypeChecks.as(element, Contour.class);
        if (contour != null) return contour.isClosed();

        GlyphPath glyphPath = TypeChecks.as(element, GlyphPath.class);
        if (glyphPath != null) return glyphPath.isClosed();

        return false;
    }


    private FontKey key;

    public final FontKey getKey()
    {
        return key;
    }

    public final void setKey(FontKey value)
    {
        key = value;
    }


    public GlyphPath() {
    }

    public GlyphPath(Pen2 fontParams) {
        this.fontParams = fontParams;
    }

    /**
     * Builds a glyph path from PointF2 and close path flag.
     *
     * @param points PointF2 array.
     * @param closePath Close path flag.
     * @return Created glyph path.
     */
    public static GlyphPath fromPaths(PointF2[] points, boolean closePath)
    {
        // Each of these factories returns a path holding exactly one Contour.
        GlyphPath path = new GlyphPath();
        path.add(Contour.fromPoints(points, closePath));
        return path;
    }

    /**
     * Builds a glyph path from Rectangle.
     *
     * @param rect The rectangle.
     * @return Created glyph path.
     */
    public static GlyphPath fromRectangle(FloatRectangle rect)
    {
        GlyphPath path = new GlyphPath();
        path.add(Contour.fromRect(rect.copy()));
        return path;
    }

    /**
     * Creates a glyph path that represents a line between two points.
     *
     * @param startPoint First point.
     * @param endPoint Second point.
     * @return Created glyph path.
     */
    public static GlyphPath combine(PointF2 startPoint, PointF2 endPoint)
    {
        GlyphPath path = new GlyphPath();
        path.add(Contour.combine(startPoint.getPath(), endPoint.getPath()));
        return path;
    }

    /**
     * Creates a GlyphPath that represents text and brush.
     *
     * @param group Text utility group.
     * @return Created glyph path.
     */
    public static GlyphPath fromRun(Group group) {
        // Pulls text, font, brush, pen and spacing from the group and delegates, so the group's
        // pen object may have its width changed by buildGlyphPath.
        return buildGlyphPath(group.getText(), group.getFont(), group.getBrush(), group.getPen(), group.getSpacing());
    }

    /**
     * Every child matrix scales by scale = size / 20480, so a 12-point font gives 12 / 20480,
     * about 0.000586, and spacing and pen width are divided by scale to match.
     */
    public static GlyphPath buildGlyphPath(String text, FontMetrics2 font, Brush brush, Pen2 pen, float spacing) {
        FontMetrics2 current = font;
        // The requested font is replaced by findFallbackFont when it lacks a glyph for any
        // character, or when the platform id is 2 and the font file name contains ".ttc".
        if (!hasAllGlyphs(current, text) || (Platform.getPlatformId() == 2 && font.getFont().getFileName().contains(".ttc"))) {
            current = findFallbackFont(current, text);
        }

        float sy = 20480f;
        float scale = current.getSize() / sy;

        // A pen whose brush is a TexturedPen with a tiled texture is dropped, so the text gets no
        // outline pen in that case.
        if (pen != null && TypeChecks.isInstance(pen.getBrush(), TexturedPen.class) &&
                ((TexturedPen)pen.getBrush()).getTexture().isTiled()) {
            pen = null;
        }

        // Width 1 is kept as is; any other width is divided by scale on the passed pen object
        // itself, e.g. width 2 at scale 0.000586 becomes about 3413.
        if (pen != null && pen.getWidth() != 1) {
            pen.setWidth(pen.getWidth() / scale);
        }

        FontRecord fnt = current.getFont();
        CmapTable2 table = new CmapTable2(fnt, false);

        // Parse glyphs
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            table.getGlyphIndex(ch);
        }

        Dictionary glyphIndex = table.buildCharMap();
        GlyphPath gp = new GlyphPath();
        float shiftY = 0;
        // Integer.MIN_VALUE means no glyph has been placed yet, so the first glyph gets no
        // kerning; whitespace and unmapped characters do not reset it, so kerning pairs span
        // across them.
        int previousIndex = Integer.MIN_VALUE;

        // Add glyphs
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Whitespace and characters the table maps to -1 get no child path but still advance
            // the running offset below.
            if (!isWhitespace(ch)) {
                int index = table.getGlyphIndex(ch);
                if (index != -1) {
                    GlyphPath glygPath = fromGlyph((RenderContext2) glyphIndex.get_Item(index));
                    glygPath.setBrush(brush);
                    glygPath.setFontParams(pen);
                    glygPath.setMatrix(new Matrix());
                    glygPath.getMatrix().scale(scale, scale, 0);

                    // Kerning uses the glyph index from the font's table reader, not the cmap
                    // index used to fetch the outline.
                    int currentIndex = fnt.getTableReader().lookupChar(ch).getIndex();

                    if (previousIndex != Integer.MIN_VALUE) {
                        // Both indices are widened to unsigned longs before the kerning lookup,
                        // and the result is scaled by 1024 over the font's style flags, the same
                        // conversion used for the advance.
                        double kern = fnt.getKerningValue(previousIndex & 0xffffffffL, currentIndex & 0xffffffffL) * 1024.0 / fnt.getStyleFlags();
                        shiftY += (float) UnitConverter.pointsToTwips(kern);
                    }
                    previousIndex = currentIndex;
                    // The running offset goes into the x translation, while y is always shifted by
                    // the fixed 20480.
                    glygPath.getMatrix().translate(shiftY, sy, 0);
                    gp.add(glygPath);
                }
            }

            // The advance is added for every character, visible or not; spacing applies only when
            // its magnitude exceeds 0.005 and is divided by scale, so spacing 1 at scale 0.000586
            // adds about 1707.
            shiftY += (float) UnitConverter.pointsToTwips(fnt.getTableReader().lookupChar(ch).getAdvance() * 1024 / fnt.getStyleFlags());
            if (MathHelper.abs(spacing) > 0.005)
                shiftY += spacing / scale;
        }

        // The outer path carries the same brush and pen as its children.
        gp.setBrush(brush);
        gp.setFontParams(pen);
        return gp;
    }

    /**
     * An empty string returns true; otherwise the first character whose lookup equals the font's
     * missing glyph makes it false.
     */
    public static boolean hasAllGlyphs(FontMetrics2 fontMetrics, String text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (fontMetrics.getFont().getTableReader().lookupChar(ch).equals(fontMetrics.getFont().getTableReader().getMissingGlyph()))
                return false;
        }
        return true;
    }

    public static FontMetrics2 findFallbackFont(FontMetrics2 srcFont, String text) {
        // Candidates are tried in this order; one is accepted only if the registry returns a font
        // whose full name contains the requested name, which rejects substitutes, and that covers
        // every character.
        for (String name : new String[] { "Arial Unicode MS", "Arial", "Calibri", "MS PGothic", "MS Gothic", "Times New Roman", "Cambria Math", "SimSun", "Segoe UI",
                "Microsoft YaHei", "Gulim", "Helvetica", "Helv", "DejaVu Sans", "Liberation Serif", "FreeSans" }) {
            FontMetrics2 font = FontRegistry.getInstance().findStyledFont(name, srcFont.getSize(), srcFont.getStyle());
            if (font != null && font.getFont().getFullName().contains(name) && hasAllGlyphs(font, text))
                return font;
        }
        // When no candidate qualifies, the system default font at the same size and style is
        // returned without checking its coverage.
        return FontRegistry.getInstance().findStyledFont(FontRegistry.getInstance().getSystemFonts().getDefaultName(), srcFont.getSize(), srcFont.getStyle());
    }

    /**
     * Only these five characters count as whitespace here; tabs and line breaks are not included,
     * so they get a child path whenever the table maps them.
     */
    private static boolean isWhitespace(char ch) {
        return
                (ch == ' ') ||
                        (ch == (char)0x200b) || // ZERO WIDTH SPACE (ZWSP)
                        (ch == (char)0x200c) || // ZERO WIDTH NON-JOINER (ZWNJ)
                        (ch == (char)0x200d) || // ZERO WIDTH JOINER (ZWJ)
                        (ch == (char)0xFEFF); // (BOM) ZERO WIDTH NO-BREAK SPACE (ZWNBS)
    }

    /**
     * Walks the glyph's point list from getScale once, starting a contour at the first point,
     * which is also marked as a contour end; y values are negated throughout.
     */
    public static GlyphPath fromGlyph(RenderContext2 glyph) {
        GlyphPath subPath = new GlyphPath();
        Contour contour = new Contour();
        glyph.setCurrentGlyph(glyph.getScale().get(0));

        glyph.getCurrentGlyph().setContourEnd(true);
        CachedGlyph control = glyph.getCurrentGlyph();
        PolyPath poly = new PolyPath(new float[]{ glyph.getCurrentGlyph().getX(), -glyph.getCurrentGlyph().getY() });
        contour.addSegment(poly);

        // The loop runs to size inclusive; at a contour end or past the last point, the next point
        // comes through replaceCurrentGlyph, with null once the list is exhausted.
        for (int ptIndex = 1; ptIndex <= glyph.getScale().size(); ptIndex++) {
            CachedGlyph repl;

            if (ptIndex < glyph.getScale().size() && !control.isContourEnd()) {
                repl = glyph.getScale().get(ptIndex);
            } else {
                repl = glyph.replaceCurrentGlyph(ptIndex < glyph.getScale().size() ? glyph.getScale().get(ptIndex) : null);
            }

            // On-curve and control-flagged points become straight PolyPath points.
            if (repl.isOnCurve() || repl.isControlPoint()) {
                poly = new PolyPath(new float[]{ repl.getX(), -repl.getY() });
                contour.addSegment(poly);
            } else {
                CachedGlyph next;

                if (ptIndex + 1 < glyph.getScale().size() && !repl.isContourEnd()) {
                    next = glyph.getScale().get(ptIndex + 1);
                } else {
                    next = glyph.replaceCurrentGlyph(ptIndex + 1 < glyph.getScale().size() ? glyph.getScale().get(ptIndex + 1) : null);
                }

                // An off-curve point followed by an on-curve point yields one CubicCurve from the
                // previous point through the off-curve point to the on-curve one, and ptIndex is
                // advanced an extra step because that on-curve point is consumed here.
                if (next.isOnCurve()) {
                    CubicCurve tmp = new CubicCurve(
                            new PointF2(control.getX(), -control.getY()),
                            new PointF2(repl.getX(), -repl.getY()),
                            new PointF2(next.getX(), -next.getY())
                    );
                    contour.addSegment(tmp);

                    control = repl;
                    repl = next;
                    ptIndex++;
                } else {
                    // Two off-curve points in a row get an implied point halfway between them: for
                    // repl x=100 and next x=140, midX is 20 and the new point sits at x=120; the
                    // curve ends there, and next is read again on the following iteration.
                    int midX = Rounding.roundToInt((next.getX() - repl.getX()) / 2.0f);
                    int midY = Rounding.roundToInt((next.getY() - repl.getY()) / 2.0f);

                    CachedGlyph temp = new CachedGlyph(
                            midX,
                            midY,
                            repl.getX() + midX,
                            repl.getY() + midY,
                            true,
                            false);

                    CubicCurve curve = new CubicCurve(
                            new PointF2(control.getX(), -control.getY()),
                            new PointF2(repl.getX(), -repl.getY()),
                            new PointF2(temp.getX(), -temp.getY())
                    );
                    contour.addSegment(curve);

                    control = repl;
                    repl = temp;
                }
            }

            // Extract contour if we reach end-marker.
            if (control.isContourEnd()) {
                // After closing, repl is reloaded from the list so the new contour starts at the
                // point at ptIndex.
                contour = addContour(contour, subPath);

                if (ptIndex < glyph.getScale().size())
                    repl = glyph.getScale().get(ptIndex);
            }

            control = repl;
        }

        // A current glyph still set after the loop is appended as a final point before the last
        // contour is closed and added.
        if (glyph.getCurrentGlyph() != null) {
            contour.addSegment(new PolyPath(new float[]{glyph.getCurrentGlyph().getX(), -glyph.getCurrentGlyph().getY()}
            ));
        }

        addContour(contour, subPath);

        return subPath;
    }

    /**
     * Marks the contour closed, attaches it to result and returns a fresh Contour, so callers must
     * reassign their contour variable to keep building.
     */
    private static Contour addContour(Contour contour, GlyphPath result) {
        contour.setClosed(true);
        result.add(contour);
        return new Contour();
    }

    /**
     * Each child is cast to Contour, so this applies only to paths whose children are all
     * Contours.
     */
    public final void transform(Matrix matrix)
    {
        for (int i = 0; i < count(); i++)
            ((Contour)elementAt(i)).transform(matrix);
    }

    /**
     * The copy shares the pen, brush, next path and matrix references with the original and adds
     * Contour.copy() of each child; maxDepth and key keep their defaults in the copy.
     */
    public final GlyphPath copy()
    {
        GlyphPath result = new GlyphPath();
        result.fontParams = fontParams;
        result.brush = brush;
        result.nextPath = nextPath;
        result.matrix = matrix;
        result.setFlags(flags);
        for (int i = 0; i < count(); i++)
            result.add(((Contour)elementAt(i)).copy());

        return result;
    }
}
