/*
 * Writes a Type 0 font that uses Identity-H encoding, in which each character is shown as its
 * glyph index. encodeText is called while page content is written, and it records each character
 * in a shared glyph encoding as it writes that character's index. When writeTo runs, it reads that
 * same encoding to emit the font dictionary, the descendant CID font and a ToUnicode CMap.
 * writeFontData writes the font program from the same encoding. Characters must therefore all be
 * encoded before writeTo and writeFontData run, or they will be missing from the widths, the CMap
 * and the subset.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fonts2.FontData;
import com.aspose.imaging.internal.fonts2.FontEncoding;
import com.aspose.imaging.internal.io.MapHelper;
import com.aspose.imaging.internal.io.SortedIntObjectList;
import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * TrueType font encoded with Identity-H CMAP (Character IDs).
 */
public class PdfCidFont extends FontBase {
    /**
     * Descendant CID font object; its reference goes in /DescendantFonts.
     */
    private final CidFont cidFont;
    /**
     * Separate stream that receives the ToUnicode CMap text.
     */
    private final ContentWriter toUnicodeStream;
    /**
     * Collects every character shown, mapping each character code to a glyph index; widths, the
     * CMap and the subset all come from it.
     */
    private final FontEncoding glyphEncoding;

    /**
     * Initializes a new instance of the <see cref="PdfCidFont"/> class.
     *
     * @param context  PDF context
     * @param number index of current object
     * @param fontData  TrueType Font
     * @param fontId   id (used in Resources)
     * @param fontOptions CID font flags
     */
    public PdfCidFont(PdfContext context, int number, FontData fontData, int fontId, int fontOptions) {
        super(context, number, fontData, fontId);
        this.cidFont = new CidFont(context, this);
        this.toUnicodeStream = new ContentWriter(context);
        // Flag 4 in the font options turns on subsetting, and the base font name is built after
        // that setting.
        this.setSubset(MapHelper.hasFlag(fontOptions, 4));
        this.fontName = this.buildFontName();
        this.glyphEncoding = new FontEncoding(fontData, this.isSubset(), !this.isSubset() && context.getOptions().getComplianceLevel() == 0);
        // 'A' is registered up front, so the encoding is never empty even if no text is drawn.
        this.glyphEncoding.addChar('A');
    }

