/*
 * Assigns and rewrites object indices for WMF and EMF records. For WMF objects, each graphic
 * object receives an index: it reuses the smallest value in a BitPlaneTable if the table holds
 * any, and otherwise takes a running counter that then advances; delete objects release their
 * index in the table. The same logic runs either over a whole list at once through assignIndices,
 * or one object at a time through assignObjectIndex, where a MappingState carries the table and
 * counter between calls. Separately, the next-index helpers scan existing objects for the highest
 * index, and remapRecordHandles rewrites the handle fields of EMF object records through a mapping
 * array.
 */
package com.aspose.imaging.internal.recording;

import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.fileformats.emf.MetaObjectList;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateBrushIndirect;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateDibPatternBrushPt;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreatePalette;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreatePen;
import com.aspose.imaging.fileformats.emf.emf.records.EmfDeleteObject;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtCreateFontIndirectW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtCreatePen;
import com.aspose.imaging.fileformats.emf.emf.records.EmfFillRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSelectObject;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetPaletteEntries;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeleteObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfGraphicObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.indexing.BitPlaneTable;

import java.util.List;

/**
 * Provides methods to handle the meta object handles.
 */
public final class MetaObjectHandles {
    private MetaObjectHandles() {
    }

    /**
     * Assigns the object index.
     *
     * @param obj The object.
     * @param state The state.
     */
    public static void assignObjectIndex(MetaObject obj, MappingState state) {
        // The object must be a WmfObject, or the cast throws ClassCastException. The same state
        // must be passed on every call so indices stay consistent across the sequence.
        state.nextIndex = assignWmfIndex((WmfObject)obj, state.nextIndex, state.indexTable);
    }

    /**
     * Assigns the indices.
     *
     * @param metaObjects The meta objects.
     */
    public static void assignIndices(List<?> metaObjects) {
        // A fresh table and counter are used on each call, so indices start from 0 and objects
        // must be given in record order for deletes to free indices before later objects use them.
        BitPlaneTable indexTable = new BitPlaneTable();
        int nextIndex = 0;
        for (Object obj : metaObjects) {
            nextIndex = assignWmfIndex((WmfObject)obj, nextIndex, indexTable);
        }
    }

    /**
     * Returns the updated counter. Objects that are neither graphic objects nor delete objects
     * leave the table and the counter unchanged.
     */
    private static int assignWmfIndex(WmfObject obj, int nextIndex, BitPlaneTable indexTable) {
        WmfGraphicObject graphicObj = ValueConverter.tryCast(obj, WmfGraphicObject.class);
        if (graphicObj != null) {
            int[] index = new int[]{-1};
            // Scans every table entry for the smallest value; index stays -1 only when the table
            // is empty.
            for (int i = 0, n = indexTable.size(); i < n; i++) {
                int occupiedIndex = indexTable.get(i);
                if (occupiedIndex < index[0] || index[0] == -1) {
                    index[0] = occupiedIndex;
                }
            }
            indexTable.markUsed(index[0]);
            // With an empty table the object takes nextIndex and the counter advances; for
            // example, a counter of 2 gives index 2 and returns 3.
            index[0] = index[0] == -1 ? nextIndex++ : index[0];
            graphicObj.setIndex(index[0]);
        }
        else {
            WmfDeleteObject deleteObj = ValueConverter.tryCast(obj, WmfDeleteObject.class);
            if (deleteObj != null) {
                // The deleted object's index is released in the table, so later graphic objects
                // can be given it.
                indexTable.release(deleteObj.getObjectIndex());
            }
        }

        return nextIndex;
    }

    /**
     * Gets the index of the next.
     *
     * @param metaObjects
     *            The meta objects.
     * @return The index.
     */
    public static int getNextIndex(List metaObjects) {
        // Returns one more than the highest index among the graphic objects; indices 0, 2 and 1
        // give 3. Non-graphic objects are ignored, and with no graphic objects, or none above 0,
        // the result is 1.
        int result = 0;
        for (Object metaObject : metaObjects) {
            WmfGraphicObject graphicObj = ValueConverter.tryCast(metaObject, WmfGraphicObject.class);
            if (graphicObj != null && graphicObj.getIndex() > result) {
                result = graphicObj.getIndex();
            }
        }

        return result + 1;
    }

    /**
     * Gets the index of the next of array.
     *
     * @param metaObjects The meta objects.
     * @return The index.
     */
    public static <T> int getNextIndexOfArray(T[] metaObjects) {
        // Same rule as getNextIndex for an array, with elements tested by instanceof, so null
        // elements are skipped.
        int result = 0;
        for (T metaObject : metaObjects) {
            if (metaObject instanceof WmfGraphicObject) {
                WmfGraphicObject graphicObj = (WmfGraphicObject)metaObject;
                if (graphicObj.getIndex() > result) {
                    result = graphicObj.getIndex();
                }
            }
        }

        return result + 1;
    }

