/*
 * DecoderStep variant whose decodeInto sends results for a rectangle to a PaletteRowFiller.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.Rectangle2;

public interface ProgressiveDecoder extends DecoderStep {
    void decodeInto(Rectangle2 settings, PaletteRowFiller target);
}
