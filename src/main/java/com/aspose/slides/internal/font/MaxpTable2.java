/*
 * Holds a font profile table of maxima and counts, read from source bytes in writeRaw or rebuilt
 * in serialize for a fresh table. Before a rebuild, computeMaxValues recomputes numGlyphs,
 * xMaxExtent and the two side-bearing minima. It draws them from the pairs and class values of the
 * shared hmtx table and from per-glyph bounds, so they track the current data rather than what was
 * read. The other fields are written back as they are held.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.runtime.TypeChecks;

public class MaxpTable2 extends TableWriter3 {
    public MaxpTable2(FontTables tables, TrueTypeFont source) {
        super(tables, source);
        // A fresh table starts at version 1.0f, with every other field at its zero default.
        version = 1.0f;
    }
    public MaxpTable2(GlyphLoader source, long offset, long length, long checkSum) {
        super(source, offset, length, checkSum);
    }
    private float version;
    private int maxPoints;
    private int numGlyphs;
    private short maxContours;
    private short maxCompositePoints;
    private short maxCompositeContours;
    private short minLeftSideBearing;
    private short minRightSideBearing;
    private short xMaxExtent;
    private short maxZones;
    private short maxTwilightPoints;
    private short maxStorage;
    private short maxComponentDepth;
    public final int getMaxPoints() {
        return maxPoints;
    }
    public final void setMaxPoints(int value) {
        maxPoints = value;
    }
    public final int getNumGlyphs() {
        return numGlyphs;
    }
    public final short getMaxCompositePoints() {
        return maxCompositePoints;
    }
    @Override public void writeRaw(FontDataReader reader) {
        // Fields are read in table order from the position given by getLength().
        reader.seek(getLength( ) & 0xffffffffL);
        version = reader.readFixed( );
        maxContours = reader.readShortValue( );
        maxCompositePoints = reader.readShortValue( );
        maxCompositeContours = reader.readShortValue( );
        numGlyphs = reader.readInt( );
        minLeftSideBearing = reader.readShortValue( );
        minRightSideBearing = reader.readShortValue( );
        xMaxExtent = reader.readShortValue( );
        maxZones = reader.readShort( );
        maxTwilightPoints = reader.readShort( );
        maxStorage = reader.readShort( );
        // Four 16-bit fields are read and discarded; serialize writes zeros in their place.
        reader.readShort( );
        reader.readShort( );
        reader.readShort( );
        reader.readShort( );
        maxComponentDepth = reader.readShort( );
        // maxPoints is read last, as an unsigned 16-bit value.
        maxPoints = reader.readUnsignedShort( );
        super.writeRaw(reader);
    }
    @Override public void serialize(byte[][] firstDirectory, long[] firstDataOffset, long[] firstTableOffset) {
        if (isFresh( )) {
            MemoryStream2 stream = new MemoryStream2( );
            try {
                TableWriter2 builder = new TableWriter2(stream, true);
                try {
                    // Derived fields are recomputed before any byte is written, so the output
                    // reflects the current hmtx data.
                    computeMaxValues( );
                    builder.writeFixed(version);
                    builder.writeShort(maxContours);
                    builder.writeShort(maxCompositePoints);
                    builder.writeShort(maxCompositeContours);
                    builder.writeUnsignedShort(numGlyphs);
                    builder.writeShort(minLeftSideBearing);
                    builder.writeShort(minRightSideBearing);
                    builder.writeShort(xMaxExtent);
                    builder.writeInt16(maxZones);
                    builder.writeInt16(maxTwilightPoints);
                    builder.writeInt16(maxStorage);
                    builder.writeInt16((short) 0);
                    builder.writeInt16((short) 0);
                    builder.writeInt16((short) 0);
                    builder.writeInt16((short) 0);
                    builder.writeInt16(maxComponentDepth);
                    builder.writeUInt16(maxPoints);
                    finish(builder, stream, firstDirectory, firstDataOffset, firstTableOffset);
                } finally {
                    builder.dispose( );
                }
            } finally {
                stream.dispose( );
            }
        } else {
            super.serialize(firstDirectory, firstDataOffset, firstTableOffset);
        }
    }
    /**
     * Starts numGlyphs and xMaxExtent at 0 and both side-bearing minima at the 32767 sentinel,
     * then scans hmtx. If hmtx is null nothing is scanned, and the finally block turns the
     * sentinels into 0.
     */
    private void computeMaxValues() {
        numGlyphs = 0;
        xMaxExtent = 0;
        minLeftSideBearing = 32767;
        minRightSideBearing = 32767;
        try {
            if (getTables( ).getHmtx( ) != null) {
                // With exactly one pair, numGlyphs takes that pair's first value and the left
                // minimum comes from the first class value. For example, first = 1000 and
                // classValues[0] = 50 give minLeftSideBearing 50 and minRightSideBearing 950.
                if (getTables( ).getHmtx( ).getPairs( ).getCount( ) == 1) {
                    numGlyphs = getTables( ).getHmtx( ).getPairs( ).getItem(0).getFirst( );
                    if (getTables( ).getHmtx( ).getClassValues( ).length > 0) {
                        if (getTables( ).getHmtx( ).getClassValues( )[0] < minLeftSideBearing) {
                            minLeftSideBearing = getTables( ).getHmtx( ).getClassValues( )[0];
                        }
                        // The right minimum is set only when a class value exists; otherwise it
                        // keeps the sentinel and ends as 0.
                        minRightSideBearing = (short)((numGlyphs & 0xffff) - minLeftSideBearing);
                    }
                } else {
                    // Each index below the maxp point count is visited. Indices covered by a pair
                    // update all four values, while later ones update only the left minimum from
                    // the class values.
                    for (int i = 0; i < (getTables( ).getMaxp( ).getMaxPoints( ) & 0xffff); i++) {
                        GlyphRunSource glyph = getSource( ).getFont( ).getGlyphByIndex(i);
                        if (i <= (getTables( ).getHmtx( ).getPairs( ).getCount( ) - 1)) {
                            int advanceWidth = getTables( ).getHmtx( ).getPairs( ).getItem(i).getFirst( );
                            short leftSideBearing = getTables( ).getHmtx( ).getPairs( ).getItem(i).getSecond( );
                            // numGlyphs ends as the largest pair first value, compared as unsigned
                            // 16 bits.
                            if ((getTables( ).getHmtx( ).getPairs( ).getItem(i).getFirst( ) & 0xffff) > (numGlyphs & 0xffff)) {
                                numGlyphs = advanceWidth;
                            }
                            if (leftSideBearing < minLeftSideBearing) {
                                minLeftSideBearing = leftSideBearing;
                            }
                            // The right side bearing is advance minus left bearing minus glyph
                            // width. With advance 1200, bearing 100 and bounds 100..900 it is 1200
                            // - 100 - 800 = 300, and the extent below is 100 + 800 = 900.
                            double left = ((advanceWidth & 0xffff) - leftSideBearing - (glyph.getStatistics( ).getXMax( ) - glyph.getStatistics( ).getXMin( )));
                            if (left < minRightSideBearing) {
                                minRightSideBearing = TypeChecks.toFixedPoint(left, 14);
                            }
                            double extent = (leftSideBearing + (glyph.getStatistics( ).getXMax( ) - glyph.getStatistics( ).getXMin( )));
                            if (extent > xMaxExtent) {
                                xMaxExtent = TypeChecks.toFixedPoint(extent, 14);
                            }
                        } else {
                            // Indices past the pairs map into the class values by subtracting the
                            // pair count, and the bounds check skips any index the array does not
                            // cover.
                            int classValueIndex = i - getTables( ).getHmtx( ).getPairs( ).getCount( );
                            if (classValueIndex >= 0 && classValueIndex < getTables( ).getHmtx( ).getClassValues( ).length && getTables( ).getHmtx( ).getClassValues( )[classValueIndex] < minLeftSideBearing) {
                                minLeftSideBearing = getTables( ).getHmtx( ).getClassValues( )[classValueIndex];
                            }
                        }
                    }
                }
            }
        } finally {
            // Because this runs in finally, any minimum that was never lowered is reset to 0, even
            // when the scan throws.
            if (minLeftSideBearing == 32767)
                minLeftSideBearing = 0;
            if (minRightSideBearing == 32767)
                minRightSideBearing = 0;
        }
    }
}
