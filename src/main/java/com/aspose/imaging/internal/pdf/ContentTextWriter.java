/*
 * Turns text items into PDF text operators in a content stream. drawText expands tabs, picks the
 * encoding flags and a font that has every needed glyph, then passes either the whole text or one
 * token at a time to showRun. showRun opens a text object and sets the font, spacing, render mode
 * and colours. It then positions the run and writes either CID glyph indices or single-byte text.
 * The last position, the last text matrix and the operator for the next string carry over between
 * calls, so later runs can use relative moves (Td, TD, ') instead of a full Tm. showRun opens the
 * text object itself but never closes it, so callers must call endText.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.WordEnumerator;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.fonts2.GlyphTable;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.io.MapHelper;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.paths.TextItem;

class ContentTextWriter {
    private final PdfContext context;
    private final ContentWriter contentStream;
    /**
     * True between a written BT and its matching ET; beginText and endText use it to avoid nesting
     * or repeating either operator.
     */
    private boolean inTextObject;
    /**
     * Offsets of the last text matrix written; positionText compares against them to skip
     * redundant moves.
     */
    private float lastX;
    private float lastY;
    /**
     * Text matrix in effect for the current text object, reset by beginText; relative moves are
     * computed from its offsets.
     */
    private Matrix2 textMatrix;
    /**
     * Operator that ends the next string: "Tj" normally, or "'" once positionText has chosen a
     * move to the next line; it is reset to "Tj" after each string.
     */
    private String pendingOperator;

    // 20 degrees in radians
    private static final float ITALIC_ANGLE = 0.34906584F;

    /**
     * Initializes a new instance of the <see cref="ContentTextWriter"/> class.
     *
     * @param context  context
     * @param contentStream PDF content stream writer
     */
    ContentTextWriter(PdfContext context, ContentWriter contentStream) {
        this.context = context;
        this.contentStream = contentStream;
    }

    /**
     * Renders a text item into the content stream. Selects the PDF font,
     * applies the font and rendering state and, when the font mode is not 1,
     * writes the text token by token.
     *
     * @param textItem the text item
     */
    void drawText(TextItem textItem) {
        // Tabs become runs of spaces before anything is measured or encoded, so glyph checks and
        // widths see the expanded text.
        String text = this.expandTabs(textItem.getText());
        PdfOptions options = this.context.getOptions();
        // Flags come from the metadata entry for the font name when one exists, otherwise from the
        // configured PDF version value.
        int flags = options.getMetadata().containsFont(textItem.getFont().getFontName())
            ? options.getMetadata().getFontFlags(textItem.getFont().getFontName())
            : options.getPdfVersion();

        // Text counts as multibyte unless flag 1 is set and the text turns out to be single-byte.
        boolean isMultibyte = true;
        if (MapHelper.hasFlag(flags, 1)) {
            isMultibyte = !StringHelper.isSingleByte(text);
            // Multibyte text under flag 1 gets flag 2 added when neither flag 4 nor flag 2 is
            // already set, so font lookup gets an encoding option for it.
            if (isMultibyte && (!MapHelper.hasFlag(flags, 4)) && (!MapHelper.hasFlag(flags, 2))) {
                flags |= 2;
            }
        }

        FontMetrics2 font = textItem.getFont();
        // An empty string passes this check, so it never triggers a fallback.
        if (!hasGlyphs(font, text)) {
            // Fall back to a font that has all required glyphs.
            font = selectFallbackFont(font, text);
        }

        FontBase fontBase = this.context.getEncryptionSettings().findOrCreateFont(font, isMultibyte, flags);

        // Mode 1 draws the text as one run. Other modes split it into tokens, and lowercase tokens
        // are drawn upper-cased and scaled by the font's scale factor.
        if (textItem.getFont().getMode() == 1) {
            this.showRun(text, fontBase, textItem.getBounds(), 1.0f, isMultibyte, textItem);
        } else {
            WordEnumerator wordEnumerator = new WordEnumerator(text);
            // Works on a point returned by copy(), so advancing X per token does not go through
            // the item's bounds directly.
            PathPoint pathPoint = textItem.getBounds().copy();
            while (wordEnumerator.hasNext()) {
                WordEnumerator.Token token = wordEnumerator.getToken();
                if (!token.isLowerCase()) {
                    this.showRun(token.getText(), fontBase, pathPoint, 1.0f, isMultibyte, textItem);
                } else {
                    this.showRun(StringUtils2.toUpperCase(token.getText()), fontBase, pathPoint,
                        textItem.getFont().getScale(), isMultibyte, textItem);
                }
                // The advance uses the width of the token as written, measured with the item's
                // font, even when the upper-cased form was drawn.
                pathPoint.setX(pathPoint.getX() + textItem.getFont().measureWidth(token.getText()));
            }
        }
    }

    /**
     * Emits one string: opens the text object if needed, sets font and spacing, moves to the
     * location, picks a fill/stroke render mode, and writes the encoded string. A multibyte font
     * must be a PdfCidFont and a single-byte one a PdfTrueTypeFont, or the casts fail.
     */
    private void showRun(String text, FontBase font, PathPoint location, float scale,
                         boolean isMultibyte, TextItem textItem) {
        this.beginText();
        ContentStateWriter objectRegistry = this.context.getObjectRegistry();

        FontMetrics2 fontMetrics = textItem.getFont();
        objectRegistry.setFont(font, fontMetrics.getSize(), this.contentStream);
        objectRegistry.setCharSpacing(textItem.getSize(), this.contentStream);

        this.positionText(font, location, scale);

        // Stroking is needed when the outline colour is not transparent or the font is bold.
        boolean hasStroke = Color2.isNotEqual(textItem.getOutlineColor(), Color2.Transparent) || font.isBold();
        if (!hasStroke) {
            // Render modes follow the PDF Tr values: 0 fills, 1 strokes, 2 fills and strokes.
            this.writeRenderMode(0);
            objectRegistry.setColor(textItem.getFillColor(), false, this.contentStream);
        } else {
            if (Color2.isNotEqual(textItem.getFillColor(), Color2.Transparent)) {
                this.writeRenderMode(2);
                objectRegistry.setColor(textItem.getFillColor(), false, this.contentStream);
            } else {
                this.writeRenderMode(1);
            }

            boolean strokeColorEmpty = textItem.getOutlineColor().isEmpty();
            // A bold font with an empty outline colour gets a synthetic outline with a width of
            // size/30 (size 12 gives 0.4). It is stroked in the fill colour, or in the outline
            // colour if the fill is transparent.
            if (font.isBold() && strokeColorEmpty) {
                float strokeWidth = fontMetrics.getSize() / 30.0f;
                this.contentStream.writeOperatorPair("{0} w", PdfWriter.toPdfReal(strokeWidth));
                objectRegistry.setColor(
                    Color2.isNotEqual(textItem.getFillColor(), Color2.Transparent)
                        ? textItem.getFillColor()
                        : textItem.getOutlineColor(),
                    true,
                    this.contentStream);
            } else if (!strokeColorEmpty && font.isBold()) { // Choose outline pen
                this.contentStream.writeOperatorPair("{0} w", PdfWriter.toPdfReal(textItem.getOutlineWidth()));
                objectRegistry.setColor(textItem.getOutlineColor(), true, this.contentStream);
            } else if (!strokeColorEmpty) {
                this.contentStream.writeOperatorPair("{0} w", PdfWriter.toPdfReal(textItem.getOutlineWidth()));
                objectRegistry.setColor(textItem.getOutlineColor(), true, this.contentStream);
            }
        }

        if (isMultibyte) {
            boolean containsControlGlyph = showCidText(text, (PdfCidFont) font);
            // The X adjustment below happens only when no control glyph was found and the item's
            // size is zero.
            boolean glyphSizeZeroAdvance = textItem.getSize() != 0;
            if (!containsControlGlyph && !glyphSizeZeroAdvance) {
                this.lastX += textItem.getPosition().getX();
            }
        } else {
            this.showSimpleText(text, (PdfTrueTypeFont) font);
        }
    }

    /**
     * Writes the BT operator.
     */
    void beginText() {
        // Repeated calls inside an open text object do nothing, so every run shares one BT.
        if (this.inTextObject) {
            return;
        }
        this.contentStream.writeOperator("BT");
        this.inTextObject = true;
        // A new text object starts with a fresh matrix and plain Tj, so no relative move or
        // leading carries over from the previous BT block.
        this.pendingOperator = "Tj";
        this.textMatrix = new Matrix2();
    }

    /**
     * Writes the ET operator.
     */
    void endText() {
        // Without an open text object, no ET is written.
        if (!this.inTextObject) {
            return;
        }
        this.contentStream.writeOperator("ET");
        this.inTextObject = false;
    }

    /**
     * Writes the smallest move that reaches location. It writes nothing if the new and previous
     * matrices both pass isIdentityMatrix and the offset is unchanged. It writes a next-line move
     * (') if only Y changed, Td if Y moved by the current leading, and TD otherwise. In every
     * other case it writes a full Tm.
     */
    private void positionText(FontBase font, PathPoint location, float fontScale) {
        Matrix2 textMatrix = createTextMatrix(font, location);
        // A scale other than 1 changes M11 and M22, so scaled or italic runs always take the full
        // Tm path.
        textMatrix.scale(fontScale, fontScale, 0);

        boolean textMatrixEqualsIdentity = isIdentityMatrix(textMatrix);
        boolean textMatrixPrevEqualsIdentity = isIdentityMatrix(this.textMatrix);
        if (textMatrixEqualsIdentity && textMatrixPrevEqualsIdentity) {
            if ((textMatrix.getOffsetX() == this.lastX) && (textMatrix.getOffsetY() == this.lastY)) {
                return;
            }

            // Example: previous offset (10,20), new (10,34) and leading 0 give deltaX 0, so
            // leading 14 is written and the string ends with '.
            float deltaX = textMatrix.getOffsetX() - this.textMatrix.getOffsetX();
            float deltaY = textMatrix.getOffsetY() - this.textMatrix.getOffsetY();
            if (deltaX == 0) {
                if (deltaY != this.context.getObjectRegistry().getState().getLeading()) {
                    this.context.getObjectRegistry().writeLeading(deltaY, this.contentStream);
                }
                this.pendingOperator = "'";
            } else if (deltaY == this.context.getObjectRegistry().getState().getLeading()) {
                // Y is negated because the text matrix flips the Y axis (M22 = -1). For example,
                // moving from (10,20) to (50,34) with leading 14 writes "40 -14 Td".
                this.contentStream.writeOperatorTriple("{0} {1} Td", PdfWriter.toPdfReal(deltaX), PdfWriter.toPdfReal(-deltaY));
            } else {
                this.contentStream.writeOperatorTriple("{0} {1} TD", PdfWriter.toPdfReal(deltaX), PdfWriter.toPdfReal(-deltaY));
                // The recorded leading is updated to match what TD sets, so a later equal step can
                // use Td or '.
                this.context.getObjectRegistry().getState().setLeading(deltaY);
            }

            this.updateLastPosition(textMatrix);
            this.textMatrix = textMatrix;
        } else if (textMatrixEqualsIdentity) {
            // TextMatrix is identity
            writeTextMatrix(textMatrix);
            this.updateLastPosition(textMatrix);
            this.textMatrix = textMatrix;
        } else {
            writeTextMatrix(textMatrix);
            this.updateLastPosition(textMatrix);
            this.textMatrix = textMatrix;
        }
    }

    /**
     * Writes the matrix's components followed by the Tm operator.
     */
    private void writeTextMatrix(Matrix2 textMatrix) {
        this.contentStream.writeNamedColor(textMatrix, "Tm");
    }

    /**
     * "Identity" here means the Y-flipped unit matrix that createTextMatrix builds for upright
     * text at scale 1; the offsets are ignored.
     */
    private static boolean isIdentityMatrix(Matrix2 textMatrix) {
        return (textMatrix.getM11() == 1.0f) && (textMatrix.getM12() == 0.0f) &&
               (textMatrix.getM21() == 0.0f) && (textMatrix.getM22() == -1.0f);
    }

    /**
     * Builds a matrix with M11 = 1, M22 = -1 (Y flipped), M21 set to ITALIC_ANGLE for italic
     * fonts, and the location as offset.
     */
    private static Matrix2 createTextMatrix(FontBase font, PathPoint location) {
        // Italic text is slanted through the text matrix.
        return new Matrix2(
            1,
            0,
            font.isItalic() ? ITALIC_ANGLE : 0,
            -1,
            location.getX(),
            location.getY());
    }

    private void updateLastPosition(Matrix2 textMatrix) {
        this.lastX = textMatrix.getOffsetX();
        this.lastY = textMatrix.getOffsetY();
    }

    private void writeRenderMode(int renderMode) {
        this.context.getObjectRegistry().setRenderMode(renderMode, this.contentStream);
    }

    /**
     * Writes a parenthesised string of glyph indices, then the pending operator. It returns true
     * if any character mapped to a glyph index of zero or less.
     */
    private boolean showCidText(String text, PdfCidFont font) {
        this.contentStream.writeString("(");

        // For font families whose name contains this marker, each of four specific characters is
        // followed by one extra inserted character before encoding.
        if (StringUtils2.indexOf(font.getFamilyName(), "MicrosoftNewTaiLue") != -1) {
            text = StringUtils2.replace(text, "\u19b5", "\u19b5\u25cc");
            text = StringUtils2.replace(text, "\u19b6", "\u19b6\u25cc");
            text = StringUtils2.replace(text, "\u19b7", "\u19b7\u25cc");
            text = StringUtils2.replace(text, "\u19ba", "\u19ba\u25cc");
        }

        boolean isControlGlyph = font.encodeText(text, this.contentStream.getWriter()); // Adds the text to the subset info
        this.contentStream.writeOperator(")"); // Closing brace for the text string
        this.contentStream.writeOperator(this.pendingOperator); // There are different text operators
        this.pendingOperator = "Tj";

        return isControlGlyph;
    }

    /**
     * Returns false as soon as any character maps to the font's missing glyph; empty text yields
     * true.
     */
    static boolean hasGlyphs(FontMetrics2 font, String text) {
        int textLength = text.length();
        GlyphTable glyphMap = font.getFont().getGlyphMap();
        for (int i = 0; i < textLength; i++) {
            if (glyphMap.getGlyph(text.charAt(i)).equals(glyphMap.getMissingGlyph()))
                return false;
        }
        return true;
    }

    /**
     * Picks a replacement font by name. The wide-coverage font is used only if its data is
     * installed. For an "Arial" source, it is used if it covers the text, else the last-resort
     * font. For any other source, the order is the serif font, then the wide-coverage font, then
     * the last-resort font, which is returned without any glyph check.
     */
    public static FontMetrics2 selectFallbackFont(FontMetrics2 font, String text) {
        FontMetrics2 hasGlyphsFont = null;

        FontFactory fontFactory = FontFactory.getInstance();
        if (fontFactory.findFontData("Arial Unicode MS", font.getStyle()) != null) {
            hasGlyphsFont = fontFactory.createFont("Arial Unicode MS", font.getSize(), font.getStyle());
        }

        // Both of these fonts are created on every call, even when the branch taken does not use
        // them.
        FontMetrics2 msGothicFont = fontFactory.createFont("MS Gothic", font.getSize(), font.getStyle());
        FontMetrics2 timesNewRomanFont = fontFactory.createFont("Times New Roman", font.getSize(), font.getStyle());
        if ("Arial".equals(font.getFontName())) {
            if ((hasGlyphsFont != null) && hasGlyphs(hasGlyphsFont, text)) {
                return hasGlyphsFont;
            } else {
                return msGothicFont;
            }
        } else if (hasGlyphs(timesNewRomanFont, text)) {
            return timesNewRomanFont;
        } else if ((hasGlyphsFont != null) && hasGlyphs(hasGlyphsFont, text)) {
            return hasGlyphsFont;
        } else {
            return msGothicFont;
        }
    }

    /**
     * Registers the characters with the font before writing them, so the font knows every
     * character the content uses; writeFormatted writes the text itself between the parentheses.
     */
    private void showSimpleText(String text, PdfTextEncoder font) {
        this.contentStream.writeString("(");
        font.showText(text);
        this.contentStream.writeFormatted(text);
        this.contentStream.writeOperator(")");
        this.contentStream.writeOperator(this.pendingOperator);
        this.pendingOperator = "Tj";
    }

    /**
     * Replaces each tab with a fixed number of spaces rather than aligning to tab stops. For
     * example, with a width of 4, "a\tb" becomes "a    b".
     */
    private String expandTabs(String text) {
        if (StringUtils2.indexOfChar(text, '\t') == -1)
			return text;

        TextBuilder result = new TextBuilder();
        TextBuilder tab = new TextBuilder();

        // The tab width comes from the options' buffer size, read as an unsigned 32-bit value.
        long tabSize = this.context.getOptions().getBufferSize() & 0xffffffffL;
        for (int i = 0; i < tabSize; i++)
            tab.append(' ');
        String tabSpace = tab.toString();

        int textLength = text.length();
        for (int i = 0; i < textLength; i++) {
            char ch = text.charAt(i);
            if (ch == '\t') {
                result.append(tabSpace);
            } else {
                result.append(ch);
            }
        }

        return result.toString();
    }
}
