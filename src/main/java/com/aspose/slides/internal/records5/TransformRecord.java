/*
 * Gives access to a single SaveRecord child, found by code 4012 and cached on the first call, and
 * provides the matching one-pair type-code table.
 */
package com.aspose.slides.internal.records5;

public class TransformRecord extends Record {
    private SaveRecord cachedSaveRecord;

    /**
     * Returns the cached child when there is one. Otherwise it looks up code 4012, and on a loaded
     * record with no such child it appends a new SaveRecord to the end of the child list. An
     * unloaded record without the child gives null and is searched again next time.
     */
    public final SaveRecord getSaveRecord() {
        if (cachedSaveRecord != null) {
            return cachedSaveRecord;
        }

        Object tempVar = findChild(4012);
        cachedSaveRecord = com.aspose.slides.internal.types.TypeChecks.as(tempVar, SaveRecord.class);
        if (cachedSaveRecord == null && isLoaded()) {
            cachedSaveRecord = new SaveRecord();
            getChildren().addItem(cachedSaveRecord);
        }
        return cachedSaveRecord;
    }

    /**
     * The only pair is code 4012, the same code getSaveRecord looks up.
     */
    private final static int[] typeCodes = new int[]
            {
                    4012, 0x7FFFFFFF
            };

    @Override
    protected int[] getTypeCodes() {
        return typeCodes;
    }
}
