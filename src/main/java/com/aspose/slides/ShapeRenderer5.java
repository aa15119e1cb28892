/*
 * Renders shapes, images and text runs onto a graphics context whose transform is rescaled so that
 * source coordinates map to device pixels. Both constructors derive the scale from the pixel size
 * and DPI, then call applyTransform. applyTransform is the single place that rebuilds the device
 * matrix; renderPortion, drawRun and the effect helpers all draw through that matrix.
 * renderPortion fills, then strokes, and splits arrowhead lines into end pieces and a body. Text
 * goes from renderText through drawRun, which collects glyph outlines into one Geometry, draws any
 * shadows, glow, underline and reflection beneath it, and then either fills the outline or draws
 * the string directly for small solid-filled runs.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.CompositeMode;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.drawing.Font2;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.drawing.PaintDefaults;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.drawing.TextureSource;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.AdjustableArrowCap;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.globalization.StringKey;
import com.aspose.slides.internal.globalization.TextElementEnumerator;
import com.aspose.slides.internal.fonts2.Glyph;
import com.aspose.slides.internal.paint.ShapePainter;
import com.aspose.slides.internal.render.CharClassifier;
import com.aspose.slides.internal.render.MarkupHelper;
import com.aspose.slides.internal.render.MatrixConverter;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.transform.TransformMatrix;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Keeps the device scale and the first-seen translation as state shared by every later transform
 * change, so applyTransform must run before any drawing. Both constructors do this.
 */
final class ShapeRenderer5 extends GraphicsRenderer {
    /**
     * Pixel width of the target, kept unscaled so getWidth and the text size heuristics can
     * recover the DPI-dependent factor.
     */
    private final float rawWidth;
    private final float rawHeight;
    /**
     * Pixel width times 576 divided by horizontal DPI; for example, 960 pixels at 96 DPI gives
     * 5760.
     */
    private final float widthPoints;
    private final float heightPoints;
    /**
     * Translation of the context's initial matrix; stays zero for the bitmap constructor, whose
     * context is not read.
     */
    private float originX;
    private float originY;
    /**
     * Negated rotation angle, in degrees, of the initial matrix; applyTransform rotates by its
     * negation and then by it around the scale step.
     */
    private float angleOffset;
    /**
     * Set by the first non-null applyTransform call; after that, translateX and translateY are
     * frozen.
     */
    private boolean translationSeen;
    private float translateX;
    private float translateY;
    /**
     * Copy of the last non-null transform passed in, or null after applyTransform(null); returned
     * by getCurrentTransform.
     */
    private TransformMatrix lastTransform;

    public ShapeRenderer5(Bitmap bitmap, float horzDpi, float vertDpi) {
        super(bitmap);
        this.rawWidth = bitmap.getWidth();
        this.rawHeight = bitmap.getHeight();
        // For example, a 960-pixel width at 96 DPI gives 72 * 8 * 960 / 96 = 5760.
        this.widthPoints = 72.0F * 8.0F * bitmap.getWidth() / horzDpi;
        this.heightPoints = 72.0F * 8.0F * bitmap.getHeight() / vertDpi;
        TransformMatrix identity = new TransformMatrix();
        // angleOffset and the origin are zero here, so the identity transform fixes the remembered
        // translation to whatever the bare scale step produces.
        this.applyTransform(identity);
    }

    public ShapeRenderer5(GraphicsContext gc, int width, int height, float horzDpi, float vertDpi) {
        super(gc);
        this.rawWidth = width;
        this.rawHeight = height;
        this.widthPoints = 72.0F * 8.0F * (float) width / horzDpi;
        this.heightPoints = 72.0F * 8.0F * (float) height / vertDpi;
        // The context's current matrix is read before super state is altered; its offsets and
        // rotation become the baseline that applyTransform compensates for.
        float[] m = gc.getStroke().toFloatArray();
        // These must be set before applyTransform below, because its first call subtracts them
        // when recording the translation.
        this.originX = m[4];
        this.originY = m[5];
        // radians to degrees
        this.angleOffset = -(float) (MathHelper.atan2(m[2], m[0]) * 57.29577951308232);
        // The initial matrix itself is reapplied, so the first recorded translation is measured
        // against it.
        TransformMatrix t = new TransformMatrix(m[0], m[1], m[2], m[3], m[4], m[5]);
        this.applyTransform(t);
    }

    @Override
    public float getScaleX() {
        return this.widthPoints;
    }

    @Override
    public float getScaleY() {
        return this.heightPoints;
    }

    @Override
    public int getWidth() {
        // Algebraically this is rawWidth * 576 / (576 * rawWidth / horzDpi), so it reduces to the
        // horizontal DPI; for example, 960 pixels at 96 DPI gives back 96.
        return TypeChecks.toIntScaled(this.rawWidth * 72.0D * 8.0D / (double) this.widthPoints, 14);
    }

    @Override
    public int getHeight() {
        return TypeChecks.toIntScaled(this.rawHeight * 72.0D * 8.0D / (double) this.heightPoints, 14);
    }

    @Override
    protected TransformMatrix getCurrentTransform() {
        return this.lastTransform;
    }

