/*
 * Gives typed access to the children of a graphics container. Three getters collect every child of
 * one class into a fresh array on each call. The others return the single child found under a type
 * code, or null when it is missing or of another class. getTypeCodes supplies the pair table the
 * inherited Record logic reads.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;

public class GraphicsRecord extends Record {
    /**
     * Filters the whole child list by class through TypeChecks.as. Children of other classes are
     * skipped, and no match gives an empty array.
     */
    public final PenRecord2[] getPenRecords() {
        List<PenRecord2> list = new List<PenRecord2>();
        for (int i = 0; i < getChildren().size(); i++) {
            PenRecord2 penRecord = com.aspose.slides.internal.types.TypeChecks.as(getChildren().get_Item(i), PenRecord2.class);
            if (penRecord != null) {
                list.addItem(penRecord);
            }
        }
        return list.toArray(new PenRecord2[0]);
    }

    /**
     * Same scan as getPenRecords, keeping ClipRecord children in their list order.
     */
    public final ClipRecord[] getClipRecords() {
        List<ClipRecord> list = new List<ClipRecord>();
        for (int i = 0; i < getChildren().size(); i++) {
            ClipRecord penRecord = com.aspose.slides.internal.types.TypeChecks.as(getChildren().get_Item(i), ClipRecord.class);
            if (penRecord != null) {
                list.addItem(penRecord);
            }
        }
        return list.toArray(new ClipRecord[0]);
    }

    /**
     * Null when no child has code 12007 or the one found is not a StringRecord2.
     */
    public final StringRecord2 getStringRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(12007), StringRecord2.class);
    }

    /**
     * Same class filter, for RegionRecord children.
     */
    public final RegionRecord[] getRegionRecords() {
        List<RegionRecord> list = new List<RegionRecord>();
        for (int i = 0; i < getChildren().size(); i++) {
            RegionRecord penRecord = com.aspose.slides.internal.types.TypeChecks.as(getChildren().get_Item(i), RegionRecord.class);
            if (penRecord != null) {
                list.addItem(penRecord);
            }
        }
        return list.toArray(new RegionRecord[0]);
    }

    public final ColorRecord2 getColorRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(12010), ColorRecord2.class);
    }

    public final ImageAttributesRecord getImageAttributesRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(12011), ImageAttributesRecord.class);
    }

    public final DrawRecord getDrawRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(11008), DrawRecord.class);
    }

    /**
     * findChild looks up code 61764; the cast fails quietly to null for any other class.
     */
    public final ShapeContainer getShapeContainer() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(61764), ShapeContainer.class);
    }

    public final ContainerRecord getContainerRecord() {
        return com.aspose.slides.internal.types.TypeChecks.as(findChild(11010), ContainerRecord.class);
    }

    /**
     * Pairs of a type code and a second value, where 61764 is paired with 1 while the other codes
     * are paired with 0x7FFFFFFF.
     */
    private final static int[] typeCodes = new int[]
            {
                    4018, 0x7FFFFFFF, 12000, 0x7FFFFFFF, 12007, 0x7FFFFFFF, 12006, 0x7FFFFFFF, 12010, 0x7FFFFFFF, 12011, 0x7FFFFFFF, 11008, 0x7FFFFFFF, 61764, (int) 1, 11010, 0x7FFFFFFF
            };

    @Override
    protected int[] getTypeCodes() {
        return typeCodes;
    }
}
