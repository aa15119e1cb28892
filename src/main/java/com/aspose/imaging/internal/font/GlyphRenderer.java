/*
 * Measures or draws a string in an AWT font through drawText, which drawString, measureText and
 * measureString all call with a measure flag. drawText fills the per-call fields in initialize,
 * runs the subclass's prepare hook, then takes one of two paths. If the font's sampled character
 * widths differ, the whole glyph vector is drawn at once. If they all match, each glyph is drawn
 * separately and the pen moves by a fixed step. Both paths return the width covered. The per-glyph
 * fields read by the layout helpers (current char, glyph vector, glyph metrics) are set only in
 * that second path.
 */
package com.aspose.imaging.internal.font;

import com.aspose.imaging.internal.enums.ValueHolder;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.graphics2.GraphicsState;
import com.aspose.imaging.internal.graphics2.Matrix3;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.textlayout2.TextLayout2;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply prepare and layoutGlyph. All other state lives in fields that each drawText
 * call overwrites, so measureString runs on a delegate to leave the scope object's fields intact.
 */
abstract class GlyphRenderer {
    private GraphicsRenderer context;
    /**
     * Glyphs of the whole string. drawText pairs glyph i with chars[i].
     */
    private GlyphVector textVector;
    private ImagingFont fontInfo;
    /**
     * Native font with kerning turned on, derived in initialize and used for single-char vectors
     * and font metrics.
     */
    private Font font;
    private float fontSize;
    private ArgbColor paint;
    private char[] chars;
    /**
     * The context's text rendering hint divided by 72, set in initialize.
     */
    private double scale;
    private int glyphCode;
    private int lastIndex;
    private char currentChar;
    /**
     * Char at the index held in drawText's previous, or zero when that index is -1.
     */
    private char nextChar;
    private GlyphVector glyphVector;
    /**
     * Metrics of the current glyph, taken from the whole-text vector rather than the single-char
     * one.
     */
    private GlyphMetrics glyphMetrics;
    private FontMetrics fontMetrics;
    private double spacing;
    private StringFormat2 layoutOptions;

    /**
     * Hook run by drawText after initialize and before any glyph is drawn. The subclasses shown
     * set context rendering options here.
     */
    public abstract void prepare();

    /**
     * Implementations update left and top in place and return the glyph's size, as
     * layoutGlyphHorizontal does.
     */
    protected abstract SizeF2 layoutGlyph(int glyph, int nextGlyph, ValueHolder<Float> left, ValueHolder<Float> top, StringFormat2 format);

    /**
     * Returns RightToLeft value
     */
    protected boolean isRightToLeft() {
        return layoutOptions.isDirectionRightToLeft();
    }

    /**
     * Returns true if string is vertical
     */
    protected boolean isVertical() {
        return layoutOptions.isDirectionVertical();
    }

    /**
     * Returns true if alignment is start
     */
    protected boolean isAlignmentStart() {
        // These three checks treat alignment 0 as start, 1 as center and 2 as end; any other value
        // makes all three false.
        return layoutOptions.getAlignment() == 0;
    }

    /**
     * Returns true if alignment is center
     */
    protected boolean isAlignmentCenter() {
        return layoutOptions.getAlignment() == 1;
    }

    /**
     * Returns true if alignment is end
     */
    protected boolean isAlignmentEnd() {
        return layoutOptions.getAlignment() == 2;
    }

    /**
     * Returns true if alignment is baseline start
     */
    protected boolean isBaselineStart() {
        // Line alignment uses the same 0, 1 and 2 mapping; any other value makes all three checks
        // false.
        return layoutOptions.getLineAlignment() == 0;
    }

    /**
     * Returns true if alignment is baseline center
     */
    protected boolean isBaselineCenter() {
        return layoutOptions.getLineAlignment() == 1;
    }

    /**
     * Returns true if alignment is baseline end
     */
    protected boolean isBaselineEnd() {
        return layoutOptions.getLineAlignment() == 2;
    }

    /**
     * Draws glyph at left and top positions
     */
    protected void drawGlyphs(float left, float top) {
        // Draws only the current single-char vector, not the whole text, with its baseline origin
        // at left and top.
        getGraphics().drawGlyphVector(getGlyphVector(), left, top);
    }

