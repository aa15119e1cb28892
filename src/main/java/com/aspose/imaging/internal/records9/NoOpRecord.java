/*
 * Adds only record type code 53 to EmptyRecord.
 */
package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.records8.EmptyRecord;

public final class NoOpRecord extends EmptyRecord
{
    @Override
    public int getType()
    {
        return 53;
    }
}
