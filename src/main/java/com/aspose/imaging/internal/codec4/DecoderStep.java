/*
 * Contract for a decoding stage: callers can ask whether it is supported and read its decoder
 * state, and process takes bounds, a state and the RowWriter that receives output rows.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;

public interface DecoderStep {
    boolean isSupported();

    RawDataSettings2 getDecoderState();

    void process(Rectangle2 bounds, RawDataSettings2 decoderState, RowWriter target);

}
