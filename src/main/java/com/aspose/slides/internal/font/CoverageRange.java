/*
 * Builds and queries a coverage table. LookupTable2.read reads the format number and dispatches to
 * readFormat1 or readFormat2, which fill the inherited glyphValues map from glyph id to coverage
 * index. Both constructors register those two readers, so a table made either way can be read.
 * contains, getCoverageIndex and getCount answer from that map, which is empty until read runs.
 */
package com.aspose.slides.internal.font;

/**
 Coverage table
*/
public class CoverageRange extends LookupTable2
{
    public CoverageRange(long offset, long length)
    {
        super(offset, length, "Coverage");
        initReaders();
    }
    public CoverageRange(long offset)
    {
        super(offset, "Coverage");
        initReaders();
    }

    public final boolean contains(GlyphId id)
    {
        return glyphValues.containsKey(id);
    }

    public final int getCoverageIndex(GlyphId id)
    {
        // A glyph not in the table gives -1, because getGlyphValue maps a missing key to -1.
        return getGlyphValue(id);
    }

    public final int getCount()
    {
        // Counts distinct glyphs, since the map holds each glyph id once.
        return glyphValues.getKeys().size();
    }

    private void initReaders()
    {
        final CoverageRange self = this;
        setFormat1Reader(new Format1Reader() {
            @Override
            public void read(FontDataReader reader) {
                self.readFormat1(reader);
            }
            @Override
            public String getDelegateId() {
                return "Aspose.Fonts.TTF.Advanced_Typographic_Tables.TTFCoverageTable.LoadFormat1(Aspose.Fonts.TTF.Internals.Parsing.TTFFileReader)";
            }
        });
        setFormat2Reader(new Format2Reader() {
            @Override
            public void read(FontDataReader reader) {
                self.readFormat2(reader);
            }
            @Override
            public String getDelegateId() {
                return "Aspose.Fonts.TTF.Advanced_Typographic_Tables.TTFCoverageTable.LoadFormat2(Aspose.Fonts.TTF.Internals.Parsing.TTFFileReader)";
            }
        });
    }
    private void readFormat1(FontDataReader reader)
    {
        // glyphCount 	number 	Number of glyphs in the glyph array
        int glyphCount = reader.readUnsignedShort() & 65535;

        //glyphArray[glyphCount] 	uint16 	Array of glyph IDs --in numerical order
        for (int i = 0; i < glyphCount; i++)
        {

            int id = reader.readUnsignedShort();
            // The coverage index is the glyph's position in the array, so ids 3, 7, 9 get 0, 1, 2.
            // Ids are kept to 16 bits.
            addGlyph(new CharCode(id & 65535), i);

        }
    }
    private void readFormat2(FontDataReader reader)
    {
        // rangeCount number Number of RangeRecords
        int rangeCount = reader.readUnsignedShort() & 65535;

        for (int i = 0; i < rangeCount; i++)
        {
            int start = reader.readUnsignedShort() & 65535;
            int end = reader.readUnsignedShort() & 65535;
            int startCoverageIndex = reader.readUnsignedShort() & 65535;

            // Each glyph from start to end inclusive gets startCoverageIndex plus its distance
            // from start. Example: start 10, end 12 and index 5 give 10→5, 11→6, 12→7. An end
            // below start adds nothing.
            for (int j = start; j < end + 1; j++)
                addGlyph(new CharCode(j), startCoverageIndex + j - start);

        }
    }
}