    /**
     * Remaps the record handles.
     *
     * @param records The records.
     * @param handleMapping The handle mapping.
     */
    public static void remapRecordHandles(MetaObjectList records, int[] handleMapping) {
        // Only records whose type code is listed below are changed; every other record passes
        // through untouched. Each case rewrites the one handle field that record type carries.
        for (EmfRecord rec : (Iterable<EmfRecord>) records) {
            switch (rec.getType()) {
                case 50: // EMR_SETPALETTEENTRIES
                    {
                        EmfSetPaletteEntries rsPal = ValueConverter.tryCast(rec, EmfSetPaletteEntries.class);
                        rsPal.setIhPal(remapHandle(handleMapping, rsPal.getIhPal()));
                        break;
                    }
                case 49: // EMR_CREATEPALETTE
                    {
                        EmfCreatePalette rcPal = ValueConverter.tryCast(rec, EmfCreatePalette.class);
                        rcPal.setIhPal(remapHandle(handleMapping, rcPal.getIhPal()));
                        break;
                    }
                case 38: // EMR_CREATEPEN
                    {
                        EmfCreatePen rcPen = ValueConverter.tryCast(rec, EmfCreatePen.class);
                        rcPen.setIhPen(remapHandle(handleMapping, rcPen.getIhPen()));
                        break;
                    }
                case 95: // EMR_EXTCREATEPEN
                    {
                        EmfExtCreatePen rePen = ValueConverter.tryCast(rec, EmfExtCreatePen.class);
                        rePen.setIhPen(remapHandle(handleMapping, rePen.getIhPen()));
                        break;
                    }
                case 39: // EMR_CREATEBRUSHINDIRECT
                    {
                        EmfCreateBrushIndirect rcBr = ValueConverter.tryCast(rec, EmfCreateBrushIndirect.class);
                        rcBr.setIhBrush(remapHandle(handleMapping, rcBr.getIhBrush()));
                        break;
                    }
                case 94: // EMR_CREATEDIBPATTERNBRUSHPT
                    {
                        EmfCreateDibPatternBrushPt rDibBr = ValueConverter.tryCast(rec, EmfCreateDibPatternBrushPt.class);
                        rDibBr.setIhBrush(remapHandle(handleMapping, rDibBr.getIhBrush()));
                        break;
                    }
                case 82: // EMR_EXTCREATEFONTINDIRECTW
                    {
                        EmfExtCreateFontIndirectW rFont = ValueConverter.tryCast(rec, EmfExtCreateFontIndirectW.class);
                        rFont.setIhFonts(remapHandle(handleMapping, rFont.getIhFonts()));
                        break;
                    }
                case 71: // EMR_FILLRGN
                    {
                        EmfFillRgn rfRgn = ValueConverter.tryCast(rec, EmfFillRgn.class);
                        rfRgn.setIhBrush(remapHandle(handleMapping, rfRgn.getIhBrush()));
                        break;
                    }
                case 40: // EMR_DELETEOBJECT
                    {
                        EmfDeleteObject rdObj = ValueConverter.tryCast(rec, EmfDeleteObject.class);
                        rdObj.setObjectHandle(remapHandle(handleMapping, rdObj.getObjectHandle()));
                        break;
                    }
                case 37: // EMR_SELECTOBJECT
                    {
                        EmfSelectObject rsObj = ValueConverter.tryCast(rec, EmfSelectObject.class);
                        rsObj.setObjectHandle(remapHandle(handleMapping, rsObj.getObjectHandle()));
                        break;
                    }
                default:
                    break;
            }
        }
    }

    private static int remapHandle(int[] handleMapping, int handle) {
        // Handles inside the mapping range become the mapped value plus one, and out-of-range or
        // negative handles are kept; with mapping {3, 0}, handle 0 becomes 4, handle 1 becomes 1,
        // and handle 5 stays 5.
        return (handle >= 0 && handle < handleMapping.length) ? handleMapping[handle] + 1 : handle;
    }

    /**
     * Holds the table and counter between assignObjectIndex calls. Its fields are package-private,
     * so only this package can read or reset them.
     */
    public static class MappingState {
        BitPlaneTable indexTable;

        int nextIndex;

        /**
         * Initializes a new instance of the {@link MappingState} class.
         */
        public MappingState() {
            indexTable = new BitPlaneTable();
            nextIndex = 0;
        }
    }
}