    /**
     * Rebuilds the device matrix from scratch on each call, so callers pass the full transform,
     * not an increment. The scale factor is getScaleX() / 576, which is pixel width over DPI; for
     * example, 960 / 96 = 10.
     */
    @Override
    protected void applyTransform(TransformMatrix transform) {
        if (transform != null) {
            // A copy is stored so later changes by the caller to its own matrix do not alter what
            // getCurrentTransform reports.
            this.lastTransform = transform.copy();
            this.graphics.setStroke2(MatrixConverter.toMatrix(transform.copy()));
            // Scaling is wrapped between a counter-rotation and a rotation by angleOffset. The
            // axis scale is therefore applied in the frame of the context's original rotation, not
            // the rotated frame.
            this.graphics.rotate(-this.angleOffset, 1);
            this.graphics.scale(this.getScaleX() / (72.0F * 8.0F), this.getScaleY() / (72.0F * 8.0F), 1);
            this.graphics.rotate(this.angleOffset, 1);
            // The translation introduced by the first transform is remembered and undone afterwards.
            if (!this.translationSeen) {
                // Only the first call reaches here; its translation, minus the initial origin, is
                // stored and reused by every later call.
                this.translateX = this.graphics.getStroke().toFloatArray()[4] - this.originX;
                this.translateY = this.graphics.getStroke().toFloatArray()[5] - this.originY;
                this.translationSeen = true;
            }

            // The negated recorded offsets are applied after every transform, including the first.
            this.graphics.setScale(-this.translateX, -this.translateY, 1);
        } else {
            // A null transform leaves only the pixel scale with no translation or rotation, and
            // the translationSeen state is left as it was.
            this.lastTransform = null;
            this.graphics.setStroke2(new Matrix2(this.getScaleX() / (72.0F * 8.0F), 0.0F, 0.0F, this.getScaleY() / (72.0F * 8.0F), 0.0F, 0.0F));
        }

        // Runs on both branches so direction-dependent effects such as applyReflection see state
        // consistent with the new matrix.
        this.resetDirection();
    }

    /**
     * Fill is drawn before the stroke so the outline covers the fill edge. The brush and pen
     * created here are disposed in the finally block even if drawing throws.
     */
    @Override
    public void renderPortion(Geometry path, ArrowheadBuilder arrowheadBuilder, FillRenderer fillRenderer) {
        TransformedPaint fillBrush = null;
        PenSettings arrowheadPen = null;

        try {
            // A fill type of 0 skips filling entirely; the stroke part below still runs.
            if (fillRenderer != null && fillRenderer.getFillType() != 0) {
                PictureFillFormat pff = fillRenderer.getPictureFill();
                // The picture-fill shortcut needs a picture fill, a set image rectangle and an
                // identity image transform; if any is missing, the general brush path is used.
                boolean picFillIdentity = pff != null && fillRenderer.getImageRect().isSet() && PictureImpl.isIdentityTransform(pff.getPicture().getImageTransform());
                if (fillRenderer.getFillType() == 4 && fillRenderer.hasMetafile() && picFillIdentity) {
                    CompositeMode oldComposite = this.graphics.getComposite();
                    // The composite is swapped only when a source clip exists, and it is restored
                    // unconditionally after the metafile is drawn.
                    if (fillRenderer.getSourceImageClip() != null) {
                        this.graphics.setComposite(new CompositeMode(fillRenderer.getSourceImageClip()));
                    }

                    MarkupHelper.renderMetafile(this.graphics, fillRenderer.getMetafileData(), fillRenderer.getShapeBoundsRef().copy());
                    this.graphics.setComposite(oldComposite);
                } else {
                    // The brush is built from the fill settings, the path and this renderer, so it
                    // sees the current device matrix.
                    fillBrush = new ShadowBitmapFactory(fillRenderer, path, this).canvas();
                    // Pattern texture brushes are multiplied by the inverse of the linear part of
                    // the device matrix, counteracting its scale and rotation on the pattern tile.
                    // Translation is zeroed so only scale, rotation and shear are inverted.
                    if (TypeChecks.isInstanceOf(fillBrush, TextureBrush2.class) && fillRenderer.getPatternStyle2() != -1) {
                        float[] m0 = this.graphics.getStroke().toFloatArray();
                        Matrix2 m = new Matrix2(m0[0], m0[1], m0[2], m0[3], 0.0F, 0.0F);
                        // A singular matrix cannot be inverted, and an identity needs no
                        // correction, so both are left untouched.
                        if (!m.isIdentity() && m.isInvertible()) {
                            m.invert();

                            ((TextureBrush2) fillBrush).multiplyTransformOrdered(m, 0);
                        }
                    }

                    this.graphics.drawStringResource(fillBrush, path);
                }
            }

            if (arrowheadBuilder != null && arrowheadBuilder.isVisible()) {
                // Only arrowhead scales above 3 call finish on the path before stroking.
                if ((double) arrowheadBuilder.getScale() > 3.0D) {
                    path.finish();
                }

                arrowheadPen = arrowheadBuilder.getStrokeSettings();
                // With no arrowheads on either end, or when hasVisibleData reports true for the
                // path, the whole line is stroked in one call without splitting off end pieces.
                boolean single = (arrowheadBuilder.getStartType() == 0 && arrowheadBuilder.getEndType() == 0) || hasVisibleData(path);
                if (single) {
                    ShapePainter.paintShape(this.graphics, arrowheadPen, path);
                } else {
                    this.renderOuterParts(path, arrowheadBuilder, arrowheadPen);
                }
            }
        } finally {
            // Disposal is tied to creation: the brush exists only on the general fill path, and
            // the pen only when arrowheads are visible.
            if (fillBrush != null) {
                fillBrush.dispose();
            }

            if (arrowheadPen != null) {
                arrowheadPen.dispose();
            }

        }

    }

