/*
 * Exposes the RunListRecord children of a shape container as an array, and supplies a one-pair
 * type-code table to the inherited Record logic.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;

public class ShapeRecord extends Record {
    /**
     * Rescans the children on every call and returns a fresh array, empty when no child is a
     * RunListRecord.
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
     * A single pair, code 4013 with 0x7FFFFFFF, read by the base class through getTypeCodes.
     */
    private final static int[] typeCodes = new int[]
            {
                    4013, 0x7FFFFFFF
            };

    @Override
    protected int[] getTypeCodes() {
        return typeCodes;
    }
}
