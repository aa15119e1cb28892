/*
 * Exposes the child records of a brush container as typed views, built by scanning the inherited
 * child list or by looking up a single child by its type code. The list getters filter the
 * children by class on every call. getCharRecordList is the only getter that keeps state: it
 * caches what it finds and, once the record is loaded, creates and inserts a missing child.
 * getTypeCodes hands the inherited Record machinery the table of child type codes this container
 * works with.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;

public class BrushRecord extends Record {
    /**
     * Walks every child in order and keeps the ones TypeChecks.as can view as RunListRecord;
     * others come back null and are skipped. The result is a new array on each call and is empty
     * when there are no children.
     */
    public final RunListRecord[] getRunListRecords() {
        List<RunListRecord> list = new List<RunListRecord>();
        for (int i = 0; i < getChildren().size(); i++) {
            RunListRecord runListRecord = com.aspose.slides.internal.types.TypeChecks.as(getChildren().get_Item(i), RunListRecord.class);
            if (runListRecord != null) {
                list.addItem(runListRecord);
            }
        }
        return list.toArray(new RunListRecord[0]);
    }

    /**
     * Set only by getCharRecordList. Once non-null it is returned without searching the children
     * again.
     */
    private CharRecordList cachedCharRecordList;

    public final CharRecordList getCharRecordList() {
        if (cachedCharRecordList != null) {
            return cachedCharRecordList;
        }

        // When the lookup fails and the record is not yet loaded, the field stays null, so the
        // next call searches again.
        cachedCharRecordList = com.aspose.slides.internal.types.TypeChecks.as(findChild(2040), CharRecordList.class);
        // Only a loaded record gets a new CharRecordList. addChildOrdered inserts it among the
        // children, and the cache keeps later calls from adding a second one.
        if (cachedCharRecordList == null && isLoaded()) {
            cachedCharRecordList = new CharRecordList();
            addChildOrdered(cachedCharRecordList);
        }
        return cachedCharRecordList;
    }

    /**
     * Returns null when no child has code 4016 or that child is not a StretchRecord.
     */
    public final StretchRecord getStretchRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(4016), StretchRecord.class);
    }

    public final PaletteEntryRecord getPaletteEntryRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(4040), PaletteEntryRecord.class);
    }

    public final PointRecord[] getPointRecords() {
        List<PointRecord> list = new List<PointRecord>();
        for (int i = 0; i < getChildren().size(); i++) {
            PointRecord pointRecord = com.aspose.slides.internal.types.TypeChecks.as(getChildren().get_Item(i), PointRecord.class);
            if (pointRecord != null) {
                list.addItem(pointRecord);
            }
        }
        return list.toArray(new PointRecord[0]);
    }

    public final TextRecord2 getTextRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(6010), TextRecord2.class);
    }

    public final FontRecord getFontRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(6021), FontRecord.class);
    }

    public final BitmapRecord getBitmapRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(6020), BitmapRecord.class);
    }

    public final StateRecord getStateRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(6011), StateRecord.class);
    }

    public final MetaRecord getMetaRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(6013), MetaRecord.class);
    }

    public final ArcRecord[] getArcRecords() {
        List<ArcRecord> list = new List<ArcRecord>();
        for (int i = 0; i < getChildren().size(); i++) {
            ArcRecord pointRecord = com.aspose.slides.internal.types.TypeChecks.as(getChildren().get_Item(i), ArcRecord.class);
            if (pointRecord != null) {
                list.addItem(pointRecord);
            }
        }
        return list.toArray(new ArcRecord[0]);
    }

    public final EffectRecord getEffectRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(4014), EffectRecord.class);
    }

    /**
     * Laid out as pairs of values, each type code followed by a second number; the base class
     * reads the table through getTypeCodes.
     */
    private final static int[] typeCodes = new int[]
            {
                    4013, 0x7FFFFFFF, 2040, 0x7FFFFFFF, 4016, 0x7FFFFFFF, 4040, 0x2, 4068, 0x7FFFFFFF, 6010, 0x7FFFFFFF, 6021, 0x7FFFFFFF, 6020, 0x7FFFFFFF, 6011, 0x7FFFFFFF, 6013, 0x7FFFFFFF, 6014, 0x7FFFFFFF, 4014, 0x7FFFFFFF
            };

    @Override
    protected int[] getTypeCodes() {
        return typeCodes;
    }
}