    /**
     * Writes the glyph indices of 'text' to the writer and adds its characters to the subset.
     *
     * @param text text to encode
     * @param pdfWriter writer that receives the glyph indices
     * @return { @b true } if a glyph index is zero or negative
     */
    boolean encodeText(String text, PdfWriter pdfWriter)
    {
        boolean containsControlGlyph = false;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // addChar returns the glyph index and records the character. Index 0 is written and
            // also flags a control glyph; a negative index is not written but still flags one.
            int glyphIndex = this.glyphEncoding.addChar(ch);
            if (glyphIndex >= 0)
            {
                pdfWriter.writeGlyphIndex(glyphIndex);
            }
            if (glyphIndex <= 0)
            {
                containsControlGlyph = true;
            }
        }
        return containsControlGlyph;
    }

    @Override
    public void writeFontData(Stream stream) {
        this.glyphEncoding.write(stream, false, this.isSubset());
    }

    /**
     * Builds a /W-style array that lists only glyphs whose scaled advance differs from
     * defaultWidth, each as "index[width]" with no separators. For example, glyph 36 with width
     * 722 gives "[36[722]]", and if every width matches the default the result is "[]".
     */
    String buildWidthArray(int defaultWidth) {
        TextBuilder sb = new TextBuilder();
        sb.append("[");
        for (int index = 0; index < this.glyphEncoding.getCharMap().size(); index++) {
            char sym = (char) this.glyphEncoding.getCharMap().keyAt(index);
            int glyphIndex = ValueConverter.requireNonNull(this.glyphEncoding.getCharMap().valueAt(index), int.class);

            int glyphWidth = this.scale(fontModel.getGlyphMap().getGlyph(sym).getAdvanceWidth());
            if (glyphWidth != defaultWidth) {
                sb.append(ColorConverter.toDecimalString(glyphIndex));
                sb.append("[");
                sb.append(ColorConverter.toDecimalString(glyphWidth));
                sb.append("]");
            }
        }

        sb.append("]");
        return sb.toString();
    }

    /**
     * Order: the Type 0 dictionary first, then the descendant font, then the CMap stream whose
     * reference that dictionary already uses.
     */
    @Override
    public void writeTo(PdfDictionary dict) {
        this.writeFontDictionary(dict);
        this.cidFont.writeFont(dict);
        this.writeToUnicodeCMap(dict);
    }

    @Override
    protected String buildResourceName() {
        // Digits of the object number are shifted to letters (0 -> A).
        TextBuilder name = new TextBuilder();
        name.append("F");
        // Object number 42 becomes "00042". Adding 0x11 to each digit gives letters, where '0'
        // (0x30) becomes 'A' (0x41), so the name is "FAAAEC".
        String resource = StringUtils2.format("{0:D5}", this.getObjectNumber());
        for (int i = 0; i < resource.length(); i++)
            name.append((char) (resource.charAt(i) + 0x11));

        return name.toString();
    }

    private void writeFontDictionary(PdfDictionary dict)
    {
        dict.beginObject(this);
        dict.beginDictionary();
        dict.writeEntry("/Type", "/Font");
        dict.writeEntry("/Subtype", "/Type0");
        dict.writeEntry("/Encoding", "/Identity-H"); //NON-NLS
        dict.writeEntry("/BaseFont", StringUtils2.format("/{0}", this.fontName));
        dict.writeEntry("/DescendantFonts", StringUtils2.format("[{0}]", this.cidFont.getReference()));
        dict.writeEntry("/ToUnicode", this.toUnicodeStream.getReference());

        dict.endDictionary();
        dict.endObject();
    }

    /**
     * Writes a standard CID-to-Unicode CMap header with a two-byte code space of 0000 to FFFF, the
     * bfchar entries, and the closing lines. It then writes the stream as its own object.
     */
    private void writeToUnicodeCMap(PdfDictionary dict)
    {
        this.toUnicodeStream.writeLine("/CIDInit /ProcSet findresource begin"); //NON-NLS
        this.toUnicodeStream.writeLine("11 dict begin"); //NON-NLS
        this.toUnicodeStream.writeLine("begincmap"); //NON-NLS
        this.toUnicodeStream.writeLine("/CIDSystemInfo"); //NON-NLS
        this.toUnicodeStream.writeLine("<< /Registry (Adobe)"); //NON-NLS
        this.toUnicodeStream.writeLine("/Ordering (UCS)"); //NON-NLS
        this.toUnicodeStream.writeLine("/Supplement 0"); //NON-NLS
        this.toUnicodeStream.writeLine(">> def"); //NON-NLS
        this.toUnicodeStream.writeLine("/CMapName /Adobe-Identity-UCS def"); //NON-NLS
        this.toUnicodeStream.writeLine("/CMapType 2 def"); //NON-NLS
        this.toUnicodeStream.writeLine("1 begincodespacerange"); //NON-NLS
        this.toUnicodeStream.writeLine("<0000><FFFF>"); //NON-NLS
        this.toUnicodeStream.writeLine("endcodespacerange"); //NON-NLS
        this.writeBfCharMap();
        this.toUnicodeStream.writeLine("endcmap"); //NON-NLS
        this.toUnicodeStream.writeLine("CMapName currentdict /CMap defineresource pop"); //NON-NLS
        this.toUnicodeStream.writeLine("end"); //NON-NLS
        this.toUnicodeStream.writeLine("end"); //NON-NLS

        this.toUnicodeStream.writeTo(dict);
    }

    private void writeBfCharMap() {
        final SortedIntObjectList bfCharMap = buildUnicodeMap();
        // All entries go in one bfchar block headed by their count.
        toUnicodeStream.writeLinePair("{0} beginbfchar", ColorConverter.toDecimalString(bfCharMap.size()));

        for (int index = 0; index < bfCharMap.size(); index++) {
            int glyphIndex = bfCharMap.keyAt(index);
            int unicode = ValueConverter.requireNonNull(bfCharMap.valueAt(index), int.class);

            toUnicodeStream.writeLineTriple("<{0}><{1}>", ColorConverter.toHexString(glyphIndex),
                    ColorConverter.toHexString(unicode));
        }

        toUnicodeStream.writeLine("endbfchar"); //NON-NLS
    }

    /**
     * Reverses the char map: each entry is keyed by the char map's value, which is the glyph
     * index, and stores the char map's key. The sorted list then puts the bfchar lines in
     * glyph-index order.
     */
    private SortedIntObjectList buildUnicodeMap() {
        SortedIntObjectList map = new SortedIntObjectList();
        for (int index = 0; index < this.glyphEncoding.getCharMap().size(); ++index) {
            int glyphIndex = (this.glyphEncoding.getCharMap().keyAt(index));
            int unicode = ValueConverter.requireNonNull(this.glyphEncoding.getCharMap().valueAt(index), int.class);
            map.add(unicode, glyphIndex);
        }

        return map;
    }
}
