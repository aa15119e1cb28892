/*
 * Maps WMF record classes to the handler classes that process them, and builds a new handler
 * object for each record on request. The static initializer fills the shared map once, when the
 * class is first loaded, and every later call reads from it. createHandler takes the record's
 * exact runtime class and looks it up in the map. If it finds an entry, it creates the registered
 * handler through reflection using its no-argument constructor; if not, it returns a
 * DefaultRecordHandler. The map is public and can be changed, so entries added elsewhere affect
 * later calls.
 */
package com.aspose.imaging.internal.wmf;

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
import com.aspose.imaging.internal.Exceptions.Reflection.TargetInvocationException;
import com.aspose.imaging.internal.wmfhandlers.DefaultRecordHandler;
import com.aspose.imaging.internal.wmfhandlers.RecordHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfAnimatePaletteHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfArcHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfBitBltHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfChordHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfCreateBrushInDirectHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfCreateFontInDirectHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfCreatePaletteHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfCreatePatternBrushHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfCreatePenInDirectHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfCreateRegionHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfDeleteObjectHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfDibBitBltHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfDibCreatePatternBrushHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfDibStrechBltHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfEllipseHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfEofHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfEscapeHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfExcludeClipRectHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfExtFloodFillHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfExtTextOutHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfFillRegionHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfFloodFillHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfFrameRegionHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfIntersectClipRectHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfInvertRegionHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfLineToHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfMoveToHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfOffsetClipRgnHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfOffsetViewPortOrgHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfOffsetWindowOrgHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfPaintRegionHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfPatBltHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfPieHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfPolyLineHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfPolyPolygonHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfPolygonHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfRealizePaletteHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfRectangleHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfResizePaletteHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfRestoreDcHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfRoundRectHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSaveDcHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfScaleViewportExtHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfScaleWindowExtHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSelectClipRegionHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSelectObjectHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSelectPaletteHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetBkColorHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetBkModeHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetDibToDevHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetLayoutHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetMapModeHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetMapperFlagsHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetPalentriesHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetPixelHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetPolyFillModeHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetRelabsHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetRop2Handler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetStretchbltModeHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetTextAlignHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetTextCharExtraHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetTextColorHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetTextJustificationHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetViewportExtHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetViewportOrgHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetWindowExtHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfSetWindowOrgHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfStretchBltHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfStretchDibHandler;
import com.aspose.imaging.internal.wmfhandlers.WmfTextOutHandler;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * This class represents the Handler factory
 */
public final class WmfHandlerFactory {

    /**
     * Keys are record classes and values are handler classes. Each value must be a concrete
     * RecordHandler type with an accessible no-argument constructor. If it isn't, createHandler
     * fails: with TargetInvocationException when the reflective call fails, or with
     * ClassCastException when the created object is not a RecordHandler. The field is final, so
     * the reference can't be replaced, but its contents can still be changed.
     */
    public static final Dictionary<Class, Class> handlerTypes = new Dictionary<Class, Class>();

    /**
     * The private constructor prevents instances, so the class is used only through its static
     * members and the static map.
     */
    private WmfHandlerFactory() {
    }

    /**
     * Creates the specified handler.
     *
     * @param record The record.
     * @return the handler registered for the record type, or a default handler
     */
    public static RecordHandler createHandler(WmfObject record) {
        // getClass returns the record's exact runtime class, not a declared supertype. For
        // example, a subclass of WmfPolygon would not match the WmfPolygon entry and would get the
        // default handler unless it had its own entry. A null record throws NullPointerException
        // here, before any lookup.
        Class type = record.getClass();
        // The method checks containsKey before get_Item so that an unregistered type goes to the
        // default branch instead of reaching the retrieval call. This costs two lookups per call
        // for registered types.
        if (handlerTypes.containsKey(type)) {
            // handlerType is never null when read here unless a null value was stored explicitly.
            // In that case newInstance below would throw NullPointerException.
            Class handlerType = handlerTypes.get_Item(type);
            // Both checked reflection exceptions are caught separately and rethrown as the same
            // unchecked type. Because of this, callers of createHandler need no throws clause.
            try {
                // Each call creates a new handler, so no two records share one handler instance. A
                // handler can keep per-record state in its fields without that state reaching
                // later records. Class.newInstance also passes on any exception the handler's
                // constructor throws, including checked ones, without wrapping it. Such exceptions
                // are not caught by the two catch blocks below.
                return (RecordHandler) handlerType.newInstance();
            } catch (InstantiationException e) {
                // This case occurs when the handler class is abstract or an interface, or has no
                // no-argument constructor. The original exception is kept as the cause, and its
                // message is reused, so the failing type can still be traced.
                throw new TargetInvocationException(e.getMessage(), e);
            } catch (IllegalAccessException e) {
                // This case occurs when the no-argument constructor or the handler class itself is
                // not accessible from this package. The original message and cause are kept, as in
                // the branch above.
                throw new TargetInvocationException(e.getMessage(), e);
            }
        }
        // This is the fallback for any record class with no entry in the map, which includes the
        // subclasses described above. The default handler is also created fresh on each call, so
        // callers always receive a new handler object whichever branch runs.
        return new DefaultRecordHandler();
    }

