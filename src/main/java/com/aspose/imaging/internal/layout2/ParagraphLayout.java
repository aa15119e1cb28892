/*
 * Answers per-glyph queries for code points, positions, transforms, paths and outline boxes over
 * an array of text runs, addressing each glyph by index. Three pieces of state are shared: a
 * visibility flag for each glyph, a combined path of visible glyph paths, and outline boxes that
 * computeLineBoxes builds lazily. setVisible, setPoint and setTransform replace the combined path
 * and bounds with empty objects and clear the affected glyph's box. Index runs.length is accepted
 * by the point methods and stands for the end of the text, held in endPosition. Most index methods
 * return a default for an out-of-range index, but getOutline, setVisible and isVisible index the
 * arrays directly.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.arrayutils.ByteArrayConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.text.TextCursor;

public class ParagraphLayout implements ITextLayout {
    private final ITextMetrics metrics;
    private final TextRun[] runs;
    /**
     * One flag per run, all true at construction; hidden glyphs are left out of getFullPath and
     * get no outline box.
     */
    private final boolean[] visible;
    /**
     * Outline boxes filled lazily by computeLineBoxes; a null slot means not yet computed or
     * hidden.
     */
    private final ShapePath[] lineBoxes;
    private PaintInfo paintInfo;
    private final RectangleD paintBounds;
    private final Vector2 settings;
    /**
     * Position just past the last glyph, returned and set through index runs.length.
     */
    private PathPoint endPosition = new PathPoint();
    private ShapePath combinedPath;
    private RectangleD bounds;

    public ParagraphLayout(ITextMetrics textMetrics, TextRun[] runs, Vector2 settings) {
        this.paintBounds = new RectangleD();
        this.metrics = textMetrics;
        this.runs = runs;
        this.settings = settings;
        this.combinedPath = new ShapePath();
        this.bounds = new RectangleD();
        this.lineBoxes = new ShapePath[runs.length];
        this.visible = new boolean[runs.length];
        for (int i = 0; i < runs.length; i++) {
            visible[i] = true;
        }
        if (runs.length > 0) {
            // The end position is the last run's position moved right by the x of its start
            // offset, with y unchanged: position (50, 10) and start offset (8, 2) give (58, 10).
            // With no runs it stays at the default point.
            runs[runs.length - 1].getPosition().copyTo(endPosition);
            endPosition = new PathPoint(endPosition.getX() + runs[runs.length - 1].getStartOffset().getX(), endPosition.getY());
        }
    }

    @Override
    public int getCharCode(int i) {
        // Gives -1 for an index outside 0 to runs.length - 1.
        if (i >= 0 && i <= runs.length - 1) {
            return runs[i].getCodePoint();
        }
        return -1;
    }

    @Override
    public int[] getCharCodes(int start, int count, int[] codes) {
        // An invalid range returns an empty array instead of throwing: with 4 runs, start 2 and
        // count 3 reach 5 > 4, so the result is empty.
        if (count < 0) {
            return new int[0];
        }
        if (start < 0) {
            return new int[0];
        }
        if (start + count > runs.length) {
            return new int[0];
        }
        // A supplied array is filled from slot 0, must hold at least count entries, and is
        // returned as it is.
        if (codes == null) {
            codes = new int[count];
        }
        for (int index = start; index < start + count; index++) {
            codes[index - start] = runs[index].getCodePoint();
        }
        return codes;
    }

    @Override
    public ShapePath getOutline(int i) {
        // The first request for a visible glyph without a box computes boxes for the whole layout;
        // a hidden glyph gets a new empty path. An index out of range throws
        // ArrayIndexOutOfBoundsException.
        if (lineBoxes[i] == null && visible[i]) {
            computeLineBoxes();
        }
        if (lineBoxes[i] != null) {
            return lineBoxes[i];
        }
        return new ShapePath();
    }

    @Override
    public TransformMatrix getTransform(int i) {
        if (i >= 0 && i <= runs.length - 1) {
            return runs[i].getTransform();
        }
        return new TransformMatrix();
    }

    @Override
    public ShapePath getStyledPath(int i) {
        if (i >= 0 && i <= runs.length - 1) {
            // getStyledPath and getGlyphPath both return the run's cached path, which may be null.
            return runs[i].cachedPath;
        }
        return new ShapePath();
    }

    @Override
    public ShapePath getGlyphPath(int i) {
        if (i >= 0 && i <= runs.length - 1) {
            return runs[i].cachedPath;
        }
        return new ShapePath();
    }

    @Override
    public RectangleD getGlyphBounds(int i) {
        // Glyph bounds come from the outline box, not from the glyph's own path, so they may
        // trigger computeLineBoxes.
        return getOutline(i).getBounds();
    }

    @Override
    public PathPoint getGlyphPoint(int i) {
        // Index runs.length is tested first, so the end position is reachable even though no run
        // has that index.
        if (i == runs.length) {
            return endPosition;
        }
        if (i >= 0 && i <= runs.length - 1) {
            return runs[i].getPosition();
        }
        return new PathPoint();
    }

    @Override
    public float[] getGlyphPoints(int start, int count, float[] points) {
        // Unlike getCharCodes, the range may reach one past the last glyph, to take in the end
        // position.
        if (count < 0 || start < 0 || start + count > runs.length + 1) {
            return ByteArrayConverter.emptyFloatArray;
        }
        if (points == null) {
            // The array holds count x,y pairs, the end position included.
            points = new float[count * 2];
        }
        // When the range reaches the end position, its pair goes into the last slot and count
        // drops so the loop reads only real runs. With 3 runs, start 1 and count 3 write runs 1
        // and 2 into slots 0 to 3 and the end position into slots 4 and 5.
        if (start + count == runs.length + 1) {
            count--;
            points[count * 2] = endPosition.getX();
            points[(count * 2) + 1] = endPosition.getY();
        }
        for (int index = start; index < start + count; index++) {
            PathPoint pathPoint = new PathPoint();
            runs[index].getPosition().copyTo(pathPoint);
            points[(index - start) * 2] = pathPoint.getX();
            points[((index - start) * 2) + 1] = pathPoint.getY();
        }
        return points;
    }

    @Override
    public ShapePath getPathAt(float x, float y) {
        TransformMatrix transform = new TransformMatrix();
        transform.translate3(x, y);
        // Applies a translation by (x, y) to the stored combined path and returns that same
        // object.
        ShapePath shapePath = this.combinedPath;
        shapePath.transform(transform);
        return shapePath;
    }

    @Override
    public void setVisible(int i, boolean bVisible) {
        // Nothing changes when the flag already matches, which keeps the current caches.
        if (bVisible == this.visible[i]) {
            return;
        }
        // Visibility alters the full path and bounds, so those are replaced; only this glyph's box
        // is cleared.
        this.combinedPath = new ShapePath();
        this.bounds = new RectangleD();
        this.visible[i] = bVisible;
        this.lineBoxes[i] = null;
    }

    @Override
    public boolean isVisible(int i) {
        return this.visible[i];
    }

    /**
     * Clamps the range to the runs and includes both ends. Each run adds the length of its value,
     * except a run with code point -1, which counts as one: runs "ab", "c" and a -1 run give 4.
     */
    public int countChars(int iStartIndex, int iEndIndex) {
        int countChars = 0;
        if (iStartIndex < 0) {
            iStartIndex = 0;
        }
        if (iEndIndex > this.runs.length - 1) {
            iEndIndex = this.runs.length - 1;
        }
        for (int i = iStartIndex; i <= iEndIndex; i++) {
            TextRun textRun = this.runs[i];
            if (textRun.getCodePoint() == -1) {
                countChars++;
            } else {
                countChars += textRun.getValue().length();
            }
        }
        return countChars;
    }

    @Override
    public RectangleD getBounds() {
        return getFullPath().getBounds();
    }

    @Override
    public void setPoint(int i, PathPoint pathPoint) {
        // The end position is updated in place; caches are kept because no glyph moves.
        if (i == runs.length) {
            pathPoint.copyTo(endPosition);
            return;
        }
        if (i >= 0 && i <= runs.length - 1) {
            this.combinedPath = new ShapePath();
            // Stores a copy, so the caller may go on changing its own point.
            this.runs[i].setPosition(pathPoint.copy());
            this.lineBoxes[i] = null;
            this.bounds = new RectangleD();
        }
    }

    @Override
    public void setTransform(int i, TransformMatrix transform) {
        if (i >= 0 && i <= this.runs.length - 1) {
            this.combinedPath = new ShapePath();
            this.bounds = new RectangleD();
            this.runs[i].transform = transform;
            this.lineBoxes[i] = null;
        }
    }

    /**
     * Gives every visible glyph a box spanning a common ascent and descent. With metrics, these
     * come from a FontInfo's size and baseline, a negative baseline being negated. If the ascent
     * is still 0, the largest ascent and descent over the visible glyph bounds are used, and each
     * box is then optionally stretched to the full extent of the line.
     */
    private void computeLineBoxes() {
        float ascent = 0.0f;
        float descent = 0.0f;
        if (this.metrics != null) {
            FontInfo fontInfo = new FontInfo();
            ascent = fontInfo.getSize();
            descent = fontInfo.getBaseline();
            if (descent < 0.0f) {
                descent = -descent;
            }
        }
        if (ascent == 0.0f) {
            float maxAscent = 0.0f;
            float maxDescent = 0.0f;
            for (int i = 0; i < getGlyphCount(); i++) {
                if (this.visible[i]) {
                    GlyphSlot runGlyph = getRunGlyph(i);
                    if (runGlyph != null) {
                        RectangleD glyphBounds = runGlyph.getBounds();
                        // Bounds above the baseline have negative y: y -8 with height 10 gives
                        // ascent 8 and descent 2.
                        float glyphAscent = -glyphBounds.getY();
                        float glyphDescent = glyphBounds.getHeight() - glyphAscent;
                        if (glyphAscent > maxAscent) {
                            maxAscent = glyphAscent;
                        }
                        if (glyphDescent > maxDescent) {
                            maxDescent = glyphDescent;
                        }
                    }
                }
            }
            ascent = maxAscent;
            descent = maxDescent;
        }
        ShapePath[] boxes = new ShapePath[getGlyphCount()];
        boolean[] skipped = new boolean[getGlyphCount()];
        float widthLimit = -1.0f;
        float heightLimit = -1.0f;
        for (int i = 0; i < getGlyphCount(); i++) {
            if (!this.visible[i]) {
                boxes[i] = null;
            } else {
                GlyphSlot runGlyph = getRunGlyph(i);
                // Each box starts at x 0 and uses the glyph's height as its width: ascent 8,
                // descent 2 and height 6 give (0, -8, 6, 10).
                RectangleD box = new RectangleD(0.0f, -ascent, runGlyph.getHeight(), ascent + descent);
                boxes[i] = new ShapePath();
                boxes[i].addRect(box);
                // A box whose top-left lies at or before the origin on both axes takes the
                // previous glyph's skip flag; the first glyph is skipped.
                if (box.getY() <= 0.0f && box.getX() <= 0.0f) {
                    if (i > 0) {
                        skipped[i] = skipped[i - 1];
                    } else {
                        skipped[i] = true;
                    }
                }
            }
        }
        ShapePath shapePath = new ShapePath();
        for (int i = 0; i < getGlyphCount(); i++) {
            if (boxes[i] != null) {
                shapePath.addRectangle(boxes[i].getBounds());
            }
        }
        RectangleD totalBounds = shapePath.getBounds();
        // If the total height is below 1.5 times heightLimit, the glyphs are treated as one
        // horizontal line. Otherwise, if the total width is below 1.5 times widthLimit, they are
        // treated as one vertical column.
        if (totalBounds.getHeight() < heightLimit * 1.5d) {
            for (int i = 0; i < getGlyphCount(); i++) {
                if (!skipped[i] && boxes[i] != null) {
                    RectangleD current = boxes[i].getBounds();
                    float left = current.getX();
                    float width = current.getWidth();
                    if (i < getGlyphCount() - 1 && boxes[i + 1] != null) {
                        RectangleD next = boxes[i + 1].getBounds();
                        if (next.getX() > left) {
                            float gap = next.getX() - left;
                            // When the next box starts between 0.85 and 1.15 widths away, half of
                            // the difference is added: width 10 with a gap of 11 becomes 10.5.
                            if (gap < width * 1.15d && gap > width * 0.85d) {
                                float half = (gap - width) * 0.5f;
                                width += half;
                                next.setX(next.getX() - half);
                                next.setWidth(next.getWidth() + half);
                            }
                        }
                    }
                    // Adds a rectangle at the box's left, spanning the line's full top and height,
                    // so the glyph's box covers the whole line.
                    boxes[i].addRectangle(new RectangleD(left, totalBounds.getY(), width, totalBounds.getHeight()));
                }
            }
        } else if (totalBounds.getWidth() < widthLimit * 1.5d) {
            for (int i = 0; i < getGlyphCount(); i++) {
                if (!skipped[i] && boxes[i] != null) {
                    RectangleD current = boxes[i].getBounds();
                    float top = current.getY();
                    float height = current.getHeight();
                    if (i < getGlyphCount() - 1 && boxes[i + 1] != null) {
                        RectangleD next = boxes[i + 1].getBounds();
                        if (next.getY() > top) {
                            float gap = next.getY() - top;
                            if (gap < height * 1.15d && gap > height * 0.85d) {
                                float half = (gap - height) * 0.5f;
                                height += half;
                                next.setY(next.getY() - half);
                                next.setHeight(next.getHeight() + half);
                            }
                        }
                    }
                    // Same as the horizontal case, but along y: the box gains a rectangle spanning
                    // the full width of the column.
                    boxes[i].addRectangle(new RectangleD(totalBounds.getX(), top, totalBounds.getWidth(), height));
                }
            }
        }
        // Copies every slot, so each glyph's box is replaced, and hidden glyphs get null.
        System.arraycopy(boxes, 0, this.lineBoxes, 0, getGlyphCount());
    }

    @Override
    public RectangleD getVisualBounds() {
        // An empty bounds rectangle is overwritten with the bounds of a new, empty ShapePath. The
        // stored rectangle itself is returned, not a copy.
        if (this.bounds.isEmpty()) {
            new ShapePath().getBounds().copyTo(this.bounds);
        }
        return this.bounds;
    }

    @Override
    public ITextMetrics getMetrics() {
        return this.metrics;
    }

    public Vector2 getOptions() {
        return this.settings;
    }

    @Override
    public int getGlyphCount() {
        if (this.runs != null) {
            return this.runs.length;
        }
        return 0;
    }

    @Override
    public ShapePath getFullPath() {
        // Only a null field triggers the build, which adds each visible run's cached path and
        // skips runs that have none.
        if (this.combinedPath == null) {
            this.combinedPath = new ShapePath();
            for (int i = 0; i < this.runs.length; i++) {
                if (this.visible[i]) {
                    ShapePath runPath = this.runs[i].cachedPath;
                    if (runPath != null) {
                        this.combinedPath.addPath(runPath, false);
                    }
                }
            }
        }
        return this.combinedPath;
    }

    /**
     * For every glyph but the last, when metrics exist, asks the run to build an outline from the
     * advance and kerning between its code point and the next one's. The last glyph, or any glyph
     * without metrics, gets the run's stored outline; an index out of range gets a new GlyphSlot.
     */
    public GlyphSlot getRunGlyph(int i) {
        if (i >= 0 && i <= this.runs.length - 1) {
            if (i < this.runs.length - 1 && this.metrics != null) {
                return this.runs[i].createOutline(this.metrics.getAdvance(this.runs[i].getCodePoint(), this.runs[i + 1].getCodePoint()), this.metrics.getKerning(this.runs[i].getCodePoint(), this.runs[i + 1].getCodePoint()));
            }
            return this.runs[i].outline;
        }
        return new GlyphSlot();
    }

    @Override
    public RectangleD getPaintBounds(TextCursor textCursor) {
        textCursor.getInitialChar();
        // The cursor's "PAINT_INFO" property is cast to PaintInfo. A copy is stored only when
        // isEquivalent reports a difference from the held one, and the same paint bounds object is
        // returned each time.
        PaintInfo paintInfo = (PaintInfo) textCursor.getProperty("PAINT_INFO");
        if (!PaintInfo.isEquivalent(paintInfo, this.paintInfo)) {
            this.paintInfo = new PaintInfo(paintInfo);
        }
        return this.paintBounds;
    }
}
