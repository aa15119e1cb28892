/*
 * Builds, once at class initialization, a fixed table from record function codes to reader objects
 * and hands the readers out by code. The static block fills the table with one new reader per
 * code, 70 distinct codes in all. getHandler looks a code up and falls back to a single shared
 * WmfDefaultRecord when the code has no entry. Each reader is created once and returned on every
 * lookup, so all records with the same code go through the same reader instance.
 */
package com.aspose.slides.internal.stream;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.wmfrecords.WmfAnimatePaletteRecord;
import com.aspose.slides.internal.wmfrecords.WmfArcRecord;
import com.aspose.slides.internal.wmfrecords.WmfBitBltRecord;
import com.aspose.slides.internal.wmfrecords.WmfChordRecord;
import com.aspose.slides.internal.wmfrecords.WmfCreateBrushIndirectRecord;
import com.aspose.slides.internal.wmfrecords.WmfCreateFontIndirectRecord;
import com.aspose.slides.internal.wmfrecords.WmfCreatePaletteRecord;
import com.aspose.slides.internal.wmfrecords.WmfCreatePatternBrushRecord;
import com.aspose.slides.internal.wmfrecords.WmfCreatePenIndirectRecord;
import com.aspose.slides.internal.wmfrecords.WmfCreateRegionRecord;
import com.aspose.slides.internal.wmfrecords.WmfDefaultRecord;
import com.aspose.slides.internal.wmfrecords.WmfDeleteObjectRecord;
import com.aspose.slides.internal.wmfrecords.WmfDibBitBltRecord;
import com.aspose.slides.internal.wmfrecords.WmfDibCreatePatternBrushRecord;
import com.aspose.slides.internal.wmfrecords.WmfDibStretchBltRecord;
import com.aspose.slides.internal.wmfrecords.WmfEllipseRecord;
import com.aspose.slides.internal.wmfrecords.WmfEofRecord;
import com.aspose.slides.internal.wmfrecords.WmfEscapeRecord;
import com.aspose.slides.internal.wmfrecords.WmfExcludeClipRectRecord;
import com.aspose.slides.internal.wmfrecords.WmfExtFloodFillRecord;
import com.aspose.slides.internal.wmfrecords.WmfExtTextOutRecord;
import com.aspose.slides.internal.wmfrecords.WmfFillRegionRecord;
import com.aspose.slides.internal.wmfrecords.WmfFloodFillRecord;
import com.aspose.slides.internal.wmfrecords.WmfFrameRegionRecord;
import com.aspose.slides.internal.wmfrecords.WmfIntersectClipRectRecord;
import com.aspose.slides.internal.wmfrecords.WmfInvertRegionRecord;
import com.aspose.slides.internal.wmfrecords.WmfLineToRecord;
import com.aspose.slides.internal.wmfrecords.WmfMoveToRecord;
import com.aspose.slides.internal.wmfrecords.WmfOffsetClipRgnRecord;
import com.aspose.slides.internal.wmfrecords.WmfOffsetViewportOrgRecord;
import com.aspose.slides.internal.wmfrecords.WmfOffsetWindowOrgRecord;
import com.aspose.slides.internal.wmfrecords.WmfPaintRegionRecord;
import com.aspose.slides.internal.wmfrecords.WmfPatBltRecord;
import com.aspose.slides.internal.wmfrecords.WmfPieRecord;
import com.aspose.slides.internal.wmfrecords.WmfPolyPolygonRecord;
import com.aspose.slides.internal.wmfrecords.WmfPolygonRecord;
import com.aspose.slides.internal.wmfrecords.WmfPolylineRecord;
import com.aspose.slides.internal.wmfrecords.WmfRealizePaletteRecord;
import com.aspose.slides.internal.wmfrecords.WmfRectangleRecord;
import com.aspose.slides.internal.wmfrecords.WmfRelAbsModeRecord;
import com.aspose.slides.internal.wmfrecords.WmfResizePaletteRecord;
import com.aspose.slides.internal.wmfrecords.WmfRestoreDcRecord;
import com.aspose.slides.internal.wmfrecords.WmfRoundRectRecord;
import com.aspose.slides.internal.wmfrecords.WmfSaveDcRecord;
import com.aspose.slides.internal.wmfrecords.WmfScaleViewportExtRecord;
import com.aspose.slides.internal.wmfrecords.WmfScaleWindowExtRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetBkColorRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetBkModeAltRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetBkModeRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetDibToDevRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetLayoutRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetMapModeRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetMapperFlagsRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetPalEntriesRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetPixelRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetPolyFillModeRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetRelAbsRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetRop2Record;
import com.aspose.slides.internal.wmfrecords.WmfSetStretchBltModeRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetTextAlignRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetTextCharExtraRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetTextColorRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetTextJustificationRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetViewportExtRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetViewportOrgRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetWindowExtRecord;
import com.aspose.slides.internal.wmfrecords.WmfSetWindowOrgRecord;
import com.aspose.slides.internal.wmfrecords.WmfStretchBltRecord;
import com.aspose.slides.internal.wmfrecords.WmfStretchDibRecord;
import com.aspose.slides.internal.wmfrecords.WmfTextColorRecord;
import com.aspose.slides.internal.wmfrecords.WmfTextOutRecord;