    /**
     * char spacing
     */
    protected double getSpacing() {
        return spacing;
    }

    /**
     * Returns text character glyph code
     */
    protected int getGlyphCode2() {
        return glyphCode;
    }

    /**
     * Last char index
     */
    protected int getLastIndex() {
        return lastIndex;
    }

    /**
     * Current char in the text
     */
    protected char getCurrentChar() {
        return currentChar;
    }

    /**
     * Previous char in the text
     */
    protected char getNextChar() {
        return nextChar;
    }

    /**
     * Current char glyph image
     */
    protected GlyphVector getGlyphVector() {
        return glyphVector;
    }

    /**
     * Current char glyph metrics
     */
    protected GlyphMetrics getGlyphMetrics2() {
        return glyphMetrics;
    }

    /**
     * Text font metrics
     */
    protected FontMetrics getFontMetrics2() {
        return fontMetrics;
    }

    /**
     * Text glyphs image
     */
    protected GlyphVector getTextVector() {
        return textVector;
    }

    /**
     * Graphics of the rendering context
     */
    protected Graphics2D getGraphics() {
        // Fetched from the context on every call, so it follows whichever context the last
        // initialize stored.
        return getContext().getGraphics2();
    }

    /**
     * Rendering context
     */
    protected GraphicsRenderer getContext() {
        return context;
    }

    /**
     * Text font size
     */
    protected float getFontSize() {
        return fontSize;
    }

    /**
     * Text paint
     */
    protected ArgbColor getPaint() {
        return paint;
    }

    /**
     * Text font
     */
    protected Font getFont() {
        return font;
    }

    /**
     * Text font
     */
    protected ImagingFont getFontInfo() {
        return fontInfo;
    }

    /**
     * text as char array
     */
    protected char[] getChars() {
        return chars;
    }

    /**
     * Text rendering scale
     */
    protected double getScale() {
        return scale;
    }

    /**
     * Build glyph vector for italic font
     */
    private static GlyphVector applySyntheticItalic(ImagingFont font, GlyphVector glyphs) {
        // Shears only when italic is requested and the native font reports an italic angle of
        // zero. A face that already has a slant keeps its glyphs unchanged.
        return (!font.isItalic2() || ImagingFont.toNativeFont(font).getItalicAngle() != 0)
                ? glyphs : shearGlyphs(glyphs);
    }

    /**
     * Shear glyph vector for synthetic italic
     */
    private static GlyphVector shearGlyphs(GlyphVector glyphs) {
        // The same vector is changed in place and returned. Any transform already set on a glyph
        // is replaced, not combined.
        int numGlyphs = glyphs.getNumGlyphs();
        for (int i = 0; i < numGlyphs; i++) {
            // This gives x' = x - 0.17y. Glyph y grows downward, so a point 10 units above the
            // baseline (y = -10) moves 1.7 units to the right.
            AffineTransform transform = AffineTransform.getShearInstance(-0.17, 0);
            glyphs.setGlyphTransform(i, transform);
        }
        return glyphs;
    }

    /**
     * Only when rtl is true does each glyph's transform (identity if it has none) get the rotation
     * from buildRotation. With rtl false the vector comes back unchanged.
     */
    private static GlyphVector rotateGlyphs(GlyphVector glyphs, boolean rtl) {
        if (rtl) {
            int numGlyphs = glyphs.getNumGlyphs();
            for (int i = 0; i < numGlyphs; i++) {
                Matrix3 matrix = new Matrix3();
                AffineTransform transform1 = glyphs.getGlyphTransform(i);
                if (transform1 != null) {
                    matrix = Matrix3.wrap(transform1);
                }

                matrix = buildRotation(rtl, matrix);
                glyphs.setGlyphTransform(i, matrix.getTransform());
            }
        }
        return glyphs;
    }

    /**
     * When rtl is true, concatenates a 90-degree rotation into the given matrix. Either way it
     * returns that same matrix object.
     */
    protected static Matrix3 buildRotation(boolean rtl, Matrix3 matrix) {
        Matrix3 rotate = new Matrix3();
        if (rtl) {
            rotate.rotate3(90);
            matrix.concatenateTransform(rotate, 1);
        }
        return matrix;
    }

