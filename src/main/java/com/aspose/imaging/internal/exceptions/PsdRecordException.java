/*
 * PSD image error that also keeps the resource block involved, so a handler can see which record
 * failed.
 */
package com.aspose.imaging.internal.exceptions;

import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public class PsdRecordException extends PsdImageException {
    /**
     * Transient, so a serialized and restored exception returns null from getRecord.
     */
    private final transient ResourceBlock record;

    public PsdRecordException(String message, ResourceBlock record) {
        // Delegates with a null cause.
        this(message, record, null);
    }

    public PsdRecordException(String message, ResourceBlock record, Throwable innerException) {
        super(message, innerException);
        this.record = record;
    }

    public ResourceBlock getRecord() {
        return record;
    }
}
