/*
 * Builds a fixed table that pairs each WMF record class with the class that renders it, and
 * creates a renderer for a given record on demand. The static initializer fills converterMap with
 * 70 pairs when the class is first initialized, so the table is complete before getConverter can
 * read it. getConverter looks up the record's type and creates the mapped class with no
 * constructor arguments. It casts the result to WmfObjectRenderer, or returns a new
 * EmptyRecordConverter when the type has no entry. Each call yields a new renderer instance, and
 * the class holds no state besides the map.
 */
package com.aspose.imaging.internal.wmfrender;

import com.aspose.imaging.fileformats.wmf.objects.WmfAnimatePalette;
import com.aspose.imaging.fileformats.wmf.objects.WmfArc;
import com.aspose.imaging.fileformats.wmf.objects.WmfBitBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfChord;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreateBrushInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreateFontInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreatePalette;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreatePatternBrush;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreatePenInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreateRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeleteObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfDibBitBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfDibCreatePatternBrush;
import com.aspose.imaging.fileformats.wmf.objects.WmfDibStrechBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfEllipse;
import com.aspose.imaging.fileformats.wmf.objects.WmfEof;
import com.aspose.imaging.fileformats.wmf.objects.WmfEscape;
import com.aspose.imaging.fileformats.wmf.objects.WmfExcludeClipRect;
import com.aspose.imaging.fileformats.wmf.objects.WmfExtFloodFill;
import com.aspose.imaging.fileformats.wmf.objects.WmfExtTextOut;
import com.aspose.imaging.fileformats.wmf.objects.WmfFillRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfFloodFill;
import com.aspose.imaging.fileformats.wmf.objects.WmfFrameRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfIntersectClipRect;
import com.aspose.imaging.fileformats.wmf.objects.WmfInvertRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfLineTo;
import com.aspose.imaging.fileformats.wmf.objects.WmfMoveTo;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfOffsetClipRgn;
import com.aspose.imaging.fileformats.wmf.objects.WmfOffsetViewPortOrg;
import com.aspose.imaging.fileformats.wmf.objects.WmfOffsetWindowOrg;
import com.aspose.imaging.fileformats.wmf.objects.WmfPaintRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfPatBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfPie;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolyLine;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolyPolygon;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolygon;
import com.aspose.imaging.fileformats.wmf.objects.WmfRealizePalette;
import com.aspose.imaging.fileformats.wmf.objects.WmfRectangle;
import com.aspose.imaging.fileformats.wmf.objects.WmfResizePalette;
import com.aspose.imaging.fileformats.wmf.objects.WmfRestoreDc;
import com.aspose.imaging.fileformats.wmf.objects.WmfRoundRect;
import com.aspose.imaging.fileformats.wmf.objects.WmfSaveDc;
import com.aspose.imaging.fileformats.wmf.objects.WmfScaleViewportExt;
import com.aspose.imaging.fileformats.wmf.objects.WmfScaleWindowExt;
import com.aspose.imaging.fileformats.wmf.objects.WmfSelectClipRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfSelectObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSelectPalette;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetBkColor;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetBkMode;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetDibToDev;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetLayout;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetMapMode;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetMapperFlags;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetPalentries;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetPixel;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetPolyFillMode;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetRelabs;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetRop2;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetStretchbltMode;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextAlign;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextCharExtra;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextColor;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextJustification;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetViewportExt;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetViewportOrg;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowExt;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowOrg;
import com.aspose.imaging.fileformats.wmf.objects.WmfStretchBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfStretchDib;
import com.aspose.imaging.fileformats.wmf.objects.WmfTextOut;
import com.aspose.imaging.internal.wmfrender2.WmfMoveToRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfObjectRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfOffsetClipRgnRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfOffsetViewPortOrgRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfOffsetWindowOrgRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfPaintRegionRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfPatBltRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfPieRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfPolyLineRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfPolyPolygonRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfPolygonRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfStateResetRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfRectangleRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfResizePaletteRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfRestoreDcRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfRoundRectRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfStateFlushRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfScaleViewportExtRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfScaleWindowExtRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfSelectClipRegionRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfSelectObjectRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfSelectPaletteRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfSetBkColorRenderer;
import com.aspose.imaging.internal.wmfrender2.WmfSetBkModeRenderer;
import com.aspose.imaging.internal.wmfrender2.SetDibToDevConverter;
import com.aspose.imaging.internal.wmfrender2.SetLayoutConverter;
import com.aspose.imaging.internal.wmfrender2.AnimatePaletteConverter;
import com.aspose.imaging.internal.wmfrender2.SetMapModeConverter;
import com.aspose.imaging.internal.wmfrender2.SetMapperFlagsConverter;
import com.aspose.imaging.internal.wmfrender2.SetPaletteEntriesConverter;
import com.aspose.imaging.internal.wmfrender2.SetPixelConverter;
import com.aspose.imaging.internal.wmfrender2.SetPolyFillModeConverter;
import com.aspose.imaging.internal.wmfrender2.SetRelabsConverter;
import com.aspose.imaging.internal.wmfrender2.SetRop2Converter;
import com.aspose.imaging.internal.wmfrender2.SetStretchBltModeConverter;
import com.aspose.imaging.internal.wmfrender2.SetTextAlignConverter;
import com.aspose.imaging.internal.wmfrender2.SetTextCharExtraConverter;
import com.aspose.imaging.internal.wmfrender2.SetTextColorConverter;
import com.aspose.imaging.internal.wmfrender2.SetTextJustificationConverter;
import com.aspose.imaging.internal.wmfrender2.SetViewportExtConverter;
import com.aspose.imaging.internal.wmfrender2.SetViewportOrgConverter;
import com.aspose.imaging.internal.wmfrender2.SetWindowExtConverter;
import com.aspose.imaging.internal.wmfrender2.SetWindowOrgConverter;
import com.aspose.imaging.internal.wmfrender2.StretchBltConverter;
import com.aspose.imaging.internal.wmfrender2.StretchDibConverter;
import com.aspose.imaging.internal.wmfrender2.TextOutConverter;
import com.aspose.imaging.internal.wmfrender2.EmptyRecordConverter;
import com.aspose.imaging.internal.wmfrender2.ArcConverter;
import com.aspose.imaging.internal.wmfrender2.BitBltConverter;
import com.aspose.imaging.internal.wmfrender2.ChordConverter;
import com.aspose.imaging.internal.wmfrender2.CreateBrushConverter;
import com.aspose.imaging.internal.wmfrender2.CreateFontConverter;
import com.aspose.imaging.internal.wmfrender2.CreatePaletteConverter;
import com.aspose.imaging.internal.wmfrender2.CreatePatternBrushConverter;
import com.aspose.imaging.internal.wmfrender2.CreatePenConverter;
import com.aspose.imaging.internal.wmfrender2.CreateRegionConverter;
import com.aspose.imaging.internal.wmfrender2.DeleteObjectConverter;
import com.aspose.imaging.internal.wmfrender2.DibBitBltConverter;
import com.aspose.imaging.internal.wmfrender2.DibCreatePatternBrushConverter;
import com.aspose.imaging.internal.wmfrender2.DibStretchBltConverter;
import com.aspose.imaging.internal.wmfrender2.EllipseConverter;
import com.aspose.imaging.internal.wmfrender2.EofConverter;
import com.aspose.imaging.internal.wmfrender2.EscapeConverter;
import com.aspose.imaging.internal.wmfrender2.ExcludeClipRectConverter;
import com.aspose.imaging.internal.wmfrender2.ExtFloodFillConverter;
import com.aspose.imaging.internal.wmfrender2.ExtTextOutConverter;
import com.aspose.imaging.internal.wmfrender2.FillRegionConverter;
import com.aspose.imaging.internal.wmfrender2.FloodFillConverter;
import com.aspose.imaging.internal.wmfrender2.FrameRegionConverter;
import com.aspose.imaging.internal.wmfrender2.IntersectClipRectRenderer;
import com.aspose.imaging.internal.wmfrender2.InvertRegionRenderer;
import com.aspose.imaging.internal.wmfrender2.LineToRenderer;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * WMF record converters.
 *
 */