    protected void applyFlip(ShapePath glyphPath, float height, float width) {
        // Applies the same flip matrix as flipTransform, but directly to the path.
        glyphPath.transform(new Matrix3(1, 0, 0, -1, height, width));
    }

    /**
     * Concatenates the flip matrix onto the given transformation and returns that same object.
     */
    protected Matrix3 flipTransform(Matrix3 transformation, float height, float width) {
        transformation.concatenateTransform(
                new Matrix3(1, 0, 0, -1, height, width), 1);
        return transformation;
    }

    protected double getAdvance(int next) {
        // Advance of the glyph at that index in the whole-text vector.
        return getTextVector().getGlyphMetrics(next).getAdvanceX();
    }

    protected final GlyphVector createCharVector(char c) {
        // The one-glyph vector uses the kerning-enabled derived font and the current graphics'
        // font render context.
        return createGlyphVector2(getFont(), c);
    }

    private final GlyphVector createGlyphVector2(Font glyphFont, char c) {
        return glyphFont.createGlyphVector(getGraphics().getFontRenderContext(), new char[]{c});
    }

    private static final GlyphVector createGlyphVectorFor(GraphicsRenderer context, Font glyphFont, char c) {
        // Static form for callers without initialized fields; it takes the render context from the
        // unwrapped Graphics2D of the given context.
        return glyphFont.createGlyphVector(GraphicsRenderer.unwrap(context).getFontRenderContext(), new char[]{c});
    }

    /**
     * Expects glyphMetrics, currentChar and nextChar to be set for the glyph. It returns a width
     * of kerning plus char spacing plus a size-based extra, and a height equal to the font's pixel
     * height. left and top are moved first along the text direction by the kerning, then to the
     * glyph's drawing origin.
     */
    protected SizeF2 layoutGlyphHorizontal(int index, int next, ValueHolder<Float> left, ValueHolder<Float> top, StringFormat2 format) {
        float size = 0f;
        double fontSize = getFontSize();

        //This character side bearings
        double lsb = getGlyphMetrics2().getLSB();
        double rsb = getGlyphMetrics2().getRSB();
        double advance = 0;

        //Find kerning for the current character&&previous character pair
        double kerning = 0;

        double intersection = 0;

        //Find next character right side bearing
        if (next != -1) {
            intersection = getTextVector().getGlyphMetrics(next).getRSB();
            // Lays out the pair, next char then current char, as one string to get its combined
            // logical width.
            Rectangle2D bounds1 = getFont().createGlyphVector(getGraphics().getFontRenderContext(), new String(new char[]{getNextChar(), getCurrentChar()})).getLogicalBounds();

            //Final kerning value
            kerning = getAdvance(next) + getSpacing() - bounds1.getWidth();
        }

        // Kerning is the next glyph's advance plus spacing minus that pair width. For example,
        // advance 10, spacing 1 and pair width 19 give 10 + 1 - 19 = -8, applied to top for
        // vertical text and to left otherwise.
        size += kerning;
        if (isVertical())
            top.value += size;
        else
            left.value += size;
        double kx = 2e-05;
        double ky = 2e-05;
        double kz = 0.0;
        double c = 0.007;
        float spacing = 0;
        float defaultMagicSpacing = 0;
        // The extra spacing grows with point size. For a 20-point font with zero bearings it is
        // 0.007 * e^(20 * 0.05) = 0.007 * e ≈ 0.019. Each unit of bearing adds 2e-05, and the
        // bounds width has weight zero.
        if (next >= 0) {
            float x = (float) (kx * intersection + ky * lsb +
                    kz * getGlyphMetrics2().getBounds2D().getWidth() +
                    c * Math.pow(Math.E, getFont().getSize() * 0.05));
            spacing = x;
        }

        SizeF2 size2 = new SizeF2(
                (float) (size + (getSpacing() + spacing + defaultMagicSpacing)),
                getFontInfo().getHeightInPixels());

        // Indent from TextLayout2 for the whole text's logical width. For right-to-left text it is
        // negated and moved back by this glyph's width, so an indent of 30 and a width of 8 give
        // -38.
        float aligment = TextLayout2.getStaticIndent(context, layoutOptions, fontInfo, (float) getTextVector().getLogicalBounds().getWidth());

        if (isRightToLeft()) {
            aligment = -1 * aligment - size2.getWidth();
        }

        // Vertical text moves left by height - ascent + descent - leading, and right-to-left moves
        // it back a further height + descent; spacing and indent go to top. Horizontal text adds
        // them to left and moves top down by height - descent, so height 20 and descent 4 move it
        // down 16.
        if (isVertical()) {
            left.value = left.value + getFontInfo().getHeightInPixels()
                    - getFontMetrics2().getAscent()
                    + getFontMetrics2().getDescent()
                    - getFontMetrics2().getLeading();
            if (isRightToLeft())
                left.value -= getFontInfo().getHeightInPixels() + getFontMetrics2().getDescent();
            top.value = spacing + top.value + aligment;
        } else {
            left.value = spacing + (left.value + aligment);
            top.value = top.value + getFontInfo().getHeightInPixels() - getFontMetrics2().getDescent();
        }
        return size2;
    }

