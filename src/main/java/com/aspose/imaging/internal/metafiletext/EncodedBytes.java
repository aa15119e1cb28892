/*
 * Holds either a data record or an escape record and hands out a fresh copy of the bytes of
 * whichever one it was given.
 */
package com.aspose.imaging.internal.metafiletext;

import com.aspose.imaging.internal.wmfescape2.EscapeRecord;
import com.aspose.imaging.internal.records.DataRecord;

public final class EncodedBytes
{
    DataRecord primary = null;
    EscapeRecord secondary = null;

    public EncodedBytes(DataRecord rec1)
    {
        this.primary = rec1;
    }

    public EncodedBytes(EscapeRecord rec2)
    {
        this.secondary = rec2;
    }

    public byte[] copyBytes()
    {
        // The data record wins when it is set. The array is cloned, so writing to the result does
        // not reach the array the record returned.
        return (byte[])(primary != null ? primary.getData() : secondary.getPayload()).clone();
    }
}
