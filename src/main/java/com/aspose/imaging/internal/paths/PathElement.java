/*
 * A stroked or filled path node holding a pen, brush, fill mode and style, whose children are
 * CurveSegment figures or nested PathElement nodes. Factories wrap a single figure built from
 * points, a rectangle, a line or a point. The text factories turn characters or glyph ids into one
 * PathElement per glyph, each with its own scale-and-advance matrix, under a line node sharing the
 * same pen and brush. Visiting brackets the children with visitStroke and leaveStroke, and
 * transforms, copies and bounds recurse through the child tree.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.elements2.TransformablePage;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fonts2.FontData;
import com.aspose.imaging.internal.glyphs.GlyphBuilder;
import com.aspose.imaging.internal.glyphs.GlyphEntry;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.FillMode;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public class PathElement extends TransformablePage {
    private Pen2 pen;
    private Brush2 brush;
    private int fillMode = 0;
    private TextSegment2 style;

    public PathElement() {
    }

    public PathElement(Pen2 pen) {
        this.pen = pen;
    }

    public Pen2 getPen() {
        return pen;
    }

    public void setPen(Pen2 pen) {
        this.pen = pen;
    }

    public Brush2 getBrush() {
        return brush;
    }

    public void setBrush(Brush2 brush) {
        this.brush = brush;
    }

    public int getFillMode() {
        return fillMode;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    /**
     * Looks only at the last child: a CurveSegment answers with its closed flag and a nested
     * PathElement is asked recursively. No children, or any other node type, yields false.
     */
    public boolean isLastClosed() {
        if (getChildCount() == 0) return false;
        PageNode last = getChild(getChildCount() - 1);
        CurveSegment c = ValueConverter.tryCast(last, CurveSegment.class);
        if (c != null) return c.isClosed();
        PathElement p = ValueConverter.tryCast(last, PathElement.class);
        if (p != null) return p.isLastClosed();
        return false;
    }

    public TextSegment2 getStyle() {
        return style;
    }

    public void setStyle(TextSegment2 style) {
        this.style = style;
    }

    /**
     * Hidden elements produce no visitor calls; otherwise stroke start, children, then stroke end.
     */
    @Override
    public void accept(ElementVisitor visitor) {
        if (isVisible()) {
            visitor.visitStroke(this);
            super.accept(visitor);
            visitor.leaveStroke(this);
        }
    }

    public static PathElement fromPoints(PathPoint[] points, boolean closed) {
        PathElement p = new PathElement();
        p.addChild(CurveSegment.fromPoints(points, closed));
        return p;
    }

    public static PathElement fromRect(RectangleD rectangle) {
        PathElement p = new PathElement();
        p.addChild(CurveSegment.fromRect(rectangle));
        return p;
    }

    /**
     * The rectangle is passed through normalize before it becomes a closed figure, whereas
     * fromRect alone uses it as given.
     */
    public static PathElement fromRectWithPen(RectangleD rectangle, Pen2 pen) {
        PathElement p = PathElement.fromRect(rectangle.normalize());
        p.pen = pen;
        return p;
    }

    public static PathElement fromLine(PathPoint point1, PathPoint point2) {
        PathElement p = new PathElement();
        p.addChild(CurveSegment.fromLine(point1, point2));
        return p;
    }

    /**
     * Draws a point as a closed 2 by 2 square centred on it, e.g. (5, 5) becomes the square from
     * (4, 4) to (6, 6).
     */
    public static PathElement fromPoint(PathPoint value, Pen2 pen) {
        PathElement p = PathElement.fromRect(new RectangleD(value.getX() - 1, value.getY() - 1, 2, 2));
        p.pen = pen;
        return p;
    }

    public static PathElement fromGeometry(TextItem geometry) {
        return PathElement.fromText(geometry.getText(), geometry.getFont());
    }

    /**
     * scale maps glyph outline units to the font size: a size of 12 gives 12 / 20480, about
     * 0.000586. A pen whose width is not 1 is widened by 1 / scale in place. The caller's pen
     * object is therefore changed, and its width times scale equals the original width.
     */
    public static PathElement fromGlyphs(int[] glyphs, FontMetrics2 font, Brush2 brush, Pen2 pen) {
        float scale = font.getSize() / 20480.0F;
        {
            if (pen != null) {
                if (pen.getWidth() != 1) {
                    pen.setWidth(pen.getWidth() / scale);
                }
            }
        }

        FontData fontFile = font.getFont();
        GlyphBuilder builder = new GlyphBuilder(fontFile, false);

        for (int g : glyphs) {
            builder.addGlyph(g);
        }

        // Entries are looked up by i + 1, so the code relies on the builder keying glyphs from 1
        // in the order they were added.
        AttributeMap glyphDict = builder.build();
        float advance = 0;

        PathElement linePage = new PathElement();

        for (int i = 0; i < glyphs.length; i++) {
            GlyphEntry glyphEntry = (GlyphEntry) glyphDict.get(i + 1);
            PathElement glyphPage = glyphEntry.toPathElement();
            glyphPage.brush = brush;
            glyphPage.pen = pen;

            {
                {
                    Matrix2 matrix = new Matrix2();
                    {
                        // The matrix is attached first and then scaled and translated, so the
                        // glyph sees both changes through the same instance.
                        glyphPage.setMatrix(matrix);
                        matrix.scale(scale, scale, 0);
                        matrix.translate(advance, 0, 0);
                    }
                }
            }

            linePage.addChild(glyphPage);

            // Each glyph's advance, measured from its outline by OutlineBuilder, shifts the next
            // glyph; the last glyph's advance is not needed.
            if (i < glyphs.length - 1) {
                advance += new OutlineBuilder().visitElement(glyphPage).getAdvance();
            }
        }

        linePage.brush = brush;
        linePage.pen = pen;

        return linePage;
    }

    /**
     * Same scaling and pen adjustment as fromGlyphs. Characters are first all registered with the
     * builder, then each non-space character is mapped again to its glyph id to find its entry.
     */
    public static PathElement fromText(String text, FontMetrics2 font, Brush2 brush, Pen2 pen) {
        float scale = (font.getSize() / 20480.0F);
        if (pen != null) {
            if (pen.getWidth() != 1) {
                pen.setWidth(pen.getWidth() / scale);
            }
        }

        FontData fontFile = font.getFont();
        GlyphBuilder builder = new GlyphBuilder(fontFile, false);

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.addChar(c);
        }

        AttributeMap glyphDict = builder.build();
        float advance = 0;

        PathElement linePage = new PathElement();

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Spaces and no-break spaces get no glyph node but still advance the position below.
            if (c != ' ' && c != '\u00a0') {
                int glyph = builder.addChar(c);
                GlyphEntry glyphEntry = (GlyphEntry) glyphDict.get(glyph);
                PathElement glyphPage = glyphEntry.toPathElement();
                glyphPage.brush = brush;
                glyphPage.pen = pen;

                {
                    {
                        {
                            {
                                glyphPage.setMatrix(new Matrix2());
                                glyphPage.getMatrix().scale(scale, scale, 0);
                                // Unlike fromGlyphs, each glyph is also translated by 20480 along
                                // y.
                                glyphPage.getMatrix().translate(advance, 20480.0F, 0);
                            }
                        }
                    }

                    linePage.addChild(glyphPage);
                }
            }

            // The advance comes from the font's character map in font units, scaled by 1024 /
            // unitsPerEm and converted with pointsToTwips; e.g. an advance of 1000 in a 2048-unit
            // font gives 500 before conversion.
            advance += (float) UnitConverter.pointsToTwips(fontFile.getCharMap().lookup(c).getAdvance() * 1024.0 / fontFile.getUnitsPerEm());
        }

        linePage.brush = brush;
        linePage.pen = pen;

        return linePage;
    }

    public static PathElement fromText(String text, FontMetrics2 font) {
        return PathElement.fromText(text, font, null, null);
    }

    /**
     * Children must be CurveSegment or PathElement; any other node type makes the cast throw
     * ClassCastException. Nested elements recurse down to their figures.
     */
    public void applyTransform(Matrix2 matrix) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            PageNode child = getChild(i);
            CurveSegment c = ValueConverter.tryCast(child, CurveSegment.class);
            if (c != null) {
                c.applyTransform(matrix);
            } else {
                ((PathElement) child).applyTransform(matrix);
            }
        }
    }

    /**
     * Pen, brush, content, matrix and fill mode are assigned by reference, so the copy shares
     * those objects; only the child figures and nested elements are copied deeply.
     */
    public PathElement copy() {
        PathElement element = new PathElement();
        {
            element.pen = pen;
            element.brush = this.brush;
            element.content = this.content;
            element.matrix = this.matrix;
            element.fillMode = fillMode;
            int count = getChildCount();
            {
                for (int i = 0; i < count; i++) {
                    element.addChild(PathElement.copyElement(getChild(i)));
                }
            }
        }
        return element;
    }

    /**
     * Each child's bounds are gathered under the same matrix. The first child seeds both output
     * points and later children only widen them, so with no children the arrays are left as given.
     */
    @Override
    public void computeBounds(PathPoint[] max, PathPoint[] min, Matrix2 matrix) {
        PathPoint minP = new PathPoint(0, 0), maxP = new PathPoint(0, 0);
        int count = getChildCount();
        {
            for (int i = 0; i < count; i++) {
                PathPoint[] minRef = new PathPoint[]{minP};
                PathPoint[] maxRef = new PathPoint[]{maxP};
                getChild(i).computeBounds(minRef, maxRef, matrix);
                minRef[0].copyFrom(minP);
                maxRef[0].copyFrom(maxP);

                if (i == 0) {
                    max[0].setX(minP.getX());
                    max[0].setY(minP.getY());
                    min[0].setX(maxP.getX());
                    min[0].setY(maxP.getY());
                } else {
                    if (max[0].getX() < minP.getX()) max[0].setX(minP.getX());
                    if (max[0].getY() < minP.getY()) max[0].setY(minP.getY());
                    if (min[0].getX() > maxP.getX()) min[0].setX(maxP.getX());
                    if (min[0].getY() > maxP.getY()) min[0].setY(maxP.getY());
                }
            }
        }
    }

    /**
     * Dispatches on node type: figures use CurveSegment.copy, and everything else is cast to
     * PathElement.
     */
    private static PageNode copyElement(PageNode node) {
        CurveSegment s = ValueConverter.tryCast(node, CurveSegment.class);
        PageNode result;

        if (s != null) {
            result = s.copy();
        } else {
            result = ((PathElement) node).copy();
        }
        return result;
    }

    @Override
    public String toString() {
        return StringUtils2.format("ApsPath Pen = \"{0}\", Brush = \"{1}\", FillMode =\"{2}\"",
                new Object[]{getPen(),
                getBrush(),
                FillMode.toString(FillMode.class, fillMode)});
    }
}