    /**
     * buildLineEnds returns the trimmed body path and reports the start and end pieces through
     * one-element arrays. The third argument receives the start piece and the fourth the end
     * piece, despite the local names.
     */
    private void renderOuterParts(Geometry strokePath, ArrowheadBuilder arrowheadBuilder, PenSettings pen) {
        Geometry strokeBase = null;
        Geometry fillBase = null;
        // Each array starts holding null, so an end that buildLineEnds does not set stays null and
        // is skipped.
        Geometry[] fillBaseRef = new Geometry[] { strokeBase };
        Geometry[] strokeBaseRef = new Geometry[] { fillBase };
        strokePath = this.buildLineEnds(strokePath, arrowheadBuilder, fillBaseRef, strokeBaseRef);
        strokeBase = fillBaseRef[0];
        fillBase = strokeBaseRef[0];
        // Before each end piece is drawn, the matching pen cap is replaced with a zero-size arrow
        // cap. This avoids drawing a cap twice at that end.
        if (strokeBase != null) {
            pen.setCap(new AdjustableArrowCap(0.0F, 0.0F));
            pen.setCapStyle(0);
            // The pen is shared. Cap, join and dash changes made here and in renderSideByType stay
            // in effect when the body path is painted last.
            this.renderSideByType(strokeBase, arrowheadBuilder.getStartType(), pen);
        }

        if (fillBase != null) {
            pen.setEndCap(new AdjustableArrowCap(0.0F, 0.0F));
            pen.setEndCapStyle(0);
            this.renderSideByType(fillBase, arrowheadBuilder.getEndType(), pen);
        }

        // The body is painted after both end pieces with the pen as modified above.
        ShapePainter.paintShape(this.graphics, pen, strokePath);
    }

    /**
     * Cap type 5 is stroked as an outline with cap styles 2, join 0 and dash 0 set on the pen;
     * every other type is filled with the pen's paint.
     */
    private void renderSideByType(Geometry capBase, byte capType, PenSettings capPen) {
        if (capType == 5) {
            capPen.setCapStyle(2);
            capPen.setEndCapStyle(2);
            capPen.setLineJoin(0);
            capPen.setDashStyle(0);
            ShapePainter.paintShape(this.graphics, capPen, capBase);
        } else {
            this.graphics.drawStringResource(capPen.getPaint(), capBase);
        }

    }

    /**
     * Both point and rectangle drawing pass straight to the context with no transform or state
     * changes of their own.
     */
    @Override
    public void drawPoint(ImageTypes point, int cells, int rows) {
        this.graphics.drawPoint(point, cells, rows);
    }

    @Override
    public void drawRectangle(ImageTypes rect, int cells, int rows, int width, int height) {
        this.graphics.fillRect(rect, cells, rows, width, height);
    }

    /**
     * The cast requires the PPImage implementation; any other IPPImage throws ClassCastException.
     * The native image is disposed after drawing, so each call fetches and releases its own copy.
     */
    @Override
    public void drawImage(IPPImage image, FloatRectangle srcRect, FloatRectangle destRect, DrawOptions drawOptions) {
        ImageTypes gdiImage = ((PPImage) image).getNativeImage();

        try {
            // Source and destination rectangles are copied so the context cannot modify the
            // caller's rectangles.
            this.graphics.drawBlend(gdiImage, srcRect.copy(), destRect.copy(), 2);
        } finally {
            if (gdiImage != null) {
                gdiImage.dispose();
            }

        }

    }

