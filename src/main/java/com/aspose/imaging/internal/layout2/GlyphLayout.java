/*
 * Presents a paragraph's glyphs as scaled per-glyph paths, boxes, outlines and bounds behind
 * ITextLayout. The glyph count and char codes come from the ParagraphLayout source. Each per-glyph
 * value is computed on first request and cached in arrays sized to the glyph count. setPoint,
 * setTransform and setVisible clear that glyph's cached entries and reset the shared path and
 * bounds, so the next getter rebuilds them. alignGlyphs builds outlines and content bounds
 * together, and getOutline and getContentBounds trigger it.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.Matrix;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.text.TextCursor;

public class GlyphLayout implements ITextLayout {
    /**
     * GlyphCache.loadGlyph reads this flag through isDebugEnabled to decide whether to move glyph
     * paths to the origin.
     */
    private static final boolean DEBUG = false;
    private final ParagraphLayout source;
    private final GlyphCache cache;
    private final ShapePath[] paths, styledPaths;
    private final boolean[] visible;
    private final LayoutBox[] boxes;
    /**
     * The cached union of visible glyph paths. It is null until getFullPath first builds it.
     */
    private ShapePath fullPath;
    private RectangleD bounds, contentBounds, paintBounds;
    private final float scale, ascent, descent;
    private PaintInfo paintInfo;
    private final TextCursor context;
    /**
     * positions supplies box advances and load positions. points holds the points set through
     * setPoint and has one extra slot for the end point.
     */
    private final PathPoint[] positions, points;
    private final Matrix[] transforms;
    private final ShapePath[] outlines;

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    @Override
    public ITextMetrics getMetrics() {
        return cache;
    }

    public Vector2 getSourceInfo() {
        return source.getOptions();
    }

    @Override
    public int getCharCode(int index) {
        return source.getCharCode(index);
    }

    @Override
    public int[] getCharCodes(int start, int count, int[] dest) {
        return source.getCharCodes(start, count, dest);
    }

    /**
     * Each box is built once per index. Its width is the x distance to the next position times
     * scale, its height is ascent plus descent, and its insets come from a new rectangle scaled by
     * scale. The glyph loaded by loadGlyph is not kept here.
     */
    public LayoutBox getGlyphBox(int index) {
        if (boxes[index] != null) return boxes[index];
        PathPoint pos = new PathPoint();
        if (positions.length - 1 >= index)
            positions[index].copyTo(pos);
        // The cursor is shared, so after the character is read the cursor is moved back to its
        // minimum index, leaving it where later lookups start.
        char ch = context.seekChar(context.getMinIndex() + index);
        context.setPosition(context.getMinIndex());
        GlyphCache.loadGlyph(cache, ch, source, index, pos);
        RectangleD inset = new RectangleD();
        RectangleD inset2 = new RectangleD(inset.getX() * scale, inset.getY() * scale, inset.getWidth() * scale, inset.getHeight() * scale);
        float advance = 0;
        if (positions.length - 1 >= index)
            advance = positions[index + 1].getX() - positions[index].getX();
        boxes[index] = new LayoutBox(true,
                advance * scale,
                ascent + descent,
                inset2,
                (byte) 0);
        return boxes[index];
    }

    /**
     * Each path is built once per index: a new path is transformed by a copy of the glyph's
     * transform combined with the layout scale, and is kept until a setter clears it.
     */
    @Override
    public ShapePath getGlyphPath(int index) {
        if (paths[index] == null) {
            PathPoint pos = new PathPoint();
            if (positions.length - 1 >= index)
                positions[index].copyTo(pos);
            char ch = context.seekChar(context.getMinIndex() + index);
            context.setPosition(context.getMinIndex());
            GlyphCache.loadGlyph(cache, ch, source, index, pos);
            ShapePath path = new ShapePath();
            transforms:
            {
                Matrix mx = new Matrix();
                Matrix mx1 = getTransform(index);
                // A copy of the stored transform is scaled, so getTransform keeps returning the
                // transform as it was set.
                if (mx1 != null) mx = mx1.copy();
                mx.scale(scale, scale);
                path.transform(mx);
            }
            paths[index] = path;
        }
        return paths[index];
    }

    @Override
    public RectangleD getGlyphBounds(int index) {
        return getOutline(index).getBounds();
    }

    @Override
    public PathPoint getGlyphPoint(int index) {
        return points[index];
    }

    /**
     * Points are written into values as x,y pairs starting at slot 0. With offset 2 and count 2
     * the array holds x2, y2, x3, y3. A null array is replaced by a new array of count*2 floats.
     */
    @Override
    public float[] getGlyphPoints(int offset, int count, float[] values) {
        if (values == null)
            values = new float[count * 2];
        for (int i = offset; i < offset + count; ++i) {
            PathPoint pt = getGlyphPoint(i);
            values[(i - offset) * 2] = pt.getX();
            values[(i - offset) * 2 + 1] = pt.getY();
        }
        return values;
    }

    @Override
    public Matrix getTransform(int index) {
        return transforms[index];
    }

    @Override
    public ShapePath getStyledPath(int index) {
        // Only a styled path that already exists is transformed; otherwise the entry is left as it
        // is and returned.
        if (styledPaths[index] == null) {
            PathPoint pos = new PathPoint();
            if (positions.length - 1 >= index)
                positions[index].copyTo(pos);
            char ch = context.seekChar(context.getMinIndex() + index);
            context.setPosition(context.getMinIndex());
            GlyphCache.loadGlyph(cache, ch, source, index, pos);
            Matrix mx;
            transforms:
            {
                mx = new Matrix();
                Matrix mx1 = getTransform(index);
                if (mx1 != null) mx = mx1.copy();
                mx.scale(scale, scale);
                if (styledPaths[index] != null)
                    styledPaths[index].transform(mx);
            }
        }
        return styledPaths[index];
    }

    @Override
    public int getGlyphCount() {
        return source.getGlyphCount();
    }

    @Override
    public ShapePath getFullPath() {
        if (fullPath != null)
            return fullPath;
        // Invisible glyphs are left out of the union.
        fullPath = new ShapePath();
        for (int index = 0; index < getGlyphCount(); ++index) {
            if (visible[index]) {
                ShapePath path = getGlyphPath(index);
                fullPath.addPath(path, false);
            }
        }
        return fullPath;
    }

    @Override
    public ShapePath getPathAt(float x, float y) {
        ShapePath sp = getFullPath();
        Matrix mx1 = new Matrix();
        mx1.translate3(x, y);
        sp.transform(mx1);
        return sp;
    }

    @Override
    public RectangleD getPaintBounds(TextCursor range) {
        range.getInitialChar();
        // The paint settings come from the cursor's PAINT_INFO property. If they are equivalent to
        // the copy kept from the previous call and cached bounds exist, those bounds are returned.
        PaintInfo pi = (PaintInfo) range.getProperty("PAINT_INFO");
        if (paintBounds != null && PaintInfo.isEquivalent(pi, paintInfo))
            return paintBounds;
        if (pi == null)
            return new RectangleD();
        if (!pi.enabled)
            return new RectangleD();
        // A copy is kept so that later changes to the caller's object do not affect the next
        // comparison.
        paintInfo = new PaintInfo(pi);
        // Only paint info that has text produces bounds, which are taken from a copy of the full
        // path's bounds. An empty result gives a new rectangle instead.
        if (pi.text != null) paintBounds = getFullPath().getBounds().copy();
        if (paintBounds != null && !paintBounds.isEmpty())
            return paintBounds;
        return new RectangleD();
    }

    @Override
    public void setPoint(int index, PathPoint value) {
        points[index].setX(value.getX());
        points[index].setY(value.getY());
        fullPath = new ShapePath();
        bounds = new RectangleD();
        contentBounds = new RectangleD();
        paintBounds = new RectangleD();
        // points has one more slot than the per-glyph caches, so the end point at index
        // getGlyphCount() only resets the shared path and bounds.
        if (index != getGlyphCount()) {
            styledPaths[index] = null;
            outlines[index] = null;
            paths[index] = null;
            boxes[index] = null;
        }
    }

    @Override
    public void setTransform(int index, Matrix transform) {
        transforms[index] = transform;
        fullPath = new ShapePath();
        bounds = new RectangleD();
        styledPaths[index] = null;
        outlines[index] = null;
        paths[index] = null;
        boxes[index] = null;
        contentBounds = new RectangleD();
        paintBounds = new RectangleD();
    }

    @Override
    public void setVisible(int index, boolean value) {
        // Returning early when nothing changes keeps the cached paths and bounds.
        if (value == visible[index]) return;
        visible[index] = value;
        fullPath = new ShapePath();
        bounds = new RectangleD();
        styledPaths[index] = null;
        outlines[index] = null;
        paths[index] = null;
        boxes[index] = null;
        contentBounds = new RectangleD();
        paintBounds = new RectangleD();
    }

    // Builds the glyph outlines and evens out the spacing of axis-aligned glyphs along the line.
    private void alignGlyphs() {
        // Outlines are built in a local array and copied into the field only at the end, so a
        // cached outline always comes from a finished pass.
        int length = getGlyphCount();
        ShapePath[] outlines = new ShapePath[length];
        boolean[] skip = new boolean[length];
        float maxWidth = -1;
        float maxHeight = -1;
        for (int i = 0; i < length; ++i) {
            if (!visible[i]) {
                outlines[i] = null;
                continue;
            }
            Matrix mx = getTransform(i);
            LayoutBox b = getGlyphBox(i);
            // getGlyphBox multiplied the box size by scale. Dividing here keeps the rectangle in
            // unscaled units until munit applies the scale once, and the top sits at
            // -ascent/scale.
            float originX = 0, originY = -ascent / scale;

            RectangleD info = new RectangleD(originX, originY, b.getPrimarySize() / scale, b.getSecondarySize() / scale);
            // A glyph with no width and no height gets no outline and takes the skip flag of the
            // glyph before it. If it is the first glyph, it is skipped.
            if (info.getWidth() <= 0 && info.getHeight() <= 0) {
                if (i > 0)
                    skip[i] = skip[i - 1];
                else
                    skip[i] = true;
                continue;
            }
            // p0 is the box's top-left, p1 lies along its top edge and p2 lies down its left edge.
            // After transforming, their differences show whether the edges stay horizontal and
            // vertical.
            PathPoint p0 = new PathPoint(info.getX(), info.getY());
            PathPoint p1 = new PathPoint(info.getWidth(), info.getY());
            PathPoint p2 = new PathPoint(info.getX(), info.getHeight());
            Matrix munit = new Matrix();
            if (mx != null)
                munit = mx.copy();
            munit.scale(scale, scale);
            outlines[i] = new ShapePath();
            outlines[i].addRect(info);
            outlines[i].transform(munit);
            PathPoint[] ppm = new PathPoint[2];
            ppm[0] = p0;
            ppm[1] = new PathPoint();

            PathPoint[] ppm2 = new PathPoint[2];
            ppm2[0] = p1;
            ppm2[1] = new PathPoint();

            PathPoint[] ppm3 = new PathPoint[2];
            ppm3[0] = p2;
            ppm3[1] = new PathPoint();

            // Example: with no rotation, p1 differs from p0 only in x and p2 only in y, so dx2 and
            // dy1 are near 0. A quarter turn swaps this, so dx1 and dy2 are near 0. Both cases
            // keep the glyph in the alignment.
            munit.transformPoints(ppm);
            munit.transformPoints(ppm2);
            munit.transformPoints(ppm3);
            float dx1 = ppm[0].getX() - ppm2[0].getX();
            float dx2 = ppm[0].getX() - ppm3[0].getX();
            float dy1 = ppm[0].getY() - ppm2[0].getY();
            float dy2 = ppm[0].getY() - ppm3[0].getY();
            // glyphs whose transform is not axis-aligned are left out of the alignment
            skip[i] = !((MathUtils.abs(dx1) < .001 && MathUtils.abs(dy2) < .001) || (MathUtils.abs(dx2) < .001 && MathUtils.abs(dy1) < .001));
            // maxWidth and maxHeight track the largest single outline. They are used below to tell
            // a row from a column.
            RectangleD bounds = outlines[i].getBounds();
            if (bounds.getWidth() > maxWidth) maxWidth = bounds.getWidth();
            if (bounds.getHeight() > maxHeight) maxHeight = bounds.getHeight();
        }
        ShapePath fullPath = new ShapePath();
        for (int i = 0; i < length; ++i)
            if (outlines[i] != null)
                fullPath.addPath(outlines[i], false);

        contentBounds = fullPath.getBounds().copy();
        // If the whole run is less than 1.5 times as tall as its tallest glyph, it is treated as a
        // horizontal line, and each outline is stretched to the run's full height.
        if (contentBounds.getHeight() < maxHeight * 1.5) {
            for (int i = 0; i < length; ++i)
                if (!skip[i] && outlines[i] != null) {
                    RectangleD item = outlines[i].getBounds().copy();
                    float x = item.getX(), w = item.getWidth();
                    if (i < length - 1 && outlines[i + 1] != null) {
                        RectangleD next = outlines[i + 1].getBounds().copy();
                        if (next.getX() > x) {
                            float d = next.getX() - x;
                            // When the next glyph starts within 15% of this glyph's width, half of
                            // the gap or overlap is added to this width. Example: x=10, w=10 and
                            // next at 21 give d=11 and dist=0.5, so this outline is fitted to
                            // width 10.5.
                            if (d < w * 1.15 && d > w * 0.85) {
                                float dist = (d - w) * 0.5f;
                                w += dist;
                                next.setX(next.getX() - dist);
                                next.setWidth(next.getWidth() + dist);
                            }
                        }
                    }
                    outlines[i].fitTo(new RectangleD(x, contentBounds.getY(), w, contentBounds.getHeight()));
                }
        } else if (contentBounds.getWidth() < maxWidth * 1.5) {
            // If the run instead is less than 1.5 times as wide as its widest glyph, it is treated
            // as a vertical column. The same evening-out is applied along y, and each outline is
            // fitted to the run's full width.
            for (int i = 0; i < length; ++i)
                if (!skip[i] && outlines[i] != null) {
                    RectangleD item = outlines[i].getBounds().copy();
                    float y = item.getY(), h = item.getHeight();
                    if (i < length - 1 && outlines[i + 1] != null) {
                        RectangleD next = outlines[i + 1].getBounds().copy();
                        if (next.getY() > y) {
                            float d = next.getY() - y;
                            if (d < h * 1.15 && d > h * 0.85) {
                                float dist = (d - h) * 0.5f;
                                h += dist;
                                next.setY(next.getY() - dist);
                                next.setHeight(next.getHeight() + dist);
                            }
                        }
                    }
                    outlines[i].fitTo(new RectangleD(contentBounds.getX(), y, contentBounds.getWidth(), h));
                }
        }
        // Copies only the first getGlyphCount() entries into the cached outline array.
        System.arraycopy(outlines, 0, this.outlines, 0, length);
    }

    public GlyphLayout(ParagraphLayout source, GlyphCache cache, float scale, TextCursor context) {
        this.source = source;
        this.cache = cache;
        this.scale = scale;
        this.context = context;
        // ascent and descent are read from a FontInfo built with the default constructor.
        FontInfo fi = new FontInfo();
        this.ascent = fi.getSize();
        this.descent = fi.getBaseline();
        this.fullPath = null;
        int lenx = source.getGlyphCount();
        // points gets one slot more than the glyph count so that setPoint can also accept the end
        // point at index getGlyphCount().
        points = (PathPoint[]) ArrayFactory.unwrap(ArrayFactory.createInstance(ValueConverter.getType(PathPoint.class), lenx + 1));
        transforms = new Matrix[lenx];
        paths = new ShapePath[lenx];
        styledPaths = new ShapePath[lenx];
        outlines = new ShapePath[lenx];
        visible = new boolean[lenx];
        boxes = new LayoutBox[lenx];
        bounds = new RectangleD();
        contentBounds = new RectangleD();
        paintBounds = new RectangleD();
        for (int i = 0; i < lenx; ++i)
            visible[i] = true;
        positions = new PathPoint[0];
    }

    @Override
    public ShapePath getOutline(int index) {
        // A missing outline for a visible glyph triggers a full alignGlyphs pass, which rebuilds
        // the outline of every glyph. An invisible glyph gets a new empty path.
        if (this.outlines[index] == null && visible[index])
            alignGlyphs();
        if (this.outlines[index] != null)
            return this.outlines[index];
        return new ShapePath();
    }

    @Override
    public RectangleD getContentBounds() {
        // Content bounds are known only after alignGlyphs runs, so an empty value triggers it.
        if (contentBounds.isEmpty())
            alignGlyphs();
        return contentBounds;
    }

    @Override
    public boolean isVisible(int index) {
        return visible[index];
    }

    @Override
    public RectangleD getBounds() {
        if (bounds.isEmpty())
            bounds = new ShapePath().getBounds().copy();
        return bounds;
    }
}