    /**
     * Runs the same steps as layoutGlyphHorizontal on the same fields. Direction comes from
     * isVertical and isRightToLeft, not from which of the two methods is called.
     */
    protected SizeF2 layoutGlyphVertical(int index, int next, ValueHolder<Float> left, ValueHolder<Float> top, StringFormat2 format) {
        float size = 0f;
        double fontSize = getFontSize();

        //This character side bearings
        double lsb = getGlyphMetrics2().getLSB();
        double rsb = getGlyphMetrics2().getRSB();
        double advance = 0;

        //Find kerning for the current character&&previous character pair
        double kerning = 0;

        double intersection = 0;

        //Find next character right side bearing
        if (next != -1) {
            intersection = getTextVector().getGlyphMetrics(next).getRSB();
            Rectangle2D bounds1 = getFont().createGlyphVector(getGraphics().getFontRenderContext(), new String(new char[]{getNextChar(), getCurrentChar()})).getLogicalBounds();

            //Final kerning value
            kerning = getAdvance(next) + getSpacing() - bounds1.getWidth();
        }

        size += kerning;
        if (isVertical())
            top.value += size;
        else
            left.value += size;
        double kx = 2e-05;
        double ky = 2e-05;
        double kz = 0.0;
        double c = 0.007;
        float spacing = 0;
        float defaultMagicSpacing = 0;
        if (next >= 0) {
            float x = (float) (kx * intersection + ky * lsb +
                    kz * getGlyphMetrics2().getBounds2D().getWidth() +
                    c * Math.pow(Math.E, getFont().getSize() * 0.05));
            spacing = x;
        }

        SizeF2 size2 = new SizeF2(
                (float) (size + (getSpacing() + spacing + defaultMagicSpacing)),
                getFontInfo().getHeightInPixels());

        float aligment = TextLayout2.getStaticIndent(context, layoutOptions, fontInfo, (float) getTextVector().getLogicalBounds().getWidth());

        if (isRightToLeft()) {
            aligment = -1 * aligment - size2.getWidth();
        }

        if (isVertical()) {
            left.value = left.value + getFontInfo().getHeightInPixels()
                    - getFontMetrics2().getAscent()
                    + getFontMetrics2().getDescent()
                    - getFontMetrics2().getLeading();
            if (isRightToLeft())
                left.value -= getFontInfo().getHeightInPixels() + getFontMetrics2().getDescent();
            top.value = spacing + top.value + aligment;
        } else {
            left.value = spacing + (left.value + aligment);
            top.value = top.value + getFontInfo().getHeightInPixels() - getFontMetrics2().getDescent();
        }
        return size2;
    }

    private static boolean hasUniformWidth(GraphicsRenderer context, ImagingFont font) {
        return measureUniformWidth(context, font) != -1;
    }

    /**
     * Visual bounds width plus the left and right side bearings of the one glyph, so bounds 6, LSB
     * 1 and RSB 1 give 8.
     */
    private static float measureCharWidth(GraphicsRenderer context, ImagingFont font, char c) {
        GlyphVector vector = createGlyphVectorFor(context, ImagingFont.toNativeFont(font), c);
        GlyphMetrics metrics = vector.getGlyphMetrics(0);
        return (float) (vector.getGlyphVisualBounds(0).getBounds().getWidth() + metrics.getLSB() + metrics.getRSB());
    }

