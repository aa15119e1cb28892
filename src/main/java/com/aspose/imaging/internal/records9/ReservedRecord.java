/*
 * Record type code 263 with one 16-bit value from ShortRecordBase and no playback step of its own.
 */
package com.aspose.imaging.internal.records9;

public final class ReservedRecord extends ShortRecordBase
{
    @Override
    public int getType()
    {
        return 263;
    }
}
