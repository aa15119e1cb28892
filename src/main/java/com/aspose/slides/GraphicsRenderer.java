/*
 * Abstract base for renderers that draw shapes, text and images onto a GraphicsContext, either one
 * built over its own Bitmap or one supplied by the caller. It keeps a current AffineMatrix with a
 * save stack: pushTransform and multiplyTransform save the current matrix, popTransform restores
 * it, and each change is passed to the subclass through applyTransform. Text runs are measured
 * glyph by glyph from font records, with kerning, spacing and tracking added. Line ends are
 * shortened to make room for arrowheads. Subclasses supply the drawing primitives, and the shared
 * helpers test fills and images and size them. dispose releases only the graphics and canvas this
 * instance created, chosen by the two ownership flags.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.conversion.TypeConverter;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.helpers.CharClassifier;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.helpers.ImageSignatures;
import com.aspose.slides.internal.helpers.MatrixConverter;
import com.aspose.slides.internal.helpers.SyncRoot;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.textlayout.TextLayoutHelper;
import com.aspose.slides.internal.transforms.AffineMatrix;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

abstract class GraphicsRenderer implements IDisposable {
    /**
     * Cached unit vector returned by getDirection; a zero vector marks it as stale so it is
     * recomputed on the next call.
     */
    private PointF2 direction = new PointF2();
    /**
     * Current transform, replaced as a whole by setTransform and never changed in place by this
     * class; getTransform hands out copies.
     */
    private AffineMatrix transform;
    private ShapeContext3 canvasState;
    protected Bitmap canvas;
    protected GraphicsContext graphics;
    /**
     * Set when the constructor allocated the bitmap itself; disposeResources then disposes it and
     * clears the other per-instance state.
     */
    protected boolean ownsCanvas;
    /**
     * True only when this instance created the graphics from its own canvas; a caller-supplied
     * graphics is never disposed here.
     */
    protected final boolean ownsGraphics;
    protected final StringFormat2 options;
    /**
     * Saved transforms for push/pop; the constructors seed it with an identity matrix, so one pop
     * without a matching push still returns the identity.
     */
    protected final Stack<AffineMatrix> transformStack = new Stack<AffineMatrix>(3);
    /**
     * Only set by the GraphicsContext constructor: the caller's original transform, which
     * restoreScale writes back on dispose.
     */
    protected Matrix2 scaleFactor;
    /**
     * Makes disposeResources run its body at most once.
     */
    private boolean disposed;

    /**
     * When canvas is null, a 32x32 bitmap is created and owned, enough to host a GraphicsContext
     * for measuring. The bitmap is set to 96 DPI before the graphics is made from it.
     */
    protected GraphicsRenderer(Bitmap canvas) {
        this.direction = new PointF2(0.0F, 0.0F);
        this.options = new StringFormat2(StringFormat2.genericTypographic());
        // The same extra format flag is ORed into the typographic format in both constructors, so
        // measurement behaves alike whichever surface is used.
        this.options.setFormatFlags(this.options.getFormatFlags() | 0x800);
        if (canvas != null) {
            this.canvas = canvas;
            this.ownsCanvas = false;
        } else {
            this.canvas = new Bitmap(32, 32);
            this.ownsCanvas = true;
        }

        this.canvas.setResolution(96.0F, 96.0F);
        this.graphics = GraphicsContext.fromImage(this.canvas);
        // The stack bottom and the starting transform are separate identity matrices, so later
        // changes to one do not touch the other.
        this.transformStack.push(new AffineMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        this.transform = new AffineMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
        this.graphics.setInterpolation(6);
        this.graphics.setTextAntialias(4);
        this.graphics.setSmoothingMode(4);
        this.graphics.setPixelOffsetMode(4);
        this.ownsGraphics = true;
    }

    /**
     * Borrows the caller's graphics: its current transform seeds this.transform and is also kept
     * in scaleFactor so dispose can restore it.
     */
    protected GraphicsRenderer(GraphicsContext graphics) {
        this.direction = new PointF2(0.0F, 0.0F);
        this.options = new StringFormat2(StringFormat2.genericTypographic());
        this.options.setFormatFlags(this.options.getFormatFlags() | 0x800);
        this.graphics = graphics;
        this.scaleFactor = graphics.getTransform().copy();
        this.transformStack.push(new AffineMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));
        float[] transform = graphics.getTransform().getElements();
        this.transform = new AffineMatrix(transform[0], transform[1], transform[2], transform[3], transform[4], transform[5]);
        this.graphics.setInterpolation(6);
        this.graphics.setTextAntialias(4);
        this.graphics.setSmoothingMode(4);
        this.graphics.setPixelOffsetMode(4);
        // A private canvas is still allocated, sized from the visible clip bounds, and is owned
        // even though the graphics is not.
        this.canvas = new Bitmap(TypeConverter.toScaledInt(graphics.getVisibleClipBounds().getWidth(), 13),
                TypeConverter.toScaledInt(graphics.getVisibleClipBounds().getHeight(), 13));
        this.ownsCanvas = true;
        this.ownsGraphics = false;
    }

    public final ShapeContext3 getCanvasState() {
        return this.canvasState;
    }

    public final void setCanvasState(ShapeContext3 value) {
        this.canvasState = value;
    }

    /**
     * Returns transform.copy() rather than the field, so callers can edit the result and then pass
     * it to setTransform.
     */
    public final AffineMatrix getTransform() {
        return this.transform != null ? this.transform.copy() : null;
    }

    /**
     * A null value is replaced by a new default AffineMatrix. The field and the subclass's
     * applyTransform are both updated, which keeps them in step.
     */
    public final void setTransform(AffineMatrix value) {
        if (value == null) {
            value = new AffineMatrix();
        }

        this.transform = value;
        this.applyTransform(value);
    }

    public final void multiplyTransform(AffineMatrix matrix) {
        this.pushTransform(matrix, true);
    }

    /**
     * Always saves the current matrix first, so every call must be balanced by one popTransform.
     * With joinToCurrent the new matrix is the current one multiplied by the argument through
     * Matrix2; otherwise the argument replaces it outright.
     */
    public final void pushTransform(AffineMatrix matrix, boolean joinToCurrent) {
        this.transformStack.push(this.transform);
        if (joinToCurrent) {
            Matrix2 m1 = MatrixConverter.toMatrix2(matrix);
            Matrix2 m2 = MatrixConverter.toMatrix2(this.transform);
            m2.multiply(m1);
            this.setTransform(MatrixConverter.toAffineMatrix(m2));
        } else {
            this.setTransform(matrix);
        }

    }

    /**
     * Restores the most recently saved matrix through setTransform, so the subclass sees the
     * change too, and returns it.
     */
    public final AffineMatrix popTransform() {
        AffineMatrix matrix = this.transformStack.pop();
        this.setTransform(matrix);
        return matrix;
    }

    protected abstract AffineMatrix getCurrentTransform();

    protected abstract void applyTransform(AffineMatrix matrix);

    /**
     * Works on a copy from getTransform and reinstalls it. If no transform is set, setTransform
     * receives null and installs a new default matrix.
     */
    public void translateTransform(float x, float y, int order) {
        AffineMatrix t = this.getTransform();
        if (t != null) {
            t.translate(x, y, order);
        }

        this.setTransform(t);
    }

    public final void translate(float x, float y) {
        this.translateTransform(x, y, 0);
    }

    /**
     * Zeroing the vector forces getDirection to recompute it from the current transform on its
     * next call.
     */
    protected void resetDirection() {
        this.direction.setX(0.0F);
        this.direction.setY(0.0F);
    }

    public abstract float getScaleX();

    public abstract float getScaleY();

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Single path primitive: renderRect, renderPath, renderBox and renderPoints all wrap their
     * input in a temporary Geometry and end up here.
     */
    public abstract void renderPortion(Geometry gp, ArrowheadBuilder headEnds, FillRenderer fillPaint);

    public abstract void drawPoint(ImageTypes imageFormat, int pointSize, int color);

    public abstract void drawRectangle(ImageTypes imageFormat, int width, int heigth, int pixelRgba, int bgRgba);

    /**
     * The Geometry exists only for the duration of the call and is disposed in finally, even if
     * renderPortion throws.
     */
    public void renderRect(FloatRectangle rect, ArrowheadBuilder headEnds, FillRenderer fillPaint) {
        Geometry gp = new Geometry();

        try {
            gp.addRectangle(rect.copy());
            this.renderPortion(gp, headEnds, fillPaint);
        } finally {
            if (gp != null) {
                gp.dispose();
            }

        }

    }

    public void renderPath(IntRectangle rect, ArrowheadBuilder headEnds, FillRenderer fillPaint) {
        Geometry gp = new Geometry();

        try {
            gp.addIntBounds(rect.getLocation());
            this.renderPortion(gp, headEnds, fillPaint);
        } finally {
            if (gp != null) {
                gp.dispose();
            }

        }

    }

    public void renderBox(FloatRectangle rect, ArrowheadBuilder headEnds, FillRenderer fillPaint) {
        Geometry gp = new Geometry();

        try {
            gp.setBoundsFrom(rect.copy());
            this.renderPortion(gp, headEnds, fillPaint);
        } finally {
            if (gp != null) {
                gp.dispose();
            }

        }

    }

    /**
     * Open polylines are drawn with arrowheads only; the fill argument is always null here.
     */
    public void renderPoints(ArrowheadBuilder headEnds, PointF2... points) {
        Geometry gp = new Geometry();

        try {
            gp.setPoints(points);
            this.renderPortion(gp, headEnds, null);
        } finally {
            if (gp != null) {
                gp.dispose();
            }

        }

    }

    /**
     * Measures a run that has no preceding glyph, so no kerning pair is formed with text before
     * it.
     */
    public final SizeF2 layoutText(String text, RunStyle runStyle) {
        return this.layoutTextRun(text, runStyle.getFontInfo(), runStyle, Integer.MIN_VALUE);
    }

    /**
     * Width is the sum of glyph advances at the scaled size, optionally replaced by a whole-string
     * measurement, then adjusted by kerning, spacing and tracking; height is the family's line
     * spacing. prevGlyphIndex is a character code of the glyph before the run, and any negative
     * value means none. Empty or fully filtered text returns 0x0.
     */
    public final SizeF2 layoutTextRun(String text, FontInfo fontInfo, RunStyle runStyle, int prevGlyphIndex) {
        StringAccumulator sb = new StringAccumulator();

        for(int i = 0; i < text.length(); ++i) {
            char ch = text.charAt(i);
            // Three specific control characters and every char CharClassifier.isIgnorable accepts
            // are removed before measuring, so they add no width.
            if (ch != 8237 && ch != 8236 && ch != 8238 && !CharClassifier.isIgnorable(ch)) {
                sb.appendChar(ch);
            }
        }

        text = sb.toString();
        SizeF2 result = new SizeF2(0.0F, 0.0F);
        if (text.length() > 0) {
            boolean isRtlText = false;
            boolean hasFallbackChars = false;
            // Glyphs are measured at 4/3 of the font size, for example 12 becomes 16. Only
            // right-to-left runs also apply fontInfo.getScale().
            float size = fontInfo.getFont().getSize() * 4.0F / 3.0F;
            result.setHeight(fontInfo.getFamily().getLineSpacing());
            // RTL handling applies only when the run direction is 1 and the first kept char is
            // RTL; the text is reversed for measuring, and isRtlText later undoes this.
            if (runStyle.getDirection() == 1 && CharUtil.isRtlChar(text.charAt(0))) {
                size = fontInfo.getFont().getSize() * fontInfo.getScale() * 4.0F / 3.0F;
                text = StringUtil.reverseForRtl(text);
                isRtlText = true;
            }

            for(int i = 0; i < text.length(); ++i) {
                int currentGlyphIndex = text.charAt(i);
                if (CharClassifier.isHighSurrogate(text.charAt(i)) && i + 1 < text.length()) {
                    // A high surrogate is combined with the next char into one code point; one at
                    // the end of the text is taken on its own.
                    currentGlyphIndex = CharUtil.toCodePoint(text.charAt(i), text.charAt(i + 1));
                    ++i;
                    if (text.length() > 2 && CharClassifier.isSurrogatePairCodePoint(currentGlyphIndex)) {
                        // Measure the whole string with the layout engine, retrying up to three times
                        TextLayoutHelper formatter = new TextLayoutHelper(this.graphics, this.options);
                        try {
                            // A global lock serializes layout-engine use. A thrown
                            // RuntimeException triggers another attempt; after the third failure
                            // the exception is handed to ignoreException and the loop falls back
                            // to per-glyph measuring.
                            synchronized(SyncRoot.getLock()) {
                                int attempt = 0;
                                while (attempt < 3) {
                                    try {
                                        result.setWidth(formatter.measureString(text, fontInfo.getFont()).getWidth());
                                        // On success the measured string width replaces any width
                                        // summed so far, and moving i to the end makes the check
                                        // below leave the glyph loop.
                                        i = text.length();
                                    } catch (RuntimeException e) {
                                        if (attempt == 2) {
                                            CommonUtils.ignoreException(e);
                                        }

                                        ++attempt;
                                        continue;
                                    }
                                    break;
                                }
                            }
                        } finally {
                            if (formatter != null) {
                                formatter.dispose();
                            }
                        }

                        if (i == text.length()) {
                            break;
                        }
                    }
                }

                // A zero advance marks the text as needing a fallback font, which later clears the
                // font record's cache.
                float advance = fontInfo.getFamily().getFontRecord().measureGlyph(currentGlyphIndex, size);
                if (advance == 0.0F) {
                    hasFallbackChars = true;
                }

                // Advances are rounded to eighths with round-half-even unless the size is 45 or
                // more, or the text has more than one char, contains a space and the size is under
                // 9. Example: an advance of 5.3 becomes 42.4, rounds to 42 and adds 5.25.
                if (!(size >= 45.0F) && (text.length() <= 1 || !StringUtil.contains(text, " ") || !(size < 9.0F))) {
                    result.setWidth(result.getWidth() + (float)MathHelper.roundToEven(advance * 8.0F) / 8.0F);
                } else {
                    result.setWidth(result.getWidth() + advance);
                }
            }

            // Kerning is added once for the whole run, after all advances have been summed.
            if (needsKerning(runStyle, size, fontInfo.getFamily().getFontRecord(), text)) {
                result.setWidth(result.getWidth() + (float)this.computeKerning(fontInfo.getFamily().getFontRecord(), size, text, prevGlyphIndex));
            }

            if (hasFallbackChars) {
                fontInfo.getFamily().getFontRecord().clearCache();
            }

            if (isRtlText) {
                text = StringUtil.restoreOrder(text);
            }

            // Spacing of 0.005 or less in absolute value, with tracking NaN, means no
            // per-character adjustment, so the measured width is returned as is.
            if (!(MathHelper.abs(runStyle.getSpacing()) > 0.005) && SingleHelper.isNaN(runStyle.getTracking())) {
                return result;
            } else {
                int baseCharCnt = 0;

                // Counts the chars for which CharClassifier.isBaseChar is false, after the RTL
                // order has been restored.
                for(int i = 0; i < text.length(); ++i) {
                    if (!CharClassifier.isBaseChar(text.charAt(i))) {
                        ++baseCharCnt;
                    }
                }

                if (!SingleHelper.isNaN(runStyle.getTracking())) {
                    // A set tracking value replaces the measured width with tracking times the
                    // count.
                    result.setWidth(runStyle.getTracking() * baseCharCnt);
                }

                // Spacing is added per counted char. For example, spacing 1.5 with 4 counted chars
                // adds 6 to the width.
                result.setWidth(result.getWidth() + baseCharCnt * runStyle.getSpacing());
                return result;
            }
        } else {
            return result;
        }
    }

    /**
     * Kerning applies only to multi-char runs whose char format has a positive minimal kerning
     * size no greater than size, and whose first char is not in category 2. RTL runs and runs
     * containing spaces are excluded when the font lacks space kerning or spacing is nonzero. The
     * font is loaded first so its kerning data can be queried.
     */
    private static boolean needsKerning(RunStyle runStyle, float size, FontRecord font, String text) {
        if (text.length() <= 1) {
            return false;
        } else {
            font.ensureLoaded();
            boolean hasEastAsianChars = CharClassifier.getCharCategory(text.charAt(0)) == 2;
            CharFormat charFormat = runStyle.charFormat;
            boolean needsKerning = charFormat != null && size >= charFormat.getKerningMinimalSize() && !hasEastAsianChars && charFormat.getKerningMinimalSize() > 0.0F;
            if (runStyle.getDirection() == 1 && CharUtil.isRtlChar(text.charAt(0))) {
                return false;
            } else if (StringUtil.contains(text, " ") && (!font.supportsSpaceKerning() || runStyle.getSpacing() != 0.0F)) {
                return false;
            } else {
                return needsKerning && font.getKerningTable() != null || needsKerning;
            }
        }
    }

    /**
     * Sums pair kerning over consecutive glyph indices, starting with prevGlyphIndex when one is
     * given; surrogate pairs count as one code point. Each pair value is divided by units per em
     * and multiplied by the size. A null font or a missing kerning table yields 0.
     */
    private double computeKerning(FontRecord font, double sizeInPoint, String text, int prevGlyphIndex) {
        double kerning = 0.0D;
        if (font != null && font.getKerningTable() != null) {
            // Integer.MIN_VALUE is the sentinel for no previous glyph; it stays in prevIndex until
            // the first glyph of the text is seen.
            int prevIndex = prevGlyphIndex < 0 ? Integer.MIN_VALUE : font.getCharMap().getGlyph(prevGlyphIndex).getIndex();

            for(int i = 0; i < text.length(); ++i) {
                int currentGlyphIndex = text.charAt(i);
                if (CharClassifier.isHighSurrogate(text.charAt(i)) && i + 1 < text.length()) {
                    currentGlyphIndex = CharUtil.toCodePoint(text.charAt(i), text.charAt(i + 1));
                    ++i;
                }

                int currIndex = font.getCharMap().getGlyph(currentGlyphIndex).getIndex();
                if (prevIndex != Integer.MIN_VALUE) {
                    // Glyph indices are widened with 0xffffffffL, so they reach getKerningValue as
                    // unsigned values.
                    kerning += font.getKerningValue(prevIndex & 0xffffffffL, currIndex & 0xffffffffL) / font.getUnitsPerEm() * sizeInPoint;
                }

                prevIndex = currIndex;
            }
        }

        return kerning;
    }

    public abstract void renderText(String text, FloatRectangle bounds, RunStyle runStyle);

    /**
     * The structure hooks from here to endFrame do nothing by default; subclasses override the
     * ones their output format needs.
     */
    public void beginHyperlink(IHyperlink hLink) {
    }

    public void beginGroup() {
    }

    public void endHyperlink(IHyperlink hLink) {
    }

    public void endGroup() {
    }

    public void beginSection() {
    }

    public void endSection() {
    }

    public void beginFrame() {
    }

    public void writeText(String text) {
    }

    public void endFrame() {
    }

    public abstract void drawImage(IPPImage image, FloatRectangle destBounds, FloatRectangle srcBounds, RenderOptions opts);

    /**
     * The source rectangle is taken from the image's own position and size, so the whole image is
     * drawn into destBounds.
     */
    public void drawImageBounds(IPPImage image, FloatRectangle destBounds, RenderOptions opts) {
        this.drawImage(image, destBounds.copy(), new FloatRectangle(image.getX(), image.getY(), image.getWidth(), image.getHeight()), opts);
    }

    @Override
    public final void dispose() {
        this.restoreScale();
        this.disposeResources(true);
    }

    /**
     * Creates a copy of the line with the same point count and types. Its point list is edited
     * first at the head, then at the tail, and written back after endUpdate. The arrowhead
     * geometries, or null where an end has no arrow, are returned through the one-element arrays.
     */
    protected final Geometry buildLineEnds(Geometry line, ArrowheadBuilder arrowBuilder, Geometry[] replaceArrowHead, Geometry[] replaceArrowTail) {
        Geometry geom;
        geom = new Geometry(line.getPointCount(), line.getPointTypes());
        geom.beginUpdate();
        List<PointF2> points = new List<PointF2>(ArrayHolder.toEnumerable(geom.getPointCount()));
        // Order matters: both builders edit the same list, and the tail builder reverses it
        // temporarily, so the head must already be adjusted.
        replaceArrowHead[0] = this.buildHeadEnd(points, arrowBuilder);
        replaceArrowTail[0] = this.buildTailEnd(points, arrowBuilder);

        geom.endUpdate();
        geom.setPoints((PointF2[])points.toArray(new PointF2[0]));
        return geom;
    }

    /**
     * Head type 0 means no arrow at that end.
     */
    private Geometry buildHeadEnd(List<PointF2> points, ArrowheadBuilder arrowBuilder) {
        if (arrowBuilder.getHeadType() != 0) {
            float[] arrowTail = new float[]{0.0F};
            Geometry arrowHead = ArrowheadBuilder.createArrowhead(arrowBuilder.getHeadType(), arrowBuilder.getHeadWidth(), arrowBuilder.getHeadLength(), arrowTail);
            return this.adjustArrowEnd(points, arrowHead, arrowBuilder, arrowBuilder.getHeadType());
        } else {
            return null;
        }
    }

    private Geometry buildTailEnd(List<PointF2> points, ArrowheadBuilder arrowBuilder) {
        Geometry arrowTail = null;
        if (arrowBuilder.getTailType() != 0) {
            float[] arrowHead = new float[]{0.0F};
            Geometry arrow = ArrowheadBuilder.createArrowhead(arrowBuilder.getTailType(), arrowBuilder.getTailWidth(), arrowBuilder.getTailLength(), arrowHead);
            // The tail end is built from the reversed point list
            points.reverse();
            arrowTail = this.adjustArrowEnd(points, arrow, arrowBuilder, arrowBuilder.getTailType());
            points.reverse();
        }

        return arrowTail;
    }

    /**
     * Needs at least two points. The arrow is scaled by the stroke width, with a minimum of 2, and
     * placed at the original first point, rotated to the direction of the first segment. The line
     * start is moved inward so it does not poke through the arrow. Example: line width 1 gives
     * stroke 2; an arrow 3 high gives an offset of 3*2-1.5 = 4.5.
     */
    private Geometry adjustArrowEnd(List<PointF2> points, Geometry arrow, ArrowheadBuilder arrowBuilder, byte arrowhead) {
        if (arrow == null) {
            return null;
        }

        PointF2 startPnt = points.get_Item(0).copy();
        float strokeWidth = (float)(arrowBuilder.getLineWidth() < 2.0 ? 2.0 : arrowBuilder.getLineWidth());
        float arrowHeadStrokeW = arrow.getBounds().getHeight();
        double offset = arrowHeadStrokeW * strokeWidth - arrowHeadStrokeW / 2.0F;
        double distance = MathHelper.sqrt(MathHelper.pow(MathHelper.abs(points.get_Item(1).getX() - startPnt.getX()), 2.0)
                + MathHelper.pow(MathHelper.abs(points.get_Item(1).getY() - startPnt.getY()), 2.0));
        // Drop points lying under the arrowhead and keep the original start point
        if (distance < offset && points.size() > 3) {
            points.removeAt(0);
            for (; distance < offset && points.size() > 2; distance = MathHelper.sqrt(MathHelper.pow(MathHelper.abs(points.get_Item(0).getX() - startPnt.getX()), 2.0)
                    + MathHelper.pow(MathHelper.abs(points.get_Item(0).getY() - startPnt.getY()), 2.0))) {
                points.removeAt(0);
            }
            points.insertItem(0, startPnt.copy());
        }

        // The angle is measured from the original start point to the new second point after
        // trimming.
        double angle = MathHelper.atan2(points.get_Item(1).getY() - startPnt.getY(), points.get_Item(1).getX() - startPnt.getX());
        PointF2 newStartPnt = points.get_Item(0).copy();
        // Arrow type 1 pulls the line start back by the full offset; every other type pulls it
        // back by the stroke width only.
        if (arrowhead == 1) {
            newStartPnt.setX(newStartPnt.getX() + (float)(offset * MathHelper.cos(angle)));
            newStartPnt.setY(newStartPnt.getY() + (float)(offset * MathHelper.sin(angle)));
        } else {
            newStartPnt.setX(newStartPnt.getX() + (float)(strokeWidth * MathHelper.cos(angle)));
            newStartPnt.setY(newStartPnt.getY() + (float)(strokeWidth * MathHelper.sin(angle)));
        }

        points.removeAt(0);
        points.insertItem(0, newStartPnt.copy());
        // Scale by the stroke width, translate to the start point, then rotate by 90 degrees plus
        // the segment angle converted from radians.
        Matrix2 mx = new Matrix2(strokeWidth, 0.0F, 0.0F, strokeWidth, startPnt.getX(), startPnt.getY());
        mx.rotate(90.0F);
        mx.rotate((float)(angle * 180.0 / 3.141592653589793));
        arrow.transform(mx);
        return arrow;
    }

    /**
     * Maps the vector (1,1) through the inverse of the subclass's current transform and normalizes
     * it; the result is cached until resetDirection. With an identity or uniform-scale transform
     * the result is about (0.7071, 0.7071).
     */
    final PointF2 getDirection() {
        if (MathHelper.abs(this.direction.getX()) + MathHelper.abs(this.direction.getY()) < 1e-05) {
            AffineMatrix transform = MatrixConverter.invert(this.getCurrentTransform().copy());
            PointF2[] list = new PointF2[]{new PointF2(1.0F, 1.0F)};
            MatrixConverter.transformVectors(transform, list);
            double length = MathHelper.sqrt(list[0].getX() * list[0].getX() + list[0].getY() * list[0].getY());
            this.direction = new PointF2((float)(list[0].getX() / length), (float)(list[0].getY() / length));
        }

        return this.direction;
    }

    /**
     * Only a borrowed graphics is restored, and only when its transform was captured by the
     * constructor.
     */
    final void restoreScale() {
        if (!this.ownsGraphics && this.scaleFactor != null) {
            this.graphics.setTransform(this.scaleFactor);
        }

    }

    /**
     * Smoothing mode 4 is the value set by the constructors and by setSmoothing(true).
     */
    final boolean isSmoothingEnabled() {
        return this.graphics.getSmoothingMode() == 4;
    }

    /**
     * false selects mode 3, which isSmoothingEnabled reports as off.
     */
    final void setSmoothing(boolean value) {
        this.graphics.setSmoothingMode(value ? 4 : 3);
    }

    /**
     * True when any point type byte has its high bit (0x80) set; a geometry with no point types
     * returns false.
     */
    protected final boolean hasVisibleData(Geometry line) {
        boolean has = false;
        if (line.getPointTypeCount() != 0) {
            byte v = -128;
            byte[] types = line.getPointTypes();
            int typeCount = types.length;

            for(int index = 0; index < typeCount; ++index) {
                byte pt = types[index];
                if ((pt & 255 & v & 255) != 0) {
                    has = true;
                    break;
                }
            }
        }

        return has;
    }

    /**
     * True only for a four-point path on an owner with shape type 5, with no arrowheads and fill
     * type 4 in fill mode 1. The image bounds must also start at non-negative x and y, and there
     * must be no fill transform. A null fill or owner gives false.
     */
    protected final boolean isSimpleBitmap(Geometry line, ArrowheadBuilder arrowBuilder, FillRenderer fillPaint) {
        return fillPaint != null && fillPaint.getOwner() != null ? line.getPointTypeCount() == 4 && fillPaint.getOwner().shapeType == 5 && fillPaint.getFillType() != 0 && arrowBuilder == null && fillPaint.getFillType() == 4 && fillPaint.getFillMode() == 1 && fillPaint.getImageBounds().getX() >= 0.0F && fillPaint.getImageBounds().getY() >= 0.0F && !fillPaint.hasFillTransform() : false;
    }

    /**
     * Requires a picture fill with an image, an identity image transform and non-null image data.
     * The data must then match one of five signatures checked in turn.
     */
    protected final boolean isSupportedImage(FillRenderer fillPaint) {
        if (fillPaint.getPictureFill() != null && fillPaint.getPictureFill().getPicture().getImage() != null) {
            if (!PictureImpl.isIdentityTransform(fillPaint.getPictureFill().getPicture().getImageTransform())) {
                return false;
            } else {
                byte[] data = ((PPImage)fillPaint.getPictureFill().getPicture().getImage()).getData();
                if (data == null) {
                    return false;
                } else if (ImageSignatures.isFormatA(data)) {
                    return true;
                } else if (ImageSignatures.isFormatB(data)) {
                    return true;
                } else if (ImageSignatures.isFormatC(data)) {
                    return true;
                } else if (ImageSignatures.isFormatD(data)) {
                    return true;
                } else if (ImageSignatures.isFormatE(data)) {
                    return true;
                } else {
                    // A sixth signature is accepted only when this renderer is an SvgCanvas.
                    return TypeConverter.isInstanceOf(this, SvgCanvas.class) && ImageSignatures.isFormatF(data);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the far edges (x + width, y + height), not the width and height alone, each rounded to
     * one decimal and then to a whole number, so the size reaches from the origin to the
     * rectangle's end.
     */
    protected final Size2 toPixelRect(FloatRectangle path) {
        int w = TypeConverter.toScaledInt(MathHelper.round(MathHelper.roundToDigits(path.getWidth() + path.getX(), 1, (short)1), (short)1), 14);
        int h = TypeConverter.toScaledInt(MathHelper.round(MathHelper.roundToDigits(path.getHeight() + path.getY(), 1, (short)1), (short)1), 14);
        return new Size2(w, h);
    }

    /**
     * Only considered when the target is smaller than the texture image in either dimension. Then
     * a resize is needed for a metafile of metafile type 5 under fill type 4, or when the rendered
     * stream's size differs from the fill's image bounds.
     */
    protected final boolean needsImageResize(FillRenderer fillPaint, Size2 rect, TextureBrush2 tb) {
        if (rect.getWidth() < tb.getImage().getWidth() || rect.getHeight() < tb.getImage().getHeight()) {
            if (fillPaint.getFillType() == 4 && fillPaint.getRenderedImage() != null && ImageSignatures.isMetafile(fillPaint.getRenderedImage().getStream()) && fillPaint.getMetafileType() == 5) {
                return true;
            }

            ImageData pic = fillPaint.getRenderedImage();
            if (pic != null && pic.hasStream() && (!CommonUtils.doublesEqual(pic.getStream().getWidth(), fillPaint.getImageBounds().getWidth()) || !CommonUtils.doublesEqual(pic.getStream().getHeight(), fillPaint.getImageBounds().getHeight()))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the image's own size, with factor 1, when the target scaled by 2.35 reaches the
     * image width or height. Otherwise it returns the target scaled by 2.35. Example: a 100x50
     * target with a 300x200 image gives 235 < 300 and 117.5 < 200, so the size is about 235x117
     * with factor 2.35.
     */
    protected final Size2 scaleImageSize(Size2 path, TextureBrush2 tb, float[] imgScaleFactor) {
        imgScaleFactor[0] = 2.35F;
        if (!(path.getWidth() * 2.35F >= tb.getImage().getWidth())) {
            if (path.getHeight() * 2.35F >= tb.getImage().getHeight()) {
                imgScaleFactor[0] = 1.0F;
                return tb.getImage().getSize();
            } else {
                return new Size2(TypeConverter.toScaledInt(path.getWidth() * imgScaleFactor[0], 13), TypeConverter.toScaledInt(path.getHeight() * imgScaleFactor[0], 13));
            }
        } else {
            imgScaleFactor[0] = 1.0F;
            return tb.getImage().getSize();
        }
    }

    /**
     * Font height on this graphics times the ratio of em size to cap height at the font's size.
     */
    protected static float computeTextScale(FontInfo fontInfo, GraphicsContext graphics) {
        FontFamily2 ff = fontInfo.getFont().getFontFamily();
        return fontInfo.getFont().getHeight(graphics) * ff.getEmSize(fontInfo.getSize()) / ff.getCapHeight(fontInfo.getSize());
    }

    static ArgbColor darkenColor(ArgbColor color) {
        return fadeColor(color, 157);
    }

    /**
     * Scales the red component by (255 - alpha)/255 and keeps green, blue and the color's own
     * alpha. For example, red 200 with 157 gives 200*98/255, about 77.
     */
    static ArgbColor fadeColor(ArgbColor color, int alpha) {
        return ArgbColor.fromComponents(TypeConverter.toScaledInt((color.getRed() & 255) / 255.0 * (255.0 - alpha) / 255.0 * 255.0, 14), color.getGreen() & 255, color.getBlue() & 255, color.getAlpha() & 255);
    }

    /**
     * True only when the char at index passes both CharUtil.isHighSurrogate and
     * CharUtil.isRtlChar.
     */
    static boolean isSurrogateAt(String text, int index) {
        char ch = text.charAt(index);
        return CharUtil.isHighSurrogate(ch) && CharUtil.isRtlChar(ch);
    }

    public final Bitmap getCanvas() {
        return this.canvas;
    }

    public final GraphicsContext getGraphics() {
        return this.graphics;
    }

    /**
     * Guarded by disposed, so repeated calls do nothing. The graphics is released only if owned;
     * with an owned canvas, the canvas, cached transforms, format and stack are also released or
     * cleared.
     */
    protected void disposeResources(boolean disposing) {
        if (!this.disposed) {
            if (disposing) {
                if (this.ownsGraphics) {
                    this.graphics.dispose();
                    this.graphics = null;
                }

                if (this.ownsCanvas) {
                    this.canvas.dispose();
                    this.canvas = null;
                    this.transform = null;
                    this.canvasState = null;
                    this.direction = null;
                    if (this.scaleFactor != null) {
                        this.scaleFactor.dispose();
                        this.scaleFactor = null;
                    }

                    if (this.options != null) {
                        this.options.dispose();
                    }

                    if (this.transformStack != null) {
                        this.transformStack.clear();
                    }
                }
            }

            this.disposed = true;
        }

    }

    /**
     * Subclasses define the drawing bounds; the base class never reads or writes them.
     */
    abstract FloatRectangle getBounds();

    abstract void setBounds(FloatRectangle bounds);
}
