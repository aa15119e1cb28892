/*
 * Maps WMF record type numbers to the WmfObject classes that represent them, in both directions.
 * The table is filled once in a static initializer and shared by both methods. createObject turns
 * a record's type into a new, empty object of the mapped class by reflection, falling back to
 * WmfUntyped for unknown types. recordTypeOf scans the same table to turn an object's exact class
 * back into its type number, and the class holds only static members.
 */
package com.aspose.imaging.internal.render3;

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
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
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
import com.aspose.imaging.fileformats.wmf.objects.WmfUntyped;
import com.aspose.imaging.internal.Exceptions.Reflection.TargetInvocationException;
import com.aspose.imaging.internal.dictionary.TypeMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public final class WmfRecordRegistry {
    /**
     * Keys are short record types and values are WmfObject subclasses; in the table below every
     * key and every class appears once, so a lookup in either direction has a single answer.
     * createObject needs each class to have an accessible no-argument constructor.
     */
    public static final TypeMap<Class> recordClasses;

    static {
        // The table is filled in a local and only then assigned to the static field, so the field
        // never refers to a partly filled map.
        TypeMap<Class> res = new TypeMap<>();
        // Each entry ties one record type to one class; both createObject and recordTypeOf read
        // only this table, so a new record kind needs its pair added here.
        res.put((short) 2610, WmfExtTextOut.class);
        res.put((short) 524, WmfSetWindowExt.class);
        res.put((short) 523, WmfSetWindowOrg.class);
        res.put((short) 259, WmfSetMapMode.class);
        res.put((short) 258, WmfSetBkMode.class);
        res.put((short) 262, WmfSetPolyFillMode.class);
        res.put((short) 302, WmfSetTextAlign.class);
        res.put((short) 521, WmfSetTextColor.class);
        res.put((short) 260, WmfSetRop2.class);
        res.put((short) 1574, WmfEscape.class);
        res.put((short) 762, WmfCreatePenInDirect.class);
        res.put((short) 764, WmfCreateBrushInDirect.class);
        res.put((short) 763, WmfCreateFontInDirect.class);
        res.put((short) 804, WmfPolygon.class);
        res.put((short) 1336, WmfPolyPolygon.class);
        res.put((short) 805, WmfPolyLine.class);
        res.put((short) 532, WmfMoveTo.class);
        res.put((short) 531, WmfLineTo.class);
        res.put((short) 30, WmfSaveDc.class);
        res.put((short) 295, WmfRestoreDc.class);
        res.put((short) 1046, WmfIntersectClipRect.class);
        res.put((short) 301, WmfSelectObject.class);
        res.put((short) 496, WmfDeleteObject.class);
        res.put((short) 247, WmfCreatePalette.class);
        res.put((short) 564, WmfSelectPalette.class);
        res.put((short) 53, WmfRealizePalette.class);
        res.put((short) 55, WmfSetPalentries.class);
        res.put((short) 522, WmfSetTextJustification.class);
        res.put((short) 513, WmfSetBkColor.class);
        res.put((short) 263, WmfSetStretchbltMode.class);
        res.put((short) 1051, WmfRectangle.class);
        res.put((short) 1048, WmfEllipse.class);
        res.put((short) 2881, WmfDibStrechBlt.class);
        res.put((short) 300, WmfSelectClipRegion.class);
        res.put((short) 264, WmfSetTextCharExtra.class);
        res.put((short) 313, WmfResizePalette.class);
        res.put((short) 322, WmfDibCreatePatternBrush.class);
        res.put((short) 329, WmfSetLayout.class);
        res.put((short) 529, WmfOffsetViewPortOrg.class);
        res.put((short) 544, WmfOffsetClipRgn.class);
        res.put((short) 552, WmfFillRegion.class);
        res.put((short) 561, WmfSetMapperFlags.class);
        res.put((short) 525, WmfSetViewportOrg.class);
        res.put((short) 526, WmfSetViewportExt.class);
        res.put((short) 527, WmfOffsetWindowOrg.class);
        res.put((short) 1040, WmfScaleWindowExt.class);
        res.put((short) 1042, WmfScaleViewportExt.class);
        res.put((short) 1045, WmfExcludeClipRect.class);
        res.put((short) 1049, WmfFloodFill.class);
        res.put((short) 1065, WmfFrameRegion.class);
        res.put((short) 1078, WmfAnimatePalette.class);
        res.put((short) 1313, WmfTextOut.class);
        res.put((short) 1352, WmfExtFloodFill.class);
        res.put((short) 1055, WmfSetPixel.class);
        res.put((short) 1564, WmfRoundRect.class);
        res.put((short) 1565, WmfPatBlt.class);
        res.put((short) 2074, WmfPie.class);
        res.put((short) 2851, WmfStretchBlt.class);
        res.put((short) 298, WmfInvertRegion.class);
        res.put((short) 299, WmfPaintRegion.class);
        res.put((short) 2071, WmfArc.class);
        res.put((short) 2096, WmfChord.class);
        res.put((short) 2338, WmfBitBlt.class);
        res.put((short) 3379, WmfSetDibToDev.class);
        res.put((short) 2368, WmfDibBitBlt.class);
        res.put((short) 3907, WmfStretchDib.class);
        res.put((short) 505, WmfCreatePatternBrush.class);
        res.put((short) 1791, WmfCreateRegion.class);
        res.put((short) 261, WmfSetRelabs.class);
        // Type 0 maps to WmfEof, so that record gets its own class rather than WmfUntyped.
        res.put((short) 0, WmfEof.class);
        recordClasses = res;
    }

    /**
     * Only the record's type is read, and nothing here copies the record's data into the new
     * object. For example, a record of type 531 yields a new WmfLineTo, while a type absent from
     * the table, such as 1, yields a WmfUntyped.
     */
    public static WmfObject createObject(WmfRecord record) {
        WmfObject wmfObject = null;

        if (recordClasses.containsKey(record.getRecordType())) {
            Class cls = recordClasses.get(record.getRecordType());
            try {
                // Class.newInstance calls the no-argument constructor; the two checked reflection
                // failures are wrapped in TargetInvocationException, while an exception thrown by
                // the constructor itself passes through unwrapped.
                wmfObject = (WmfObject)cls.newInstance();
            } catch (InstantiationException e) {
                throw new TargetInvocationException(e.getMessage(), e);
            } catch (IllegalAccessException e) {
                throw new TargetInvocationException(e.getMessage(), e);
            }
        } else {
            // Unknown types still produce an object, so the result is a WmfUntyped rather than
            // null.
            wmfObject = new WmfUntyped();
        }
        return wmfObject;
    }

    /**
     * Classes are compared by identity, so a subclass of a registered class does not match. The
     * scan stops at the first match: a WmfLineTo gives 531, and a class not in the table, such as
     * WmfUntyped, leaves the result at -1.
     */
    public static short recordTypeOf(WmfObject wmfObject) {
        short res = -1;
        Iterator i2 = recordClasses.iterator();
        try {
            while (i2.hasNext()) {
                TypeMap.MapEntry<Class> entry = (TypeMap.MapEntry<Class>)i2.next();
                if (entry.getValue() == wmfObject.getClass()) {
                    // The key is cast back to short, the type used when the entries were added.
                    res = (short)entry.getKey();
                    break;
                }
            }
        } finally {
            // The iterator is disposed in the finally block when it implements IDisposable,
            // including after the early break.
            if (ValueConverter.isDisposable(i2, IDisposable.class))
                ((IDisposable)i2).dispose();
        }
        return res;
    }

    /**
     * The private constructor keeps the class static-only.
     */
    private WmfRecordRegistry() {
    }
}
