package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

/**
 * This class represents the WMF record sizes.
 */
public final class WmfRecordSizes {

    /**
     * Gets the record size in bytes.
     *
     * @param record The record.
     * @return the record size in bytes.
     */
    public static long getRecordByteSize(WmfRecord record) {
        // Rejected up front so that a null record gives a named argument error rather than a
        // NullPointerException.
        if (record == null) {
            throw new ArgumentNullException("record");
        }
        // Multiplying by 2L widens to long before the multiply, so a large word count cannot
        // overflow int. Example: a size of 7 words gives 14 bytes.
        return record.getSize() * 2L; // size is counted in 16-bit words
    }

    private WmfRecordSizes() {
    }
}