// Maps record function codes to their readers; codes without an entry get the default reader.
public class KeywordRegistry {
    /**
     * Keyed by the boxed int code. Only the static block below adds entries, and nothing in this
     * class removes or replaces them, so the table is fixed after class initialization.
     */
    private static Dictionary<Integer, TokenReader> registry = new Dictionary<Integer, TokenReader>();
    /**
     * The one reader returned for every code missing from the table, shared by all such lookups.
     */
    private static WmfDefaultRecord fallback = new WmfDefaultRecord();

    static {
        // The first six entries cover the bit-block and stretch transfer records, both the plain
        // forms and the Dib forms. The (int) casts change nothing, since hex literals are already
        // int.
        registry.addItem((int) 0x0922, new WmfBitBltRecord());
        registry.addItem((int) 0x0940, new WmfDibBitBltRecord());
        registry.addItem((int) 0x0B41, new WmfDibStretchBltRecord());
        registry.addItem((int) 0x0D33, new WmfSetDibToDevRecord());
        registry.addItem((int) 0x0B23, new WmfStretchBltRecord());
        registry.addItem((int) 0x0F43, new WmfStretchDibRecord());
        // Code zero is registered explicitly, so a zero code is read by WmfEofRecord and never
        // reaches the fallback.
        registry.addItem((int) 0x0000, new WmfEofRecord());
        // Entries from here to WmfTextOutRecord map the drawing records: arcs, chords, ellipses,
        // flood fills, region fills and paints, lines, polygons, rectangles, pixels and text
        // output.
        registry.addItem((int) 0x0817, new WmfArcRecord());
        registry.addItem((int) 0x0830, new WmfChordRecord());
        registry.addItem((int) 0x0418, new WmfEllipseRecord());
        registry.addItem((int) 0x0548, new WmfExtFloodFillRecord());
        registry.addItem((int) 0x0A32, new WmfExtTextOutRecord());
        registry.addItem((int) 0x0228, new WmfFillRegionRecord());
        registry.addItem((int) 0x0419, new WmfFloodFillRecord());
        registry.addItem((int) 0x0429, new WmfFrameRegionRecord());
        registry.addItem((int) 0x012a, new WmfInvertRegionRecord());
        registry.addItem((int) 0x0213, new WmfLineToRecord());
        registry.addItem((int) 0x012b, new WmfPaintRegionRecord());
        registry.addItem((int) 0x061D, new WmfPatBltRecord());
        registry.addItem((int) 0x081a, new WmfPieRecord());
        registry.addItem((int) 0x0325, new WmfPolylineRecord());
        registry.addItem((int) 0x0324, new WmfPolygonRecord());
        registry.addItem((int) 0x0538, new WmfPolyPolygonRecord());
        registry.addItem((int) 0x041b, new WmfRectangleRecord());
        registry.addItem((int) 0x061C, new WmfRoundRectRecord());
        registry.addItem((int) 0x041f, new WmfSetPixelRecord());
        registry.addItem((int) 0x0521, new WmfTextOutRecord());
        // Object creation and deletion readers: brushes, fonts, palettes, pens, regions and
        // pattern brushes, plus the DeleteObject reader at 0x01f0.
        registry.addItem((int) 0x02fc, new WmfCreateBrushIndirectRecord());
        registry.addItem((int) 0x02fb, new WmfCreateFontIndirectRecord());
        registry.addItem((int) 0x00f7, new WmfCreatePaletteRecord());
        registry.addItem((int) 0x01f9, new WmfCreatePatternBrushRecord());
        registry.addItem((int) 0x02fa, new WmfCreatePenIndirectRecord());
        registry.addItem((int) 0x06ff, new WmfCreateRegionRecord());
        registry.addItem((int) 0x01f0, new WmfDeleteObjectRecord());
        registry.addItem((int) 0x0142, new WmfDibCreatePatternBrushRecord());
        // From here on the entries map state-changing records. Some similarly named readers sit
        // under different codes and stay separate: WmfSetRelAbsRecord here at 0x012c and
        // WmfRelAbsModeRecord at 0x0105. A lookup picks only the one whose code matches exactly.
        registry.addItem((int) 0x012c, new WmfSetRelAbsRecord());
        // WmfSetBkModeAltRecord is keyed at 0x012d, apart from WmfSetBkModeRecord at 0x0102.
        registry.addItem((int) 0x012d, new WmfSetBkModeAltRecord());
        // Text colour has two readers: WmfSetTextColorRecord under 0x0234 and WmfTextColorRecord
        // under 0x0209.
        registry.addItem((int) 0x0234, new WmfSetTextColorRecord());
        registry.addItem((int) 0x0436, new WmfAnimatePaletteRecord());
        registry.addItem((int) 0x0415, new WmfExcludeClipRectRecord());
        registry.addItem((int) 0x0416, new WmfIntersectClipRectRecord());
        registry.addItem((int) 0x0214, new WmfMoveToRecord());
        registry.addItem((int) 0x0220, new WmfOffsetClipRgnRecord());
        registry.addItem((int) 0x0211, new WmfOffsetViewportOrgRecord());
        registry.addItem((int) 0x020f, new WmfOffsetWindowOrgRecord());
        registry.addItem((int) 0x0035, new WmfRealizePaletteRecord());
        registry.addItem((int) 0x0139, new WmfResizePaletteRecord());
        registry.addItem((int) 0x0127, new WmfRestoreDcRecord());
        registry.addItem((int) 0x001e, new WmfSaveDcRecord());
        registry.addItem((int) 0x0412, new WmfScaleViewportExtRecord());
        registry.addItem((int) 0x0410, new WmfScaleWindowExtRecord());
        registry.addItem((int) 0x0201, new WmfSetBkColorRecord());
        registry.addItem((int) 0x0102, new WmfSetBkModeRecord());
        registry.addItem((int) 0x0149, new WmfSetLayoutRecord());
        registry.addItem((int) 0x0103, new WmfSetMapModeRecord());
        registry.addItem((int) 0x0231, new WmfSetMapperFlagsRecord());
        registry.addItem((int) 0x0037, new WmfSetPalEntriesRecord());
        registry.addItem((int) 0x0106, new WmfSetPolyFillModeRecord());
        registry.addItem((int) 0x0105, new WmfRelAbsModeRecord());
        registry.addItem((int) 0x0104, new WmfSetRop2Record());
        registry.addItem((int) 0x0107, new WmfSetStretchBltModeRecord());
        registry.addItem((int) 0x012e, new WmfSetTextAlignRecord());
        registry.addItem((int) 0x0108, new WmfSetTextCharExtraRecord());
        registry.addItem((int) 0x0209, new WmfTextColorRecord());
        registry.addItem((int) 0x020A, new WmfSetTextJustificationRecord());
        // The viewport and window extent and origin setters take the consecutive codes 0x020b to
        // 0x020e. No range matching is done, so each code needs its own entry.
        registry.addItem((int) 0x020e, new WmfSetViewportExtRecord());
        registry.addItem((int) 0x020d, new WmfSetViewportOrgRecord());
        registry.addItem((int) 0x020c, new WmfSetWindowExtRecord());
        registry.addItem((int) 0x020b, new WmfSetWindowOrgRecord());
        // Hex letters appear in both cases, as in 0x061D and 0x081a; the case does not change the
        // int key.
        registry.addItem((int) 0x0626, new WmfEscapeRecord());
    }

    /**
     * Returns the reader for code: 0x0922 yields the WmfBitBltRecord instance, while 0x1234 or any
     * negative code has no entry and yields the fallback. The match is on the whole int, so
     * 0x10922 also falls back.
     */
    public static TokenReader getHandler(int code) {

        TokenReader handler = fallback;
        // containsKey is checked first so that a missing code leaves handler at the fallback
        // instead of passing an absent key to get_Item.
        if (registry.containsKey(code)) {
            handler = registry.get_Item(code);
        }
        return handler;
    }


}
