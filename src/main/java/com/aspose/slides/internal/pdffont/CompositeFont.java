/*
 * Emits text in a composite font with Identity-H encoding, where each code written into a content
 * stream is a glyph index obtained from metrics, a CmapTable2 over the font record. Text goes
 * either through writeGlyphs as one TJ array with kerning adjustments, or through
 * writeTextWithPositions as separate Tj operators placed with Td. The second path is used when
 * some character has no glyph in the font and the record has glyph runs. The code cache in metrics
 * is the shared state: at write time it feeds the /W widths, the CIDSet bytes, the embedded font
 * data and the ToUnicode CMap.
 */
package com.aspose.slides.internal.pdffont;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.util.SortedIntMap;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.fonts2.CmapTable2;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.fonts2.Glyph;
import com.aspose.slides.internal.format.InvariantFormatter;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.pdf.ContentStream;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.internal.pdf.PdfStreamWriter;
import com.aspose.slides.internal.encoding.DictionaryUtil;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class CompositeFont extends PdfFont
{
    /**
     * Descendant font; it holds this object and reads its widths, type and base name when written.
     */
    private final CidFont cidFont;
    /**
     * Holds the ToUnicode CMap, whose content is only produced in writeToUnicodeCMap.
     */
    private final ContentStream toUnicode;
    /**
     * Maps character codes to glyph indices and keeps the code cache that the width, CIDSet, font
     * data and ToUnicode writers all read.
     */
    private final CmapTable2 metrics;

    public CompositeFont(PdfContext context, int fontIndex, FontRecord fontRecord, int fontFlags, int flags)
    {
        super(context, fontIndex, fontRecord, fontFlags);
        // Built before metrics is assigned: CidFont's constructor creates a FontDescriptor that
        // calls getFontType() on this object, so nothing reached from there may rely on metrics.
        cidFont = new CidFont(context, this);
        toUnicode = new ContentStream(context);
        setSymbolic(DictionaryUtil.hasFlags(flags, 4));
        metrics = new CmapTable2(fontRecord, isCff(), !isCff() && (context.getFontSettings().getEmbedMode() == 0));

        // The result is discarded; the lookup is made only for its effect on metrics before any
        // text is written.
        metrics.getGlyphIndex('A');
    }

    /**
     * Returns whether any character ended up without a mapped glyph. Without glyph runs or missing
     * glyphs, all glyphs go into one string inside a single TJ array.
     */
    public final boolean writeText(Group group, String text, PdfStreamWriter writer)
    {
        boolean result;
        if (containsUnmapped(text) && fontRecord.getGlyphRuns() != null)
        {
            result = writeTextWithPositions(text, writer, group);
        }
        else
        {
            writer.writeString("[");
            writer.writeString("(");
            result = writeGlyphs(text, writer);
            writer.writeStringSpaced(")");
            writer.writeStringSpaced("]");
            writer.writeStringSpaced("TJ");
        }
        return result;
    }

    /**
     * Returns true if any char maps to index 0 or below; negative indices are skipped but still
     * count as unmapped. A high surrogate at the end of text is looked up on its own.
     */
    public final boolean writeGlyphs(String text, PdfStreamWriter writer)
    {
        boolean hasUnmapped = false;
        double offset = 0;
        // Integer.MIN_VALUE marks that there is no previous character yet, so the first one gets
        // no kerning lookup.
        int prevWidth = Integer.MIN_VALUE;
        for (int i = 0; i < text.length(); i++)
        {
            // Surrogate pairs are combined into one code point and i then skips the low half.
            int code = text.charAt(i);
            if (CharUtil.isHighSurrogate(text.charAt(i)) && i + 1 < text.length())
            {
                code = CharUtil.toCodePoint(text.charAt(i), text.charAt(i + 1));
                ++i;
            }

            int width = fontRecord.getTableReader().lookupGlyph(code).getAdvanceWidth();
            int glyphIndex = metrics.getGlyphIndex(code);
            if (glyphIndex >= 0)
            {
                if (prevWidth != Integer.MIN_VALUE)
                {
                    if (fontRecord.getGlyphCollection() != null)
                        offset = fontRecord.getKerningValue(prevWidth & 0xffffffffL, width & 0xffffffffL);
                }

                // TJ numbers are thousandths of text space and shift the next glyph left when
                // positive, so kerning in font units is scaled by 1000 / unitsPerEm and negated:
                // with unitsPerEm 1000 a kern of -50 writes ") 50 (". Closing and reopening the
                // string puts the number between two strings of the same array.
                if (offset != 0)
                {
                    writer.writeString(StringExtensions.format(") {0} (", -TypeChecks.toInt(offset / fontRecord.getUnitsPerEm() * 1000, 14)));
                }

                writer.writeUnicodeChar(glyphIndex);
            }

            if (glyphIndex <= 0) hasUnmapped = true;

            // Stored even for a negative index, so the next kerning lookup pairs with the skipped
            // character.
            prevWidth = width;
        }

        return hasUnmapped;
    }

    /**
     * Gives each glyph its own Tj and moves the text origin with Td where glyph runs supply anchor
     * positions, returning true if any index is 0 or below. textX sums measured advances since the
     * last Td because Td is relative to the start of the current line, not the end of the last
     * glyph; every branch that writes Td resets it.
     */
    public final boolean writeTextWithPositions(String text, PdfStreamWriter writer, Group group)
    {
        float fontSize = group.getTextState().getFontSize();
        // The group's left edge; from the second character on it replaces kerningOffset before
        // that glyph's kerning is added.
        float offset = group.getLeft();
        boolean hasUnmapped = false;
        double kerningOffset = 0;

        int prevWidth = Integer.MIN_VALUE;
        // Keeps the previous code point so its glyph can be measured again at this font size.
        int prevCode = Integer.MIN_VALUE;

        // Displacement given to anchor-positioned glyphs, kept so the Td before the next ordinary
        // glyph can take it back out.
        float positionOffsetX = 0;
        float positionOffsetY = 0;
        float textX = 0f;
        float textY = 0f;
        float currentX = 0f;
        // Last positive measured width of a previous glyph, added back by the Td that follows a
        // positioned glyph.
        float prevGlyphWidth = 0f;

        for (int i = 0; i < text.length(); i++)
        {
            int code = text.charAt(i);
            if (CharUtil.isHighSurrogate(text.charAt(i)) && i + 1 < text.length())
            {
                code = CharUtil.toCodePoint(text.charAt(i), text.charAt(i + 1));
                ++i;
            }

            int width = fontRecord.getTableReader().lookupGlyph(code).getAdvanceWidth();
            int glyphIndex = metrics.getGlyphIndex(code);
            if (glyphIndex >= 0)
            {
                if (i > 0)
                    kerningOffset = offset;
                if (fontRecord.getGlyphCollection() != null)
                    kerningOffset += fontRecord.getKerningValue(prevWidth & 0xffffffffL, width & 0xffffffffL) / fontRecord.getUnitsPerEm() * fontSize;

                // Glyph run position tables are keyed by the current advance-width value; a hit
                // sends this glyph down the anchor-positioned path.
                if (fontRecord.getGlyphRuns() != null && fontRecord.getGlyphRuns().getPositions().containsKey(width & 0xffffffffL))
                {
                    if (prevWidth != Integer.MIN_VALUE)
                    {
                        float prevWidthMeasured = fontRecord.measureGlyph(prevCode, fontSize);
                        if (prevWidthMeasured > 0)
                            prevGlyphWidth = prevWidthMeasured;

                        float newX = 0f;
                        float newY = 0f;
                        Dictionary map = (Dictionary) fontRecord.getGlyphRuns().getPositions().get_Item(width & 0xffffffffL);
                        // Anchor slot 0 is used when the table has it, otherwise slot 1.
                        int index = map.containsKey(0) ? 0 : 1;
                        // When the previous glyph has offsets, the glyph is shifted by the
                        // difference between the two anchors.
                        if (fontRecord.getGlyphRuns().getOffsets().containsKey(prevWidth & 0xffffffffL))
                        {
                            Dictionary prevOffsets =
                                (Dictionary) fontRecord.getGlyphRuns().getOffsets().get_Item(prevWidth & 0xffffffffL);
                            IntPoint2 prevOffset = new IntPoint2();

                            // Without a matching slot the glyph goes back to the start of the
                            // previous glyph with no displacement.
                            if (!prevOffsets.containsKey(index))
                            {
                                positionOffsetX = 0;
                                positionOffsetY = 0;
                                newX = textX - prevWidthMeasured;
                                newY = 0;
                            }
                            else
                            {
                                ((IntPoint2) prevOffsets.get_Item(index)).copyTo(prevOffset);
                                // Anchor difference scaled to text space: previous anchor (500,
                                // 700) against this one (100, 200), at unitsPerEm 1000 and size
                                // 12, gives 4.8 and 6.0.
                                positionOffsetX = (float) (prevOffset.getX() - ((IntPoint2) map.get_Item(index)).getX()) / fontRecord.getUnitsPerEm() *
                                                  fontSize;
                                positionOffsetY = (float) (prevOffset.getY() - ((IntPoint2) map.get_Item(index)).getY()) / fontRecord.getUnitsPerEm() *
                                                  fontSize;

                                newX = positionOffsetX + textX - prevWidthMeasured;
                                newY = positionOffsetY;
                            }
                        }
                        else
                        {
                            // The glyph is raised 150 font units when slot 0 exists and lowered
                            // 150 otherwise, doubled when bit 0 of the weight is set. Horizontally
                            // it is centred over the previous glyph less this glyph's anchor x.
                            newY = (map.containsKey(0) ? 150.0f : -150.0f) / fontRecord.getUnitsPerEm() * fontSize *
                                   (((fontRecord.getWeight() & 1) != 0) ? 2 : 1);
                            if (prevWidthMeasured == 0)
                            {
                                newX = textX;
                            }
                            else
                            {
                                newX = textX - prevWidthMeasured + fontRecord.measureGlyph(prevCode, fontSize) / 2 -
                                    (float) ((IntPoint2) map.get_Item(index)).getX() / fontRecord.getUnitsPerEm() * fontSize;
                            }

                            // Accumulated so the next ordinary glyph can return to the baseline.
                            positionOffsetY += newY;
                            positionOffsetX += newX - textX + prevWidthMeasured;
                        }

                        // Commas are turned into dots so a comma decimal separator cannot split
                        // the operands. textX is reset afterwards because the Td starts a new line
                        // origin.
                        writer.writeString(StringExtensions.replace(StringExtensions.format("{0} {1} Td ", MathHelper.round(newX, 1),
                            MathHelper.round(newY, 1)), ",", "."));
                        writer.writeString("(");
                        writer.writeUnicodeChar(glyphIndex);
                        writer.writeString(")Tj ");
                        textX = 0;
                    }
                    else
                    {
                        // The first character has no previous glyph to attach to, so it is written
                        // at the current text position.
                        writer.writeString("(");
                        writer.writeUnicodeChar(glyphIndex);
                        writer.writeString(")Tj ");
                    }
                }
                else
                {
                    // After a positioned glyph, Td moves back by the accumulated displacement and
                    // forward by the previous glyph width plus kerning, and all offsets are then
                    // cleared.
                    if ((positionOffsetX != 0) || (positionOffsetY != 0))
                    {
                        writer.writeString(StringExtensions.replace(StringExtensions.format("{0} {1} Td ", MathHelper.round(prevGlyphWidth - positionOffsetX + kerningOffset,
                            1), MathHelper.round(-positionOffsetY, 1)), ",", "."));

                        positionOffsetX = positionOffsetY = 0;
                        kerningOffset = textX = 0;
                    }
                    else if (kerningOffset != 0)
                    {
                        writer.writeString(StringExtensions.replace(StringExtensions.format("{0} {1} Td ", MathHelper.round(textX + kerningOffset, 1), 0), ",", "."));
                        textX = 0;
                    }

                    writer.writeString("(");
                    writer.writeUnicodeChar(glyphIndex);
                    writer.writeString(")Tj ");
                }
            }

            // A negative index writes nothing but still counts as unmapped, as does index 0, which
            // is written.
            if (glyphIndex <= 0) hasUnmapped = true;

            prevWidth = width;
            prevCode = code;

            // Measured after prevCode takes the current code, so textX grows by this glyph's own
            // width.
            textX += fontRecord.measureGlyph(prevCode, fontSize);
        }
        return hasUnmapped;
    }

    /**
     * Treats each value as a position in the table reader's glyph list rather than as a character.
     * It registers that glyph in the metrics cache and writes the index returned, reporting true
     * if any index is 0 or below.
     */
    public final boolean writeCharCodes(int[] codes, PdfStreamWriter writer)
    {
        boolean hasUnmapped = false;

        for (int code : codes)
        {
            Glyph glyph = metrics.getFont().getTableReader().getGlyphAt(code);
            if (writeGlyphCode(writer, metrics.cacheGlyphIndex(glyph, glyph.getIndex())))
                hasUnmapped = true;
        }

        return hasUnmapped;
    }
    
    /**
     * Writes indices of 0 and above and reports true for 0 and below, so glyph 0 is written yet
     * still flagged.
     */
    private boolean writeGlyphCode(PdfStreamWriter writer, int glyphIndex)
    {
        if (glyphIndex >= 0)
            writer.writeUnicodeChar(glyphIndex);

        if (glyphIndex <= 0)
            return true;

        return false;
    }

    /**
     * Uses the table reader's glyph id, not metrics, so a character counts as unmapped when the
     * font record has no glyph for it; empty text returns false.
     */
    private boolean containsUnmapped(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            int code = text.charAt(i);
            if (CharUtil.isHighSurrogate(text.charAt(i)) && i + 1 < text.length())
            {
                code = CharUtil.toCodePoint(text.charAt(i), text.charAt(i + 1));
                ++i;
            }

            if (fontRecord.getTableReader().lookupGlyph(code).getGlyphId() == 0) return true;
        }

        return false;
    }

    @Override
    public void writeFontData(Stream2 stream)
    {
        // FontDescriptor.writeTo calls this to fill the font file stream, so the output covers the
        // glyphs the cache holds at that point.
        metrics.buildMap(stream, false, isCff());
    }

    @Override
    public byte[] getFontData()
    {
        // CIDSet bit string with one bit per cached code, rounded up to whole bytes and all set:
        // 20 cached codes give 3 bytes of 0xFF.
        byte[] bs = new byte[TypeChecks.toInt(MathHelper.ceiling(metrics.getCodeCache().size() / (double)8), 14)];
        for (int i = 0; i < bs.length; i++)
        {
            bs[i] = (byte)0xFF;
        }

        return bs;
    }

    /**
     * Builds /W as glyph[width] entries keyed by the cached glyph index, with the width of the
     * font record's glyph for that code. Widths equal to defaultWidth or at or above
     * Short.MAX_VALUE are left out, so widths 667 and 1000 at indices 36 and 37 give "[36[667]]".
     */
    public final String formatCidWidths(int defaultWidth)
    {
        StringAccumulator sb = new StringAccumulator();

        sb.append("[");
        
        for (int index = 0; index < metrics.getCodeCache().size(); index++)
        {
            int ch = metrics.getCodeCache().getKeyAt(index);
            int glyphCode = TypeChecks.castTo(metrics.getCodeCache().getValueAt(index), int.class).intValue();
            int width = getGlyphWidth(fontRecord.getTableReader().lookupGlyph(ch).getGlyphId());
            if (width != defaultWidth && width < Short.MAX_VALUE)
            {
                sb.append(InvariantFormatter.formatInt(glyphCode));
                sb.append("[");
                sb.append(InvariantFormatter.formatInt(width));
                sb.append("]");
            }
        }

        sb.append("]");

        return sb.toString();
    }

    /**
     * The CIDFont, its descriptor, font file and the ToUnicode stream follow the Type0 dictionary,
     * which reaches them through references.
     */
    @Override
    public void writeTo(PdfDocumentWriter writer)
    {
        writeCompositeDict(writer);
        cidFont.writeTo(writer);
        writeToUnicodeCMap(writer);
    }

    @Override
    protected String generateResourceName()
    {
        StringAccumulator sb = new StringAccumulator();
        sb.append("F");

        // The object number is padded to five digits before shifting, so object 42 gives "FAAAEC".
        String digits = StringExtensions.format("{0:D5}", super.getObjectNumber());
        // Shifts each digit into the letter range ('0' + 17 == 'A')
        int shift = 17;
        for (int i = 0; i < digits.length(); i++)
        {
            sb.appendChar((char)(digits.charAt(i) + shift));
        }

        return sb.toString();
    }

    private void writeCompositeDict(PdfDocumentWriter writer)
    {
        writer.writeObjectHeader(this);

        writer.beginDict();
        writer.writeNameValue("/Type", "/Font");
        // Identity-H makes the two-byte codes written by the text methods equal the CIDs of the
        // descendant font.
        writer.writeNameValue("/Subtype", "/Type0");
        writer.writeNameValue("/Encoding", "/Identity-H");
        writer.writeNameValue("/BaseFont", StringExtensions.format("/{0}", getBaseFontName()));
        writer.writeNameValue("/DescendantFonts", StringExtensions.format("[{0}]", cidFont.getReference()));
        writer.writeNameValue("/ToUnicode", toUnicode.getReference());
        writer.endDict();

        writer.writeObjectFooter();
    }

    /**
     * The CMap header and trailer are fixed text; only the bfchar block between them depends on
     * the cached codes.
     */
    private void writeToUnicodeCMap(PdfDocumentWriter writer)
    {
        toUnicode.writeToken("/CIDInit /ProcSet findresource begin");
        toUnicode.writeToken("11 dict begin");
        toUnicode.writeToken("begincmap");
        toUnicode.writeToken("/CIDSystemInfo");
        toUnicode.writeToken("<< /Registry (Adobe)");
        toUnicode.writeToken("/Ordering (UCS)");
        toUnicode.writeToken("/Supplement 0");
        toUnicode.writeToken(">> def");
        toUnicode.writeToken("/CMapName /Adobe-Identity-UCS def");
        toUnicode.writeToken("/CMapType 2 def");
        toUnicode.writeToken("1 begincodespacerange");
        toUnicode.writeToken("<0000><FFFF>");
        toUnicode.writeToken("endcodespacerange");
        writeBfChars();
        toUnicode.writeToken("endcmap");
        toUnicode.writeToken("CMapName currentdict /CMap defineresource pop");
        toUnicode.writeToken("end");
        toUnicode.writeToken("end");

        toUnicode.writeTo(writer);
    }

    /**
     * Writes one <cid><code> pair per entry in CID order, each formatted as four hex digits, so
     * readers can map each written glyph index back to its character.
     */
    private void writeBfChars()
    {
        SortedIntMap map = buildToUnicodeMap();
        toUnicode.writeNameValue("{0} beginbfchar", InvariantFormatter.formatInt(map.size()));
        for (int i = 0; i < map.size(); i++)
        {
            int cid = map.getKeyAt(i);
            int code = TypeChecks.castTo(map.getValueAt(i), int.class).intValue();
            toUnicode.writeNameValueTriple("<{0}><{1}>", InvariantFormatter.formatHex4(cid), InvariantFormatter.formatHex4(code));
        }

        toUnicode.writeToken("endbfchar");
    }

    /**
     * Inverts the code cache from code to glyph index into glyph index to code, sorted by glyph
     * index.
     */
    private SortedIntMap buildToUnicodeMap()
    {
        SortedIntMap map = new SortedIntMap();
        for (int i = 0; i < metrics.getCodeCache().size(); i++)
        {
            int code = metrics.getCodeCache().getKeyAt(i);
            int cid = TypeChecks.castTo(metrics.getCodeCache().getValueAt(i), int.class).intValue();
            map.set(cid, code);
        }

        return map;
    }
}
