package com.aspose.slides.internal.font;

/**
 Class Definition Table
*/
public class ClassDefTable3 extends LookupTable2
{
    public ClassDefTable3(long offset, long length)
    {
        super(offset, length, "ClassDef");
        // The anonymous readers call the private read methods through this reference.
        final ClassDefTable3 self = this;
        setFormat1Reader(new Format1Reader() {
            @Override
            public void read(FontDataReader reader) {
                self.readFormat1(reader);
            }
            @Override
            public String getDelegateId() {
                return "Aspose.Fonts.TTF.Advanced_Typographic_Tables.TTFClassDefTable.LoadFormat1(Aspose.Fonts.TTF.Internals.Parsing.TTFFileReader)";
            }
        });
        setFormat2Reader(new Format2Reader() {
            @Override
            public void read(FontDataReader reader) {
                self.readFormat2(reader);
            }
            @Override
            public String getDelegateId() {
                return "Aspose.Fonts.TTF.Advanced_Typographic_Tables.TTFClassDefTable.LoadFormat2(Aspose.Fonts.TTF.Internals.Parsing.TTFFileReader)";
            }
        });
    }

    public final int getClass(GlyphId id)
    {
        int clsss = getGlyphValue(id);

        // Glyphs not listed get class 0.
        return clsss == -1 ? 0 : clsss;
    }

    private void readFormat1(FontDataReader reader)
    {
        // startGlyphID: first glyphID in the table
        int startID = reader.readUnsignedShort();

        // glyphCount: Number of glyphs in theglyph array
        int glyphCount = reader.readUnsignedShort() & 0xffff;

        // classValueArray: Array of class valuesat the glyphs.
        // Traversal of this array yields the classes for startID and the following glyphCount-1 glyphs.
        for (int i = 0; i < glyphCount; i++)
        {
            // The sum wraps at 16 bits, e.g. start 65535 with i = 1 gives glyph 0. A wrapped ID
            // can repeat one already added.
            int glIndex = (startID & 0xffff) + i & 0xffff;
            int classValue = reader.readUnsignedShort() & 0xffff;
            addGlyph(new CharCode((int) glIndex & 0xffff), classValue);
        }
    }

    private void readFormat2(FontDataReader reader)
    {
        // classRangeCount: Number of ClassRangeRecords
        int rangeCount = reader.readUnsignedShort() & 0xffff;

        // Array of ClassRangeRecords --ordered by startGlyphID.
        // Where ClassRangeRecord:
        // startGlyphID First glyphID in the range.
        // endGlyphID:   Last glyphID in the range.
        // class: Applied to all glyphs in the range
        for (int i = 0; i < rangeCount; i++)
        {
            int startGlyphID = reader.readUnsignedShort() & 0xffff;
            int endGlyphID = reader.readUnsignedShort() & 0xffff;
            int glClass = reader.readUnsignedShort() & 0xffff;
            // The range is inclusive; end < start adds nothing. Overlapping ranges hit the
            // duplicate handling in addGlyph.
            for (int j = startGlyphID; j < endGlyphID + 1; j++)
                addGlyph(new CharCode((int) j), glClass);
        }
    }

}
