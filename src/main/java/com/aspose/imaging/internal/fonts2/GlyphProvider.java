/*
 * Holds horizontal metrics read in order: numberOfHMetrics full records, then bearings alone for
 * the remaining glyphs. getMetric serves glyphs past the full records with the last record's
 * advance width and a bearing taken from the tail array.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * Provides font glyph metric records.
 * 
 */
public class GlyphProvider {
    GlyphRecord[] hMetrics;
    short[] leftSideBearings;

    GlyphProvider(BinaryReader reader, int numberOfHMetrics, int numGlyphs) {
        hMetrics = (GlyphRecord[]) (GlyphRecord[]) ArrayFactory.toArray(ArrayFactory.<GlyphRecord>newArray(ValueConverter
            .<GlyphRecord>getTypeInfo(GlyphRecord.class), numberOfHMetrics));
        for (int i = 0; i < hMetrics.length; i++) {
            hMetrics[i] = new GlyphRecord(reader);
        }
        // If numGlyphs is smaller than numberOfHMetrics, the negative size throws
        // NegativeArraySizeException.
        leftSideBearings = new short[numGlyphs - numberOfHMetrics];
        for (int i = 0; i < leftSideBearings.length; i++) {
            leftSideBearings[i] = reader.readInt16();
        }
    }

    /**
     * Gets the specified glyph metric record.
     *
     * @param glyphId The glyph identifier.
     */
    public GlyphRecord getMetric(int glyphId) {
        if (glyphId < hMetrics.length) {
            return hMetrics[glyphId];
        }

        // Needs at least one full record. Example: with 3 records and 2 bearings, glyph 4 gets the
        // advance width of hMetrics[2] and leftSideBearings[1], while glyph 7 gets bearing 0
        // because 7 - 3 = 4 is past the array.
        GlyphRecord defaultMetric = hMetrics[hMetrics.length - 1].duplicate();
        short leftSideBearing = 0;
        if (glyphId - hMetrics.length < leftSideBearings.length) {
            leftSideBearing = leftSideBearings[glyphId - hMetrics.length];
        }

        return new GlyphRecord(defaultMetric.getAdvanceWidth(), leftSideBearing);
    }
}