    /**
     * Null or empty text draws nothing. Bidi mode 1 splits the text into alternating chunks and
     * draws each one, advancing layoutArea in place. This moves the caller's rectangle too.
     */
    @Override
    public void renderText(String text, FloatRectangle layoutArea, RunStyle style) {
        if (!StringUtil.isNullOrEmpty(text)) {
            FontInfo runFont = style.getFont();
            // Any mode other than 1 draws the whole run once with the run's own style and font.
            if (style.getBidiMode() != 1) {
                this.drawRun(text, layoutArea.copy(), style, runFont);
            } else {
                RunStyle fallbackStyle;
                // A NaN run-font size falls back to the default style; otherwise the fallback
                // style's size is the style size times the run-font size.
                if (!SingleHelper.isNaN(runFont.getSize())) {
                    fallbackStyle = style.withSize(style.getFontSize() * runFont.getSize());
                } else {
                    fallbackStyle = style.getDefaultStyle();
                }

                FontInfo fallbackFont = fallbackStyle.getFont();
                StringAccumulator chunkBuilder = new StringAccumulator(text.length());
                // The chunk kind flips whenever isSurrogateAt changes. For example, flags false,
                // false, true, true, false over five characters give chunks [0,2), [2,4) and
                // [4,5).
                boolean fallbackChunk = isSurrogateAt(text, 0);
                int contextStart = 0;

                while (contextStart < text.length()) {
                    // Do-while so each chunk takes at least one character, which keeps
                    // contextStart moving and ends the outer loop.
                    do {
                        chunkBuilder.appendChar(text.charAt(contextStart++));
                    } while (contextStart < text.length() && fallbackChunk == isSurrogateAt(text, contextStart));

                    String chunkText;
                    RunStyle chunkStyle;
                    FontInfo chunkFont;
                    if (fallbackChunk) {
                        // Fallback chunks are reversed and drawn with the fallback style and font;
                        // other chunks keep their order and the run style.
                        chunkText = StringUtil.reverse(chunkBuilder.toString());
                        chunkStyle = fallbackStyle;
                        chunkFont = fallbackFont;
                    } else {
                        chunkText = chunkBuilder.toString();
                        chunkStyle = style;
                        chunkFont = runFont;
                    }

                    this.drawRun(chunkText, layoutArea.copy(), chunkStyle, chunkFont);
                    // The layout rectangle is advanced only between chunks, by the measured
                    // advance of the chunk just drawn, so the last chunk leaves it where that
                    // chunk started.
                    if (contextStart < text.length()) {
                        layoutArea.offset(this.layoutTextRun(chunkText, chunkFont, chunkStyle, Integer.MIN_VALUE).getLayout().getAdvance(), 0.0F);
                        fallbackChunk = isSurrogateAt(text, contextStart);
                        // The accumulator is cleared only when more text follows; after the last
                        // chunk it still holds that chunk's characters.
                        chunkBuilder.removeRange(0, chunkBuilder.length());
                    }
                }
            }
        }

    }

    /**
     * With null advances, the whole string is added at location in one call. Otherwise each
     * character is placed at x = glyphAdvances[g], using the values as absolute x positions rather
     * than increments, and the x of location is ignored.
     */
    private void drawGlyphs(Geometry bitmap, String text, FontFamily2 font, int style, float fontSize, PointF2 location, float[] glyphAdvances) {
        if (glyphAdvances == null) {
            bitmap.addGlyphs(text, font, style, fontSize, location.toPointF(), this.options);
        } else if (text.length() != glyphAdvances.length) {
            throw new InvalidOperationException();
        } else {
            for (int g = 0; g < glyphAdvances.length; ++g) {
                String textPart = CharUtil.toString(text.charAt(g));
                PointF2 charLocation = new PointF2(glyphAdvances[g], location.getY());
                bitmap.addGlyphs(textPart, font, style, fontSize, charLocation.toPointF(), this.options);
            }

        }
    }

    private void drawGlyphsSimple(Geometry bitmap, String text, FontFamily2 font, int style, float fontSize, PointF2 location) {
        this.drawGlyphs(bitmap, text, font, style, fontSize, location.toPointF(), null);
    }