    private static float measureSampleWidth(GraphicsRenderer context, ImagingFont font) {
        FontMetrics metrics = GraphicsRenderer.unwrap(context).getFontMetrics(ImagingFont.toNativeFont(font));
        float result;
        char[] samples = new char[]{' ', '3', 'i', 'I', '|', '.', 'W', 'm', 'X', '@'};
        result = metrics.charWidth(samples[0]);

        // Each pass replaces result, so the value returned is the measured width of '@', the last
        // sample.
        for (char c : samples) {
            result = measureCharWidth(context, font, c);
        }
        return result;
    }

    /**
     * Returns the width shared by all sampled values, or -1 on the first mismatch. The FontMetrics
     * width table is checked at indexes 0, 1, 2, 5 and 8, but only when it has more than 8
     * entries; then the ten sample chars are checked.
     */
    private static float measureUniformWidth(GraphicsRenderer context, ImagingFont font) {
        FontMetrics metrics = GraphicsRenderer.unwrap(context).getFontMetrics(ImagingFont.toNativeFont(font));
        float result;
        int[] charWidths = metrics.getWidths();
        int[] knownOffsets = (charWidths.length > 8)
                ? new int[]{0, 1, 2, 5, 8}
                : new int[0];
        char[] samples = new char[]{' ', '3', 'i', 'I', '|', '.', 'W', 'm', 'X', '@'};

        result = 0;
        for (int index : knownOffsets) {
            // Zeros are skipped only until a width is found. Table values 0, 7, 7, 7, 7 yield 7,
            // but 7, 7, 7, 0, 7 return -1 at the zero.
            if (result == 0 && charWidths[index] != 0)
                result = charWidths[index];
            if (result != 0 && charWidths[index] != result) {
                return -1f;
            }
        }

        // When the table supplied no width, the space width seeds the comparison.
        if (result == 0)
            result = metrics.charWidth(samples[0]);
        for (char c : samples) {
            int width = metrics.charWidth(c);
            if (result == 0 && width != 0)
                result = width;
            if (result != 0 && width != result) {
                return -1f;
            }
        }
        return result;
    }