    static {
        // register handlers
        handlerTypes.addItem(WmfExtTextOut.class, WmfExtTextOutHandler.class);
        // Registration order has no effect on dispatch, because lookup is by key. A new record
        // type needs one line in this block that pairs its class with its handler class. Without
        // that line, records of that type quietly go to DefaultRecordHandler and raise no error.
        handlerTypes.addItem(WmfSetWindowExt.class, WmfSetWindowExtHandler.class);
        handlerTypes.addItem(WmfSetWindowOrg.class, WmfSetWindowOrgHandler.class);
        // Each record class appears only once in this block, so every registered type has exactly
        // one handler. A second line for an existing key would depend on how Dictionary.addItem
        // treats duplicates.
        handlerTypes.addItem(WmfSetMapMode.class, WmfSetMapModeHandler.class);
        handlerTypes.addItem(WmfSetBkMode.class, WmfSetBkModeHandler.class);
        handlerTypes.addItem(WmfSetPolyFillMode.class, WmfSetPolyFillModeHandler.class);
        handlerTypes.addItem(WmfSetTextAlign.class, WmfSetTextAlignHandler.class);
        handlerTypes.addItem(WmfSetTextColor.class, WmfSetTextColorHandler.class);
        handlerTypes.addItem(WmfSetRop2.class, WmfSetRop2Handler.class);
        handlerTypes.addItem(WmfEscape.class, WmfEscapeHandler.class);
        // The pen, brush and font creation records are registered alongside the select and delete
        // records registered further down. All of them share one lookup path, so none of them is
        // treated differently by the factory.
        handlerTypes.addItem(WmfCreatePenInDirect.class, WmfCreatePenInDirectHandler.class);
        handlerTypes.addItem(WmfCreateBrushInDirect.class, WmfCreateBrushInDirectHandler.class);
        handlerTypes.addItem(WmfCreateFontInDirect.class, WmfCreateFontInDirectHandler.class);
        // Polygon, poly-polygon and polyline records each map to a separate handler class. The
        // factory does not group related shapes, so each handler deals only with its own record
        // type.
        handlerTypes.addItem(WmfPolygon.class, WmfPolygonHandler.class);
        handlerTypes.addItem(WmfPolyPolygon.class, WmfPolyPolygonHandler.class);
        handlerTypes.addItem(WmfPolyLine.class, WmfPolyLineHandler.class);
        handlerTypes.addItem(WmfMoveTo.class, WmfMoveToHandler.class);
        handlerTypes.addItem(WmfLineTo.class, WmfLineToHandler.class);
        // The save and restore records are listed next to each other here. Their order in this
        // block is not an order of execution, which comes from the sequence of records being
        // handled.
        handlerTypes.addItem(WmfSaveDc.class, WmfSaveDcHandler.class);
        handlerTypes.addItem(WmfRestoreDc.class, WmfRestoreDcHandler.class);
        handlerTypes.addItem(WmfIntersectClipRect.class, WmfIntersectClipRectHandler.class);
        handlerTypes.addItem(WmfSelectObject.class, WmfSelectObjectHandler.class);
        handlerTypes.addItem(WmfDeleteObject.class, WmfDeleteObjectHandler.class);
        // The palette records are each bound to their own handler. This covers creating,
        // selecting, realizing, setting entries, resizing and animating a palette. The resize and
        // animate records are registered further down the block.
        handlerTypes.addItem(WmfCreatePalette.class, WmfCreatePaletteHandler.class);
        handlerTypes.addItem(WmfSelectPalette.class, WmfSelectPaletteHandler.class);
        handlerTypes.addItem(WmfRealizePalette.class, WmfRealizePaletteHandler.class);
        handlerTypes.addItem(WmfSetPalentries.class, WmfSetPalentriesHandler.class);
        handlerTypes.addItem(WmfSetTextJustification.class, WmfSetTextJustificationHandler.class);
        handlerTypes.addItem(WmfSetBkColor.class, WmfSetBkColorHandler.class);
        handlerTypes.addItem(WmfSetStretchbltMode.class, WmfSetStretchbltModeHandler.class);
        // Rectangle and ellipse records use the same reflective instantiation as every other
        // entry. Their handler classes therefore also need a public no-argument constructor.
        handlerTypes.addItem(WmfRectangle.class, WmfRectangleHandler.class);
        handlerTypes.addItem(WmfEllipse.class, WmfEllipseHandler.class);
        // The record and handler class names are used exactly as declared in their packages. A key
        // must be the record's runtime class itself, so renaming either class requires changing
        // this line too.
        handlerTypes.addItem(WmfDibStrechBlt.class, WmfDibStrechBltHandler.class);
        handlerTypes.addItem(WmfSelectClipRegion.class, WmfSelectClipRegionHandler.class);
        handlerTypes.addItem(WmfSetTextCharExtra.class, WmfSetTextCharExtraHandler.class);
        handlerTypes.addItem(WmfResizePalette.class, WmfResizePaletteHandler.class);
        handlerTypes.addItem(WmfDibCreatePatternBrush.class, WmfDibCreatePatternBrushHandler.class);
        handlerTypes.addItem(WmfSetLayout.class, WmfSetLayoutHandler.class);
        // The viewport and window offset, origin and scale records are spread across several lines
        // of this block. Grouping lines differently would not change which handler each record
        // gets.
        handlerTypes.addItem(WmfOffsetViewPortOrg.class, WmfOffsetViewPortOrgHandler.class);
        handlerTypes.addItem(WmfOffsetClipRgn.class, WmfOffsetClipRgnHandler.class);
        handlerTypes.addItem(WmfFillRegion.class, WmfFillRegionHandler.class);
        handlerTypes.addItem(WmfSetMapperFlags.class, WmfSetMapperFlagsHandler.class);
        handlerTypes.addItem(WmfSetViewportOrg.class, WmfSetViewportOrgHandler.class);
        handlerTypes.addItem(WmfSetViewportExt.class, WmfSetViewportExtHandler.class);
        handlerTypes.addItem(WmfOffsetWindowOrg.class, WmfOffsetWindowOrgHandler.class);
        handlerTypes.addItem(WmfScaleWindowExt.class, WmfScaleWindowExtHandler.class);
        handlerTypes.addItem(WmfScaleViewportExt.class, WmfScaleViewportExtHandler.class);
        handlerTypes.addItem(WmfExcludeClipRect.class, WmfExcludeClipRectHandler.class);
        // The flood fill records each have their own entry, one for the plain form and one for the
        // extended form registered further down.
        handlerTypes.addItem(WmfFloodFill.class, WmfFloodFillHandler.class);
        handlerTypes.addItem(WmfFrameRegion.class, WmfFrameRegionHandler.class);
        handlerTypes.addItem(WmfAnimatePalette.class, WmfAnimatePaletteHandler.class);
        handlerTypes.addItem(WmfTextOut.class, WmfTextOutHandler.class);
        handlerTypes.addItem(WmfExtFloodFill.class, WmfExtFloodFillHandler.class);
        handlerTypes.addItem(WmfSetPixel.class, WmfSetPixelHandler.class);
        handlerTypes.addItem(WmfRoundRect.class, WmfRoundRectHandler.class);
        handlerTypes.addItem(WmfPatBlt.class, WmfPatBltHandler.class);
        handlerTypes.addItem(WmfPie.class, WmfPieHandler.class);
        // Stretch and bit-block transfer records each map to their own handler, both the plain
        // forms and the DIB-based forms. Each form is a separate key, so a DIB-based record never
        // falls back to the handler of its plain form.
        handlerTypes.addItem(WmfStretchBlt.class, WmfStretchBltHandler.class);
        handlerTypes.addItem(WmfInvertRegion.class, WmfInvertRegionHandler.class);
        handlerTypes.addItem(WmfPaintRegion.class, WmfPaintRegionHandler.class);
        handlerTypes.addItem(WmfArc.class, WmfArcHandler.class);
        handlerTypes.addItem(WmfChord.class, WmfChordHandler.class);
        handlerTypes.addItem(WmfBitBlt.class, WmfBitBltHandler.class);
        handlerTypes.addItem(WmfSetDibToDev.class, WmfSetDibToDevHandler.class);
        handlerTypes.addItem(WmfDibBitBlt.class, WmfDibBitBltHandler.class);
        handlerTypes.addItem(WmfStretchDib.class, WmfStretchDibHandler.class);
        handlerTypes.addItem(WmfCreatePatternBrush.class, WmfCreatePatternBrushHandler.class);
        // Region creation is registered here. The region fill, frame, invert, paint, select and
        // offset records are registered earlier in the block and use the same lookup as every
        // other entry.
        handlerTypes.addItem(WmfCreateRegion.class, WmfCreateRegionHandler.class);
        handlerTypes.addItem(WmfSetRelabs.class, WmfSetRelabsHandler.class);
        // The end-of-file record gets its own handler like any other record. Without this entry it
        // would receive DefaultRecordHandler instead, through the fallback in createHandler.
        handlerTypes.addItem(WmfEof.class, WmfEofHandler.class);
    }
}
