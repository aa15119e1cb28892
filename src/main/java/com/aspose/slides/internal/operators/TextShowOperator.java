/*
 * Lays out and emits glyphs for a string operand. showText reads the font, size, scaling, rise and
 * spacing from the current text state, takes scale factors from the font matrix or a default of
 * 0.001, and derives a font factor from the ascent or the cap height. layoutGlyphs decodes the
 * bytes one or two at a time and computes each glyph's page position, advance and size. It moves
 * the sink's text matrix forward after each glyph, so that matrix is shared state updated as the
 * string is shown. Each resulting GlyphElement is then emitted to the sink in order.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.contentstream.ContentProcessor;
import com.aspose.slides.internal.contentstream.GraphicsState;
import com.aspose.slides.internal.contentstream.MatrixHelper;
import com.aspose.slides.internal.contentstream.PageBox;
import com.aspose.slides.internal.decoding.FontFactory;
import com.aspose.slides.internal.decoding.FontProgram;
import com.aspose.slides.internal.decoding.FontWithMatrix;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.pdfobjects.StringObject;
import com.aspose.slides.internal.rendering.RenderSink;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public class TextShowOperator implements Operator {
    public TextShowOperator(ContentProcessor context, PageBox poinSource, RenderSink sink) {
        super();
        this.context = context;
        _pointSource = poinSource;
        glyphSink = sink;
    }

    protected final ContentProcessor context;

    private final PageBox _pointSource;

    protected final RenderSink glyphSink;

    @Override
    public void execute(OperatorContext operatorContext, List<NullObject> operands) {
        if (operands.size() < 1) {
            return;
        }

        // Only a StringObject first operand is shown; other operand types do nothing.
        if ((operands.get_Item(0) instanceof StringObject)) {
            showText(((((operands.get_Item(0)) instanceof StringObject) ? (StringObject) operands.get_Item(0) : null))
                    .getBytes());
        }
    }

    protected final void showText(byte[] byteString) {
        GraphicsState gs = context.getState();
        float fontSize = gs.getTextState().getFontSize();
        float hScale = gs.getTextState().getHorizontalScaling();
        float rise = gs.getTextState().getRise();
        float wordSpacing = gs.getTextState().getWordSpacing();
        float charSpacing = gs.getTextState().getCharSpacing();
        FontProgram font = gs.getTextState().getFont();
        // A text state without a font falls back to FontFactory's default font, so layout always
        // has a font to measure.
        if (font == null) {
            font = FontFactory.getDefaultFont();
        }
        // Without a font matrix, widths, heights and the font factor are all scaled by 0.001, so a
        // glyph width of 500 becomes 0.5.
        float wScaleFactory = 0.001f;
        float hScaleFactory = 0.001f;
        float f = 0.001f;

        if ((font instanceof FontWithMatrix)) {
            Matrix2 fontMatrix = font.getFontMatrix();
            wScaleFactory = MatrixHelper.getElement(fontMatrix, 0, 0);
            hScaleFactory = MatrixHelper.getElement(fontMatrix, 1, 1);
            // f repeats the x-scale element and is used only for the font factor.
            f = MatrixHelper.getElement(fontMatrix, 0, 0);
        }

        float fontFactor = 0;
        // Any runtime failure while reading the ascent is swallowed, which leaves fontFactor at 0
        // so that the cap-height fallback runs.
        try {
            fontFactor = (font.getAscent() * f);
        } catch (RuntimeException exc) {
        }

        if (fontFactor == 0) {
            // fall back to a scaled cap height
            fontFactor = font.getCapHeight() * f;
            // With the default factor, a cap height of 700 gives 700 * 0.001 * 0.8 = 0.56.
            fontFactor *= 0.8f;
        }

        // If both the ascent and the cap height give 0, a factor of 1 is used so that locFontSize
        // does not become zero.
        if (fontFactor == 0) {
            fontFactor = 1.0f;
        }

        List<GlyphElement> glyphs = layoutGlyphs(gs, font, byteString, wScaleFactory, hScaleFactory, wordSpacing,
                fontSize, hScale, rise, charSpacing, fontFactor);

        Iterator<GlyphElement> enu = glyphs.iterator();

        try {
            while (enu.hasNext()) {
                GlyphElement g = enu.next();
                glyphSink.emit(g);
            }
        } finally {
            // The iterator is disposed when it implements IDisposable, even if emit throws.
            if (enu instanceof IDisposable) {
                ((IDisposable) enu).dispose();
            }
        }
    }

    /**
     * The loop index advances by the decoded character length, so one-byte and two-byte codes can
     * mix within one string.
     */
    private List<GlyphElement> layoutGlyphs(GraphicsState gState, FontProgram font, byte[] byteString,
            float wScaleFactor, float hScaleFactor, float wordSpacing, float fontSize, float hScale, float rise,
            float charSpacing, float fontFactor) {
        List<GlyphElement> glyphs = new List<GlyphElement>();

        float maxY = 0;

        Matrix2 ctm = gState.getCtm();
        for (int i = 0; i < byteString.length; ) {
            int charLength = 1;
            String glyphChar = font.decodeChar(byteString, i, charLength);
            // When a single byte decodes to null or empty and another byte follows, the code is
            // decoded again as two bytes. At the last byte the one-byte result is kept, even if it
            // is empty.
            if (glyphChar == null || "".equals(glyphChar)) {
                if ((i + 1) < byteString.length) {
                    charLength++;
                    glyphChar = font.decodeChar(byteString, i, charLength);
                }
            }

            // The size passed on with each glyph is the font factor times the font size, the
            // horizontal scaling and the x-scales of the text matrix and the CTM; for example, 0.7
            // * 12 * 1 * 1 * 2 gives 16.8.
            float locFontSize = fontFactor * fontSize * hScale * MatrixHelper.getScaleX(glyphSink.getTextMatrix()) *
                    MatrixHelper.getScaleX(ctm);
            float glyphWidth = font.getGlyphWidth(byteString, i, charLength) * wScaleFactor;
            float glyphHeight = font.getGlyphHeight(byteString, i, charLength) * hScaleFactor;
            // maxY holds the tallest glyph height seen so far in this string, so glyph offsets can
            // grow along the string but never shrink.
            maxY = MathHelper.max(maxY, glyphHeight);

            float additionalSpacing = 0;

            // If the character is the single-byte code 32 (space), word
            // spacing is also added; this is the only character code that
            // Tw applies to.
            if ((byteString[i] & 0xFF) == 32 && charLength == 1) {
                additionalSpacing += wordSpacing;
            }

            // glyphMatrix is the sink's current text matrix multiplied by the CTM. It is read
            // after the previous glyph's cursor move, so each glyph starts where the last one
            // ended.
            Matrix2 glyphMatrix = glyphSink.getTextMatrix();
            glyphMatrix.multiply(ctm, 1);
            // m1 applies the font size, horizontal scaling and rise. cMatrix places the glyph's
            // origin, and dMatrix does the same after an extra move by the scaled glyph width,
            // marking where the glyph ends.
            Matrix2 m1 = new Matrix2(fontSize * hScale, 0, 0, fontSize, 0, rise);
            Matrix2 cMatrix = m1.copy();
            cMatrix.multiply(glyphMatrix, 1);

            // The cursor advance adds the character spacing and any word spacing to the scaled
            // width before horizontal scaling; width 0.5, size 10, character spacing 1 and scale 1
            // give 6.
            float locTx = (glyphWidth * fontSize + charSpacing + additionalSpacing) * hScale;
            float locTy = 0;
            Matrix2 m2 = new Matrix2(1, 0, 0, 1, glyphWidth * fontSize * hScale, 0);
            Matrix2 dMatrix = m1.copy();
            dMatrix.multiply(m2, 1);
            dMatrix.multiply(glyphMatrix, 1);

            moveTextCursor(locTx, locTy);

            // Y is measured down from the page top; a glyph at 700 on a page 792 high gets 92.
            float pageY = _pointSource.getHeight() - cMatrix.getOffsetY();
            // The advance is the absolute x distance between the glyph's start and end, so it is
            // never negative, even under a mirrored matrix.
            float advanceWidth = advanceDelta(cMatrix, dMatrix);
            float offset = glyphOffset(glyphMatrix, maxY, fontSize);
            float width = glyphWidth(ctm, fontSize);
            glyphs.addItem(new GlyphElement(cMatrix.getOffsetX(), pageY, advanceWidth, offset, glyphChar, font, width,
                    gState.getNonStrokeColor().toArgb(), locFontSize));
            i += charLength;
        }

        return glyphs;
    }

    private float advanceDelta(Matrix2 cMatrix, Matrix2 dMatrix) {
        return MathHelper.abs(dMatrix.getOffsetX() - cMatrix.getOffsetX());
    }

    /**
     * Multiplies the tallest height so far by the font size and the matrix's y-scale; 0.7 * 12 * 1
     * gives 8.4.
     */
    private float glyphOffset(Matrix2 matrix, float maxY, float fontSize) {
        float yOffset = maxY * fontSize;
        yOffset *= MatrixHelper.getScaleY(matrix);
        return yOffset;
    }

    /**
     * The glyph itself is not used: the width is the font size times the x-scales of the text
     * matrix and the CTM, the same for each glyph in one string.
     */
    private float glyphWidth(Matrix2 ctm, float fontSize) {
        return fontSize * MatrixHelper.getScaleX(glyphSink.getTextMatrix()) * MatrixHelper.getScaleX(ctm);
    }

    /**
     * Builds a translation by (locTx, locTy), multiplies it with the current text matrix and
     * stores the result as the sink's new text matrix, which the next glyph then reads.
     */
    private void moveTextCursor(float locTx, float locTy) {
        Matrix2 translation = new Matrix2(1, 0, 0, 1, locTx, locTy);
        translation.multiply(glyphSink.getTextMatrix(), 1);
        glyphSink.setTextMatrix(translation);
    }
}
