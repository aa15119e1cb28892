/*
 * DecoderStep variant whose decodeWith sends results for a rectangle to a TableRowFiller.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.Rectangle2;

public interface SequentialDecoder extends DecoderStep {
    void decodeWith(Rectangle2 settings, TableRowFiller target);
}
