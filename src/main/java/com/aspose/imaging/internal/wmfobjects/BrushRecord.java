/*
 * Record type 322 that takes its fields, reading, writing and playback from DataRecord and changes
 * only the type code.
 */
package com.aspose.imaging.internal.wmfobjects;

import com.aspose.imaging.internal.metafiletext.CacheKey;

public final class BrushRecord extends DataRecord {
    public BrushRecord() {
    }

    public BrushRecord(CacheKey cacheKey) {
        super(cacheKey);
    }

    @Override
    public int getRecordType() {
        return 322;
    }
}
