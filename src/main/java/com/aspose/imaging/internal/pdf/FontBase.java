/*
 * Base for PDF font objects built from a FontData model. Metrics are converted from font units to
 * the 1000-unit PDF glyph space for the font descriptor. The PDF font name is built once, in the
 * constructor, from the PostScript or family name plus any requested style that the font data
 * lacks. create picks the concrete class from a PdfFontType value.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.fonts2.FontData;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.system.io.Stream;

public abstract class FontBase extends PdfObject {
    /**
     * Requested style bits, bit 1 for bold and bit 2 for italic, compared against the model's own
     * style bits.
     */
    private final int styleFlags;
    protected FontData fontModel;
    private final int fontType;

    protected FontBase(PdfContext document, int styleFlags, FontData font, int fontType) {
        super(document);

        this.styleFlags = styleFlags;
        this.fontModel = font;
        this.fontType = fontType;

        // createFontName runs inside the constructor, so a subclass override sees its own fields
        // still uninitialized, and subset is still false at this point.
        this.fontName = createFontName();
    }

     /**
      * Integer arithmetic truncates: an ascent of 1854 at 2048 units per em gives 1854000 / 2048 =
      * 905.
      */
     protected int scale(int value) {
         return value * 1000 / fontModel.getUnitsPerEm();
     }

    public void writeTo(Stream stream) {
    }

    /**
     * The three Type0 composite kinds share CompositeFont, which also takes the encoding;
     * simpleTrueType ignores the encoding; any other type throws.
     */
    public static FontBase create(PdfContext document, int styleFlags, FontData font, int fontType, int encoding) {
        switch (fontType) {
            case PdfFontType.type0CompositeCidFontType0TopDict:
            case PdfFontType.type0CompositeCidFontType0OpenType:
            case PdfFontType.type0CompositeCidFontType2:
                return new CompositeFont(document, styleFlags, font, fontType, encoding);
            case PdfFontType.simpleTrueType:
                return new SimpleTrueTypeFont(document, styleFlags, font, fontType);
            default:
                throw new InvalidOperationException("Unexpected font type.");
        }
    }

    public boolean isItalic() {
        // True only when italic is requested and the font data is not already italic. For example,
        // style 3 over a model with style flags 1 gives isBold false and isItalic true.
        return (styleFlags & 2) != 0 && (fontModel.getStyleFlags() & 0x2) == 0;
    }

    public boolean isBold() {
        return (styleFlags & 1) != 0 && (fontModel.getStyleFlags() & 0x1) == 0;
    }

    protected String fontName;

    public String getFontName() {
        return fontName;
    }

    public int getDescent() {
        // Negated after scaling: a model descent of 434 at 2048 units per em gives -(434000 /
        // 2048) = -211.
        return -scale(fontModel.getDescent());
     }

    public int getAscent() {
        return scale(fontModel.getAscent());
    }

    public int getCapHeight() {
        return scale(fontModel.getCapHeight());
    }

    public int getFlags() {
        // PDF font descriptor Flags bits: 1<<5 Nonsymbolic is always set, and 1<<6 Italic and
        // 1<<18 ForceBold follow the model's own style. A model with style 3 gives 32 + 64 +
        // 262144 = 262240.
        return 0
                | (1 << 5) // nonsymbolic
                | ((fontModel.getStyleFlags() & 0x2) != 0 ? 1 << 6 : 0)
                | ((fontModel.getStyleFlags() & 0x1) != 0 ? 1 << 18 : 0);
    }

    public RectangleD getFontBBox() {
        // Width and height are scaled from the unscaled differences, so after truncation they can
        // differ by one unit from the difference of the scaled edges.
        return new RectangleD(
            scale(fontModel.getXMin()), //Left
            scale(fontModel.getYMin()), //Bottom
            scale(fontModel.getXMax() - fontModel.getXMin()), //Width
            scale(fontModel.getYMax() - fontModel.getYMin())); //Height
    }

    public float getItalicAngle() {
        return fontModel.getItalicAngle();
    }

    @Override
    int getObjectType() {
        return 1;
    }
    
    int getFontType()
    {
        return fontType;
    }

    /**
    * Gets a value indicating whether font is subset (partial) or full font.
    */
    protected boolean subset;

    boolean isSubset() {
        return subset;
    }

    /**
     * Does not rebuild fontName, which the constructor computed while subset was still false.
     */
    void setSubset(boolean value) {
        subset = value;
    }

    protected String getPostScriptName() {
        String name = fontModel.getPostScriptName();
        // Without a PostScript name, spaces in the family name become #20, the PDF name escape for
        // a space.
        if (name == null)
            name = StringUtils2.replace(fontModel.getFamilyName(), " ", "#20");
        return name;
    }

    protected String createFontName() {
        TextBuilder fontName = new TextBuilder();
        if (!subset) {
            fontName.append(subsetTag);
            fontName.append("+");
        }

        fontName.append(getPostScriptName());

        // Only the styles that isBold and isItalic report are added. For example, family Open Sans
        // with no PostScript name and a requested bold the model lacks gives Open#20Sans,Bold
        // after any prefix.
        if (isBold() && isItalic()) {
            fontName.append(",BoldItalic");
        } else if (isBold()) {
            fontName.append(",Bold");
        } else if (isItalic()) {
            fontName.append(",Italic");
        }

        // Removes spaces that remain, which can come from a PostScript name; family-name spaces
        // have already been escaped.
        return fontName.replace(" ", StringUtils2.EMPTY).toString();
    }
}
