/*
 * Advances the underlying stream of the output by the record's offset instead of writing data, and
 * always reports success.
 */
package com.aspose.slides.internal.seeking;

import com.aspose.slides.internal.state.OffsetRecord;
import com.aspose.slides.internal.streams.EscherOutputStream;

public class RelativeOffsetSeekHandler extends SeekHandler {

	@Override
	protected boolean handle(OffsetRecord sourceOperand, EscherOutputStream output) {
		// The offset is masked to 16 bits, so -2 is passed to seek as 65534 with origin argument
		// 1, and 0 means no seek.
		if ((sourceOperand.getOffset() & 0xFFFF) != 0) {
			output.getStream().seek(sourceOperand.getOffset() & 0xFFFF, 1);
		}
		return true;
	}
}