public final class WmfRecordConverters {
    // Maps each WMF record type to the type of its renderer.
    public static final Dictionary<ExceptionType, ExceptionType> converterMap = new Dictionary<>();

    static {
        // Both sides of every pair pass through ValueConverter.getTypeInfo, so keys and values are
        // ExceptionType objects rather than Class objects. getConverter looks keys up with
        // ObjectUtils.getType, so an entry matches a record only if the two calls give equal
        // ExceptionType values for the same class. All 70 keys in this block are distinct, so no
        // entry replaces another, and the order of these lines has no effect on lookup results.
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfExtTextOut.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(ExtTextOutConverter.class));
        // The window extent and window origin records each get their own class. A record type left
        // out of this block does not cause an error; getConverter sends it to EmptyRecordConverter
        // instead.
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetWindowExt.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetWindowExtConverter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetWindowOrg.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetWindowOrgConverter.class));
        // Value classes here end in either Converter or Renderer, and the suffix plays no part in
        // lookup. getConverter casts every created instance to WmfObjectRenderer, so each class on
        // the value side must be assignable to that type. Otherwise the cast fails with
        // ClassCastException when a record of that type is rendered, not while this table is
        // built.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetMapMode.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetMapModeConverter.class));
        // Here a Renderer-named class sits among Converter-named neighbours. Only the class object
        // is stored, so mixing the two naming sets does not change how records are dispatched.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetBkMode.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetBkModeRenderer.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetPolyFillMode.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetPolyFillModeConverter.class));
        // Text alignment and text colour each have a separate entry, as do justification and
        // character extra further down. Each record type must be listed itself, because
        // getConverter does no fallback from one record class to another.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetTextAlign.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetTextAlignConverter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetTextColor.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetTextColorConverter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetRop2.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetRop2Converter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfEscape.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(EscapeConverter.class));
        // The pen, brush and font creation records each map to their own class. This class keeps
        // nothing but the type map, so anything those renderers build is held outside it.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfCreatePenInDirect.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(CreatePenConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfCreateBrushInDirect.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(CreateBrushConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfCreateFontInDirect.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(CreateFontConverter.class));
        // Polygon, poly-polygon and polyline are three distinct keys. Registering one of them does
        // not cover the others, even though their names are alike.
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPolygon.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPolygonRenderer.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPolyPolygon.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPolyPolygonRenderer.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPolyLine.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPolyLineRenderer.class));
        // WmfMoveTo and WmfLineTo map to separate classes. Each record gets a new renderer
        // instance, so a position set while rendering one cannot be carried in the instance fields
        // of the renderer returned for the other.
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfMoveTo.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfMoveToRenderer.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfLineTo.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(LineToRenderer.class));
        // WmfSaveDc is paired with WmfStateFlushRenderer, a class not named after the record.
        // Pairing is by entry, not by name, so renaming or replacing a renderer class means
        // editing the value side of the matching line here.
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSaveDc.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfStateFlushRenderer.class));
        // WmfRestoreDc has its own entry, separate from WmfSaveDc above; the two records are
        // dispatched to different classes.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfRestoreDc.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfRestoreDcRenderer.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfIntersectClipRect.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(IntersectClipRectRenderer.class));
        // Selecting and deleting an object are separate record types with separate classes.
        // Neither entry stands in for the other when a record of the second kind arrives.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSelectObject.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSelectObjectRenderer.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfDeleteObject.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(DeleteObjectConverter.class));
        // The palette records (create, select, realize, set entries, and resize and animate
        // further down) each need their own line; any one left out would fall to
        // EmptyRecordConverter.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfCreatePalette.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(CreatePaletteConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSelectPalette.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSelectPaletteRenderer.class));
        // WmfRealizePalette is paired with WmfStateResetRenderer, another value class whose name
        // does not echo its record. Changing that class affects only records of this exact type.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfRealizePalette.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfStateResetRenderer.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetPalentries.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetPaletteEntriesConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetTextJustification.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetTextJustificationConverter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetBkColor.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetBkColorRenderer.class));
        // The stretch mode record and the stretch-blit records further down are unrelated keys.
        // Registering one does not register the other.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetStretchbltMode.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetStretchBltModeConverter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfRectangle.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfRectangleRenderer.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfEllipse.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(EllipseConverter.class));
        // WmfDibStrechBlt and WmfStretchBlt, further down, are distinct keys with distinct
        // renderer classes; each is matched only by its own exact type.
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfDibStrechBlt.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(DibStretchBltConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSelectClipRegion.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSelectClipRegionRenderer.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetTextCharExtra.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetTextCharExtraConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfResizePalette.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfResizePaletteRenderer.class));
        // The DIB pattern brush record and WmfCreatePatternBrush, near the end, map to different
        // classes, so the two kinds of pattern brush record are never rendered by the same entry.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfDibCreatePatternBrush.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(DibCreatePatternBrushConverter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetLayout.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetLayoutConverter.class));
        // The viewport origin offset, clip region offset and window origin offset records all map
        // to Renderer-named classes. Each is still a separate key that matches only its own record
        // type.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfOffsetViewPortOrg.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfOffsetViewPortOrgRenderer.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfOffsetClipRgn.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfOffsetClipRgnRenderer.class));
        // Fill region here, with frame, invert and paint region further down and region creation
        // near the end, makes five region record types. Each one is listed on its own.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfFillRegion.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(FillRegionConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetMapperFlags.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetMapperFlagsConverter.class));
        // The viewport origin and extent entries parallel the window entries near the top. Window
        // and viewport records never share a renderer class through this table.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetViewportOrg.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetViewportOrgConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetViewportExt.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetViewportExtConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfOffsetWindowOrg.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfOffsetWindowOrgRenderer.class));
        // The window and viewport scaling records are separate from the set-extent records above.
        // A scaling record is not handled by a set-extent class, because lookup matches exact
        // types only.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfScaleWindowExt.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfScaleWindowExtRenderer.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfScaleViewportExt.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfScaleViewportExtRenderer.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfExcludeClipRect.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(ExcludeClipRectConverter.class));
        // WmfFloodFill and WmfExtFloodFill, further down, are separate keys with separate classes.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfFloodFill.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(FloodFillConverter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfFrameRegion.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(FrameRegionConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfAnimatePalette.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(AnimatePaletteConverter.class));
        // WmfTextOut and WmfExtTextOut, the first entry, map to different classes. A plain text
        // record never reaches the extended-text class through this table.
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfTextOut.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(TextOutConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfExtFloodFill.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(ExtFloodFillConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetPixel.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetPixelConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfRoundRect.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfRoundRectRenderer.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPatBlt.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPatBltRenderer.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPie.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPieRenderer.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfStretchBlt.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(StretchBltConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfInvertRegion.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(InvertRegionRenderer.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPaintRegion.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfPaintRegionRenderer.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfArc.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(ArcConverter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfChord.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(ChordConverter.class));
        // WmfBitBlt, WmfDibBitBlt two lines below and WmfStretchDib after it are three separate
        // keys. Each block-transfer variant must keep its own line to be rendered by its own
        // class.
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfBitBlt.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(BitBltConverter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetDibToDev.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetDibToDevConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfDibBitBlt.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(DibBitBltConverter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfStretchDib.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(StretchDibConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfCreatePatternBrush.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(CreatePatternBrushConverter.class));
        converterMap.addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfCreateRegion.class),
                com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(CreateRegionConverter.class));
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfSetRelabs.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(SetRelabsConverter.class));
        // WmfEof has a dedicated EofConverter rather than relying on the EmptyRecordConverter
        // fallback, so the end-of-file record goes to its own class.
        converterMap
                .addItem(com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(WmfEof.class), com.aspose.imaging.internal.enums.ValueConverter.getTypeInfo(EofConverter.class));
    }

    /**
     * Creates the renderer registered for the type of the given record.
     *
     * @param wmfObject the WMF record
     * @return a new renderer for the record, or an empty one if its type is not mapped
     */
    public static WmfObjectRenderer getConverter(WmfObject wmfObject) {
        // The record's type is computed twice, once for containsKey and once for get_Item.
        // Checking first means get_Item is called only for a key that is present. Matching is by
        // equality on the reported type, so a subclass of a mapped record class is matched only if
        // its own type has an entry; nothing here walks up the class hierarchy.
        if (converterMap.containsKey(ObjectUtils.getType(wmfObject))) {
            // InstanceActivator.createInstance receives an empty argument array, so every mapped
            // class needs a constructor that takes no arguments. The map holds only types, so each
            // call builds a new object and none is cached for later records.
            return (WmfObjectRenderer) InstanceActivator.createInstance(converterMap.get_Item(ObjectUtils.getType(wmfObject)), new Object[0]);
        }

        // Any record type without an entry, including a new WmfObject subclass not added above,
        // gets a new EmptyRecordConverter here instead of an exception from this method.
        return new EmptyRecordConverter();
    }

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated
     * elsewhere.
     */
    private WmfRecordConverters() {
    }
}
