/*
 * Moves the output's underlying stream by the record's offset, read as an unsigned 16-bit number,
 * rather than writing bytes; always returns true.
 */
package com.aspose.slides.internal.seeking;

import com.aspose.slides.internal.state.OffsetRecord;
import com.aspose.slides.internal.streams.EscherOutputStream;

public class CurrentOffsetSeekHandler extends SeekHandler {
	@Override
	protected boolean handle(OffsetRecord sourceOperand, EscherOutputStream output) {
		// An offset whose low 16 bits are zero, such as 0x10000, skips the seek.
		if ((sourceOperand.getOffset() & 0xFFFF) != 0) {
			output.getStream().seek(sourceOperand.getOffset() & 0xFFFF, 1);
		}
		return true;
	}
}
