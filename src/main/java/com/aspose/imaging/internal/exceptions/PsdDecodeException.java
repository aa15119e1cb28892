/*
 * PSD image error for decoding failures, built from a message alone or from a message and its
 * cause.
 */
package com.aspose.imaging.internal.exceptions;

import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;

public class PsdDecodeException extends PsdImageException {
    public PsdDecodeException(String msg) {
        super(msg);
    }

    public PsdDecodeException(String msg, Throwable e) {
        super(msg, e);
    }
}
