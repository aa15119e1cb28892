/*
 * Record with no payload whose only behaviour is reporting type code 28.
 */
package com.aspose.imaging.internal.records4;

import com.aspose.imaging.internal.recordbase.EmptyRecordBase;

public final class EmptyRecord extends EmptyRecordBase {
    @Override
    public int getType() {
        return 28;
    }
}
