/*
 * Keeps a record's type code and an exact copy of its payload bytes, so the record can be held
 * without being interpreted.
 */
package com.aspose.slides.internal.metafile.basic;

import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.record.EmfRecord2;

import java.io.IOException;

public class RawRecord extends EmfRecord2 {
    private int recordType;
    private byte[] data;

    /**
     * The type given here is the value getRecordType reports; data stays null until read runs.
     */
    public RawRecord(int recordType) {
        this.recordType = recordType;
        this.data = null;
    }

    @Override
    public void read(byte[] arr, int startI, int recordSize)
            throws EmfParseException, IOException {
        // Copies recordSize bytes starting at startI into a new array, so later writes to arr do
        // not reach this record.
        data = new byte[recordSize];
        for (int i = 0; i < recordSize; i++) {
            data[i] = arr[startI + i];
        }
    }

    @Override
    public int getRecordType() {
        return recordType;
    }
}