    /**
     * Fields are set in the order later steps need: context before getGraphics, paint before
     * setPaint, and the derived font before the font metrics. setPaint leaves the text colour on
     * the Graphics2D that drawText draws with.
     */
    private void initialize(GraphicsRenderer context, String strText,
                            ImagingFont font, ArgbColor color, StringFormat2 layoutOptions) {
        this.context = context;
        this.paint = color;
        this.layoutOptions = layoutOptions;
        if (font.isItalic2()) {
        }

        fontInfo = font;
        Map<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
        // Kerning is on only in the derived font. The whole-text vector below uses the
        // ImagingFont's native font without this map.
        map.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);
        if (font.getName().equalsIgnoreCase("Courier New")) {
            hasUniformWidth(this.context, font);
        }
        long t1 = System.currentTimeMillis();
        this.font = ImagingFont.toNativeFont(font).deriveFont(map);
        fontSize = getFontInfo().getSizeInUnits();
        textVector = font.getNativeFont().createGlyphVector(getGraphics().getFontRenderContext(), strText);
        chars = strText.toCharArray();
        scale = (double) (context.getTextRenderingHint() / (72f));
        getGraphics().setPaint(getPaint().toAwtPaint());
        fontMetrics = getGraphics().getFontMetrics(getFont());
    }

    /**
     * The delegate forwards prepare and layoutGlyph to scope, so the forwarded prepare reads
     * scope's context, not graphicsRenderer. Scope must already hold a paint, since that paint is
     * cloned here.
     */
    public static float measureString(GlyphRenderer scope,
                                      GraphicsRenderer graphicsRenderer, String text, ImagingFont font,
                                      StringFormat2 layoutOptions) {
        GlyphRenderer localContext = scope.createDelegate();

        return localContext.drawText(true,
                graphicsRenderer,
                text,
                font,
                0,
                0,
                scope.getPaint().cloneColor(),
                layoutOptions);
    }

    /**
     * Re-runs drawText in measure mode, using this object's fields from its last call as input. It
     * therefore needs an earlier drawString or measure call to have set them.
     */
    public float measureText() {
        return drawText(true,
                getContext(),
                new String(getChars()),
                getFontInfo(),
                0,
                0,
                getPaint(),
                layoutOptions);
    }

    /**
     * y is the top of the text; drawText adds the ascent to reach the baseline.
     */
    public void drawString(GraphicsRenderer context, String strText,
                           ImagingFont font, float x, float y,
                           ArgbColor color, StringFormat2 layoutOptions) {
        drawText(false,
                context,
                strText,
                font,
                x,
                y,
                color,
                layoutOptions);
    }

    /**
     * Measuring and drawing share one path; when measuring, no glyphs are drawn and the text
     * width is returned.
     */
    private float drawText(boolean measure, GraphicsRenderer context,
                           String strText, ImagingFont font, float x,
                           float y, ArgbColor color, StringFormat2 layoutOptions) {
        // Taken before initialize and prepare change the context, and applied back just before
        // returning. If any step in between throws, it is not applied.
        GraphicsState state = new GraphicsState(
                context,
                new Matrix3(),
                false);
        initialize(context, strText, font, color, layoutOptions);
        //Performs pre paiting operations
        prepare();

        int previous = -1;

        ValueHolder<Float> left = new ValueHolder<Float>(x);
        ValueHolder<Float> top = new ValueHolder<Float>(y);
        double left1 = 0;
        float aligment = 0;
        measureUniformWidth(context, font);
        // A font that fails the uniform-width check draws the whole vector in one call. A font
        // whose sampled widths all match, such as all 7, goes glyph by glyph.
        if (!hasUniformWidth(context, font)) {
            // The return value can be dropped because shearGlyphs changes textVector in place.
            applySyntheticItalic(fontInfo, textVector);
            float left2 = 0;
            left2 += x + TextLayout2.getStaticIndent(
                    context,
                    layoutOptions,
                    fontInfo,
                    (float) getTextVector().getLogicalBounds().getWidth());
            float top2 = y + getFontMetrics2().getAscent();
            if (!measure)
                getGraphics().drawGlyphVector(getTextVector(), left2, top2);
            // On this path the returned width is the whole vector's logical width.
            aligment = (float) getTextVector().getLogicalBounds().getWidth();
        } else {
            applySyntheticItalic(fontInfo, textVector);
            float left2 = 0;
            left2 += x + TextLayout2.getStaticIndent(
                    context,
                    layoutOptions,
                    fontInfo,
                    (float) getTextVector().getLogicalBounds().getWidth());
            float top2 = y + getFontMetrics2().getAscent();
            float start2 = left2;
            Set<String> summary = new HashSet<String>();
            double magicWidth = 0.0;
            {
                // The extra step per glyph is the font's measured height over 72, so a height of
                // 36 gives 0.5.
                double defaultMagicWidth = fontInfo.measureHeight(getContext()) / (72.0);
                magicWidth = defaultMagicWidth;
            }
            // Uniform width fonts are drawn char by char with a fixed advance
            for (int i = 0; i < getTextVector().getNumGlyphs(); i++) {
                glyphCode = getTextVector().getGlyphCode(i);
                currentChar = getChars()[i];
                nextChar = previous != -1 ? getChars()[previous] : 0;
                glyphVector = createCharVector(currentChar);
                glyphMetrics = getTextVector().getGlyphMetrics(i);
                if (!measure)
                    drawGlyphs(left2, top2);
                summary.add(new String(new char[]{currentChar}));
                // Every glyph advances by the same amount. With a sample width of 8 and a step of
                // 0.5, each glyph moves 8.5, so 4 glyphs return 34.
                left2 += measureSampleWidth(context, getFontInfo()) + magicWidth;
            }
            // The width returned is the pen's travel from the indented start.
            aligment = left2 - start2;
        }
        state.applyTo(context);
        return aligment;
    }

    /**
     * Returns a renderer delegating to this one
     */
    private GlyphRenderer createDelegate() {
        // An anonymous subclass with its own fields, so a measuring run leaves this object's state
        // alone. Only the two abstract hooks call back into this object.
        return new GlyphRenderer() {
            @Override
            public void prepare() {
                GlyphRenderer.this.prepare();
            }

            @Override
            public SizeF2 layoutGlyph(int index, int next, ValueHolder<Float> left, ValueHolder<Float> top, StringFormat2 layoutInfo) {
                return GlyphRenderer.this.layoutGlyph(index, next, left, top, layoutInfo);
            }
        };
    }
}