    /**
     * Builds one outline Geometry for the run, draws effects beneath it, then fills it or draws
     * the string directly, and finally strokes it with the outline pen. plainText stays true only
     * when no direction marks and no spacing adjustments apply. Only then can the direct-string
     * path be used.
     */
    private void drawRun(String text, FloatRectangle runBounds, RunStyle style, FontInfo fontInfo) {
        boolean plainText = true;
        // Text wrapped in explicit direction marks is stripped of format characters and reversed.
        if (text.length() > 2 && (text.charAt(0) == '\u202d' || text.charAt(0) == '\u202b') && text.charAt(text.length() - 1) == '\u202c') {
            // This branch applies only when the text is longer than two chars, starts with U+202D
            // or U+202B, and ends with U+202C.
            plainText = false;
            StringAccumulator charFilter = new StringAccumulator();

            int index;
            for (index = 0; index < text.length(); ++index) {
                // The filter runs only if at least one of U+200D, U+202D, U+202E or U+202C is
                // present. It then rebuilds the whole string without them and stops the outer
                // scan.
                if (text.charAt(index) == '\u200d' || text.charAt(index) == '\u202d' || text.charAt(index) == '\u202e' || text.charAt(index) == '\u202c' || text.charAt(index) == '\u202c') {
                    for (index = 0; index < text.length(); ++index) {
                        if (text.charAt(index) != '\u200d' && text.charAt(index) != '\u202d' && text.charAt(index) != '\u202e' && text.charAt(index) != '\u202c' && text.charAt(index) != '\u202c') {
                            charFilter.appendChar(text.charAt(index));
                        }
                    }

                    text = charFilter.toString();
                    break;
                }
            }

            // Inserting each text element at position 0 reverses element order while keeping each
            // element's own chars in order; for example, elements e1, e2, e3 become e3 e2 e1.
            StringAccumulator reversedText = new StringAccumulator();
            TextElementEnumerator reverseEnum = StringKey.getEnumerator(text);

            while (reverseEnum.hasNext()) {
                reversedText.insertString(0, (String) reverseEnum.next());
            }

            text = reversedText.toString();
        }

        Font2 runFont = fontInfo.getFont();
        int runStyle = runFont.getStyle();
        FontFamily2 fontFamily = runFont.getFamily();
        float fontSize0 = style.getFontSize();
        // A null fill gives the default paint; otherwise the fill factory's canvas paint is used.
        ShadowBitmapFactory fillFactory = new ShadowBitmapFactory(style.getFill());
        TransformedPaint textPaint = style.getFill() != null ? fillFactory.canvas() : PaintDefaults.defaultPaint();
        // fontPixel is used only to build a pen for an invisible outline. When it is below 72 with
        // an outline font, it is scaled again by fontPixel/72; for example, 60 becomes 60 * 60 /
        // 72 = 50.
        int fontPixel = TypeChecks.toIntScaled(72.0F / MarkupHelper.computeScale(this.rawWidth, this.rawHeight) * 72.0F, 13);
        if (fontPixel < 72 && fontInfo.hasOutline()) {
            fontPixel = TypeChecks.toIntScaled(fontPixel * (fontPixel / 72.0F), 13);
        }

        PenSettings pen = null;
        if (style.getOutline() != null) {
            if (style.getOutline().isVisible()) {
                pen = style.getOutline().getPenSettings();
                // At 18 points or less, on a target whose larger pixel-per-DPI factor is at least
                // 1, a visible outline of width 1 or more is thinned by 20%; for example, width 2
                // becomes 1.6.
                if ((double) fontSize0 <= 18.0D) {
                    float scaleX = this.getScaleX() / 576.0F;
                    float scaleY = this.getScaleY() / 576.0F;
                    float maxScale = scaleX > scaleY ? scaleX : scaleY;
                    if (pen.getWidth() >= 1.0F && maxScale >= 1.0F) {
                        pen.setWidth(pen.getWidth() * 0.8F);
                    }
                }
            } else {
                pen = style.getOutline().createPen(fontPixel);
            }
        }

        // Ascent in drawing units: the cell ascent's share of cell height times the measured font
        // height.
        float kheight = (float) fontFamily.getCellAscent(runStyle) / (float) fontFamily.getCellHeight(runStyle) * runFont.measureHeight(this.graphics);
        // The unshifted top-left is kept as the origin for shadows and other effects.
        PointF2 line = runBounds.getLocation().toPointF();
        // The glyph origin moves up by the ascent plus the baseline offset as a percent of font
        // size; for example, size 20 and offset 30 lift it an extra 6.
        runBounds.setY(runBounds.getY() - (kheight + fontSize0 * (float) style.getBaselineOffset() / 100.0F));
        // Any non-zero baseline offset also shrinks the glyphs to 66% of the style size. The
        // threshold test near the end uses this reduced size.
        if (style.getBaselineOffset() != 0) {
            fontSize0 *= 0.66F;
        }

        PointF2 position = runBounds.getLocation().toPointF();
        Geometry textOutline = new Geometry(1);
        // Chunked drawing is needed when character spacing differs from zero by more than 0.005 or
        // word spacing is set, that is, not NaN. The length test guards the charAt(0) calls below.
        if (text.length() > 0 && (MathHelper.abs(style.getCharSpacing()) > 0.005D || !SingleHelper.isNaN(style.getWordSpacing()))) {
            plainText = false;
            StringAccumulator chunkBuilder = new StringAccumulator();
            int glyphOffset = 0;
            int[] range = new int[]{0};
            int[] trimEnd = new int[]{0};
            // Skips a leading U+202D and a trailing U+202C so those marks are never placed.
            this.computeTrimRange(text, range, trimEnd);
            int startTextIndex = range[0];
            int endTextIndex = trimEnd[0];
            // When the first char classifies as 2, the element order of the whole run is reversed
            // before chunking.
            if (CharClassifier.classifyChar(text.charAt(0)) == 2) {
                StringAccumulator textBuilder = new StringAccumulator();
                TextElementEnumerator elementEnumerator = StringKey.getEnumerator(text);
                List<String> elementList = new List();

                while (elementEnumerator.hasNext()) {
                    elementList.addItem((String) elementEnumerator.next());
                }

                elementList.reverse();
                Iterator iterator = elementList.iterator();

                try {
                    while (iterator.hasNext()) {
                        String element = (String) iterator.next();
                        textBuilder.appendString(element);
                    }
                } finally {
                    if (TypeChecks.isInstanceOfClass(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }

                }

                text = textBuilder.toString();
            }

            // A chunk is flushed before each non-breakable char and at the end, so breakable chars
            // join the preceding chunk. If every char is non-breakable, each one is drawn on its
            // own.
            do {
                if ((startTextIndex == endTextIndex || !CharClassifier.isBreakable(text.charAt(startTextIndex))) && chunkBuilder.length() > 0) {
                    String displayText = chunkBuilder.toString();
                    chunkBuilder.removeRange(0, chunkBuilder.length());
                    // With explicit advances, each chunk takes the next consecutive slice of the
                    // advance array and the position is not moved, because those advances are
                    // already absolute positions.
                    if (style.getCharAdvances() != null) {
                        float[] charAdvances = new float[displayText.length()];
                        ArrayHolder.arraycopy(ArrayHolder.wrap(style.getCharAdvances()), glyphOffset, ArrayHolder.wrap(charAdvances), 0, displayText.length());
                        this.drawGlyphs(textOutline, displayText, fontFamily, runStyle, fontSize0, position.toPointF(), charAdvances);
                        glyphOffset += displayText.length();
                    } else {
                        // Without advances, the position moves by the laid-out width of the chunk
                        // just drawn.
                        this.drawGlyphsSimple(textOutline, displayText, fontFamily, runStyle, fontSize0, position.toPointF());
                        position.setX(position.getX() + this.layoutText(displayText, style).getAdvance());
                    }
                }

                if (startTextIndex < endTextIndex) {
                    // Chars of kind 4 are wrapped in U+200D on both sides inside their chunk.
                    if (CharClassifier.getCharKind(text.charAt(startTextIndex)) == 4) {
                        chunkBuilder.appendChar('\u200d');
                        chunkBuilder.appendChar(text.charAt(startTextIndex++));
                        chunkBuilder.appendChar('\u200d');
                    } else {
                        chunkBuilder.appendChar(text.charAt(startTextIndex++));
                    }
                }
            } while (chunkBuilder.length() > 0);
        } else {
            // With no spacing adjustments, the whole run is added in one call, honouring any
            // explicit advances.
            this.drawGlyphs(textOutline, text, fontFamily, runStyle, fontSize0, position.toPointF(), style.getCharAdvances());
        }

        // Effects are drawn before the text fill so they sit underneath the glyphs.
        this.applyEffects(textOutline, line.toPointF(), textPaint, pen, fontInfo, style, this.graphics);
        Glyph smallCopy = fontInfo.getBrush().getTextureBrush().getImage().scaledTo(72);
        float maxSizeToShowBothSides = style.getKind() == 4 ? 15.0F : 17.0F;
        // The outline path is used unless all of these hold: plain text, a TextureSource paint, a
        // 72-scaled texture image below 300 (600 in wide mode), and a reduced font size under 17,
        // or 15 for kind 4. For example, 16-point plain solid text of another kind goes direct,
        // while 18-point text is filled as an outline.
        if (!plainText || !TypeChecks.isInstanceOf(textPaint, TextureSource.class) || smallCopy.getSizeValue() >= (ShapePainter.isWideMode() ? 600 : 300) || fontSize0 >= maxSizeToShowBothSides) {
            this.graphics.drawStringResource(textPaint, textOutline);
            if (fontInfo.hasOutline()) {
                // Outline fonts get an extra stroke in the text paint, with a width of 2% of the
                // font thickness.
                PenSettings pen2 = new PenSettings(textPaint, fontInfo.getThickness() * 0.02F);

                try {
                    this.graphics.drawString(pen2, textOutline);
                } finally {
                    if (pen2 != null) {
                        pen2.dispose();
                    }

                }
            }

            // The inner shadow is drawn over the filled text.
            this.applyEffect3D(textOutline, line.toPointF(), textPaint, pen, fontInfo, style, this.graphics);
        } else {
            // Small solid-filled text is drawn directly as a string instead of as a filled outline.
            this.graphics.setInterpolation(3);
            // The outline is still built here, because the pen stroke below and the direct-draw
            // helpers use it.
            textOutline.finishPaths();
            if (fontInfo.hasOutline()) {
                runStyle |= 1;
            }

            // The per-element path is taken only when the device matrix is a pure positive axis
            // scale with no shear or rotation, and the font has an outline.
            if (this.graphics.getStroke().toFloatArray()[0] > 0.0F && this.graphics.getStroke().toFloatArray()[3] > 0.0F && this.graphics.getStroke().toFloatArray()[1] == 0.0F && this.graphics.getStroke().toFloatArray()[2] == 0.0F && fontInfo.hasOutline()) {
                // The em size is multiplied by the smaller axis scale; for example, em 12 with
                // scales 2 and 3 gives 24.
                Font2 longFont = Font2.fromFamily(fontFamily, runFont.getEmSize() * MathHelper.min(this.graphics.getStroke().toFloatArray()[0], this.graphics.getStroke().toFloatArray()[3]), runStyle);
                Matrix2 savedMatrix = this.graphics.getStroke();
                this.graphics.restore();
                // With a unit scale and the saved zero shear terms, only the translation remains,
                // so positions are scaled by hand below.
                this.graphics.setStroke2(new Matrix2(1.0F, savedMatrix.toFloatArray()[1], savedMatrix.toFloatArray()[2], 1.0F, savedMatrix.getOffsetX(), savedMatrix.getOffsetY()));
                int charIndex = 0;
                TextElementEnumerator textEnumerator = StringKey.getEnumerator(text);

                while (textEnumerator.hasNext()) {
                    String element = (String) textEnumerator.next();
                    // Each element takes one char at charIndex from the text, and charIndex moves
                    // by one per element.
                    String charText = StringUtil.substring(text, charIndex, 1);
                    if (style.getCharAdvances() != null) {
                        float[] glyphWidth = new float[charText.length()];
                        ArrayHolder.arraycopy(ArrayHolder.wrap(style.getCharAdvances()), charIndex, ArrayHolder.wrap(glyphWidth), 0, 1);
                        // With advances, the x position is the element's absolute advance times
                        // the horizontal scale, and y is the run y times the vertical scale.
                        PointF2 p = new PointF2(glyphWidth[0] * savedMatrix.toFloatArray()[0], position.getY() * savedMatrix.toFloatArray()[3]);
                        this.drawGlyphs(textOutline, textEnumerator.getCurrent(), fontFamily, runStyle, fontSize0, p.toPointF(), glyphWidth);
                        this.graphics.drawResource(textEnumerator.getCurrent(), longFont, textPaint, p.toPointF(), this.options);
                    } else {
                        this.drawGlyphsSimple(textOutline, textEnumerator.getCurrent(), fontFamily, runStyle, fontSize0, position.toPointF());
                        this.graphics.drawResource(textEnumerator.getCurrent(), longFont, textPaint, new PointF2(position.getX() * savedMatrix.toFloatArray()[0], position.getY() * savedMatrix.toFloatArray()[3]), this.options);
                        // Without advances, position moves by the laid-out width of that single
                        // char.
                        position.setX(position.getX() + this.layoutText(charText, style).getAdvance());
                    }

                    ++charIndex;
                }

                // The saved scaled matrix is put back so later drawing and the pen stroke below
                // use the device scale again.
                this.graphics.setStroke2(savedMatrix);
            } else {
                // Otherwise the run uses the font's own em size under the full device matrix. The
                // string is drawn directly only when there are no explicit advances; with
                // advances, the glyph outline is filled instead.
                Font2 shortFont = Font2.fromFamily(fontFamily, runFont.getEmSize(), runStyle);
                this.drawGlyphs(textOutline, text, fontFamily, runStyle, fontSize0, position.toPointF(), style.getCharAdvances());
                if (style.getCharAdvances() == null) {
                    this.graphics.drawResource(text, shortFont, textPaint, position.toPointF(), this.options);
                } else {
                    this.graphics.drawStringResource(textPaint, textOutline);
                }
            }

            // Interpolation returns to mode 4 after being set to 3 for this direct path.
            this.graphics.setInterpolation(4);
        }

        // The outline pen strokes the glyph outline last, on both paths, so it sits over the fill.
        if (pen != null) {
            this.graphics.drawString(pen, textOutline);
        }

        textOutline.dispose();
        textPaint.dispose();
        if (pen != null) {
            pen.dispose();
        }

    }

    /**
     * Drawing order is underline, glow, outer shadow, the primary and secondary shadows, then
     * reflection; each later effect paints over the earlier ones.
     */
    private void applyEffects(Geometry textOutline, PointF2 origin, TransformedPaint textPaint, PenSettings pen, FontInfo fontInfo, RunStyle style, GraphicsContext gc2) {
        if (style.hasDecorations() || style.hasOuterShadow() || style.hasShadows() || style.hasReflection()) {
            if (style.hasDecorations()) {
                if (style.underline != null) {
                    (new UnderlineEffect(style.underline)).apply(this, textOutline, style);
                }

                if (style.glow != null) {
                    (new GlowRenderer2(style.glow)).drawGlow(this, textOutline, style.getFill(), null);
                }
            }

            // The outer shadow is placed from the unshifted run origin, not the glyph position.
            if (style.hasOuterShadow()) {
                (new OuterShadowRenderer3(style.outerShadow)).renderShadow(this, textOutline, style, origin.toPointF());
            }

            // Both shadows are always passed; applyShadow returns at once for a null one.
            if (style.hasShadows()) {
                this.applyShadow(style.shadowPrimary, textOutline, textPaint, pen, fontInfo, style, gc2);
                this.applyShadow(style.shadowSecondary, textOutline, textPaint, pen, fontInfo, style, gc2);
            }

            if (style.hasReflection()) {
                this.applyReflection(textOutline, textPaint, style.getReflection().getRaw(), style.getFontSize(), gc2);
            }

        }
    }

    /**
     * Blur above 2 uses the full shadow renderer, except that text of 18 points or less with blur
     * under 4 uses the light path below. For example, blur 3 at 12 points is light, blur 3 at 24
     * points is full, and blur 2 is always light.
     */
    private void applyShadow(IOuterShadowEffectiveData shadow, Geometry canvas, TransformedPaint textPaint, PenSettings pen, FontInfo fontInfo, RunStyle style, GraphicsContext gc2) {
        if (shadow == null) {
            return;
        }

        float fontSize = style.getFontSize();
        OuterShadowRenderer2 shadowRendering = new OuterShadowRenderer2(shadow);
        // Strongly blurred shadows go through the full shadow renderer.
        if (shadow.getBlurRadius() > 2.0D && (!(fontSize <= 18.0F) || !(shadow.getBlurRadius() < 4.0D))) {
            shadowRendering.applyShadow(this, canvas, style);
            return;
        }

        // The text outline is cloned so the shadow transform never moves the real glyph outline;
        // the clone is disposed in the finally block.
        Geometry path = TypeChecks.castTo(canvas.deepClone(), Geometry.class);

        try {
            path.setMatrix(shadowRendering.computeTransform(style, path.getBounds().copy(), fontSize, true));
            boolean singleFill = false;
            if (textPaint != null) {
                TextureSource brush = TypeChecks.castTo(textPaint, TextureSource.class);
                // Both casts require OuterShadowData; any other implementation throws
                // ClassCastException.
                ArgbColor shadowColor = ((OuterShadowData) shadow).getColorData().getRaw();
                if (brush != null) {
                    // For a texture paint, a color built from the shadow color and the texture's
                    // alpha is applied onto shadowColor before the shadow brush is made.
                    PaintFactory.createBrush(((OuterShadowData) shadow).getColorData().getRaw(), brush.getTexture().getAlpha()).applyColor(shadowColor);
                }

                TextureSource shadowBrush = new TextureSource(shadowColor.getRaw());

                try {
                    if (fontInfo.hasOutline()) {
                        PenSettings outlinePen = new PenSettings(shadowBrush, fontInfo.getThickness() * 0.02F);

                        try {
                            gc2.drawString(outlinePen, path);
                        } finally {
                            if (outlinePen != null) {
                                outlinePen.dispose();
                            }

                        }
                    }

                    if (brush != null) {
                        // A fully transparent texture paint gets no shadow fill; non-texture
                        // paints always get one.
                        if ((brush.getTexture().getAlpha() & 255) > 0) {
                            gc2.drawStringResource(shadowBrush, path);
                        }
                    } else {
                        gc2.drawStringResource(shadowBrush, path);
                    }

                    // Marks that a filled shadow was drawn; this decides whether the pen shadow is
                    // darkened.
                    singleFill = true;
                } finally {
                    if (shadowBrush != null) {
                        shadowBrush.dispose();
                    }

                }
            }

            // A zero-width or missing pen draws no pen shadow.
            if (pen != null && pen.getWidth() > 0.0F) {
                ArgbColor penShadowColor = ((OuterShadowData) shadow).getColorData().getRaw();
                // Only a dash style of 0 takes the pen paint's alpha into the shadow color.
                if (pen.getDashStyle() == 0) {
                    PaintFactory.createBrush(((OuterShadowData) shadow).getColorData().getRaw(), pen.getFillPaint().getAlpha()).applyColor(penShadowColor);
                }

                // After a filled shadow, a pen-shadow color with alpha at or below 200 is
                // darkened.
                if (singleFill && (penShadowColor.getAlpha() & 255) <= 200) {
                    this.darkenColor(penShadowColor.getRaw()).applyColor(penShadowColor);
                }

                PenSettings penShadow = new PenSettings(penShadowColor.getRaw(), pen.getWidth());

                try {
                    gc2.drawString(penShadow, path);
                } finally {
                    if (penShadow != null) {
                        penShadow.dispose();
                    }

                }
            }
        } finally {
            if (path != null) {
                path.dispose();
            }

        }

    }

    /**
     * The outline clone is shifted along getDirection by a fifteenth of the font size; for
     * example, size 30 with direction (1, 1) shifts by (2, 2). It is filled with a darkened text
     * color only when the paint is a TextureSource with alpha above 0.
     */
    private void applyReflection(Geometry fillPath, TransformedPaint textPaint, ArgbColor textColor, float fontSize, GraphicsContext gc2) {
        if (fillPath != null) {
            Geometry path = TypeChecks.castTo(fillPath.deepClone(), Geometry.class);
            PointF2 direction = this.getDirection().toPointF();
            Matrix2 matrix = new Matrix2();
            matrix.translate6(direction.getX() * fontSize / 15.0F, direction.getY() * fontSize / 15.0F);
            path.setMatrix(matrix);
            ArgbColor color = this.darkenColor(textColor.getRaw()).getRaw();
            TextureSource brush = new TextureSource(color.getRaw());

            try {
                TextureSource textureData = TypeChecks.castTo(textPaint, TextureSource.class);
                if (textureData != null && (textureData.getTexture().getAlpha() & 255) > 0) {
                    gc2.drawStringResource(brush, path);
                }
            } finally {
                if (brush != null) {
                    brush.dispose();
                }

            }

        }
    }

    /**
     * Of the effects passed in, only an inner shadow is drawn here, and only when the run has one.
     */
    private void applyEffect3D(Geometry textOutline, PointF2 origin, TransformedPaint textPaint, PenSettings pen, FontInfo fontInfo, RunStyle runProps, GraphicsContext gc2) {
        if (runProps.hasInnerShadow()) {
            (new ScaledInnerShadowRenderer(runProps.innerShadow)).renderInnerShadow(this, textOutline, runProps);
        }
    }

    /**
     * Bounds read from and write to the context; the setter passes a copy, so the caller's
     * rectangle is not held.
     */
    @Override
    FloatRectangle getBounds() {
        return this.graphics.getBackground();
    }

    @Override
    void setBounds(FloatRectangle value) {
        this.graphics.clip3(value.copy());
    }

    private void computeTrimRange(String text, int[] trimStart, int[] trimEnd) {
        trimStart[0] = 0;
        trimEnd[0] = text.length();
        if (text.charAt(0) == '\u202d') {
            ++trimStart[0];
        }

        if (text.charAt(text.length() - 1) == '\u202c') {
            --trimEnd[0];
        }

    }
}
