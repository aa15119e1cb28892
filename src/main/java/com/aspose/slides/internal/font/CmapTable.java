/*
 * Parses a table of records from the source bytes into a TrueTypeMetrics map. It keeps only the
 * ranges from records whose format word has a zero high byte. writeSource skips the header's first
 * field, reads the record count, then walks the records in order. getGlyphMap() calls
 * materialize() before returning the map.
 */
package com.aspose.slides.internal.font;

public class CmapTable extends TableWriter3 {
    public CmapTable(GlyphLoader source, long offset, long length, long checkSum) {
        super(source, offset, length, checkSum);
    }
    private TrueTypeMetrics glyphMap;
    public final TrueTypeMetrics getGlyphMap() {
        materialize( );
        return glyphMap;
    }
    @Override public void writeRaw(FontDataReader reader) {
        super.writeRaw(reader);
    }
    @Override public void writeSource(FontDataReader reader) {
        super.writeSource(reader);
        glyphMap = new TrueTypeMetrics(getSource( ).getFontData( ));
        reader.seek(getLength( ) & 0xffffffffL);
        reader.readUnsignedShort( );
        int recordCount = reader.readUnsignedShort( );
        for (int p = 0; p < (recordCount & 0xffff); p++) {
            reader.readUnsignedShort( );
            reader.readUnsignedShort( );
            int format = ((int)(reader.readUnsignedShort( ) & 0xffff));
            {
                // Only the high byte decides the format: 0x0004 becomes 0 and is parsed, while
                // 0x0400 becomes 4 and is skipped.
                format = (format & 0xff00) >> 8;
            }
            if (format == 0) {
                int groupCount = reader.readUnsignedShort( );
                // Three 16-bit fields after the group count are read and discarded to reach the
                // groups.
                reader.readUnsignedShort( );
                reader.readUnsignedShort( );
                reader.readUnsignedShort( );
                for (int i = 0; i < (groupCount & 0xffff); i++) {
                    int startCharCode = reader.readUnsignedShort( );
                    int endCharCode = reader.readUnsignedShort( );
                    short origStartGlyphID = reader.readShortValue( );
                    // Each group stores its start and end codes, masked to 16 bits, together with
                    // its signed starting value.
                    glyphMap.putKerning(new CharCode(startCharCode & 0xffff), new CharCode(endCharCode & 0xffff), (short) origStartGlyphID);
                }
            }
        }
    }
}
