/*
 * Serializes glyph table data at a given offset: a 16-bit glyph count, then, only when that count
 * is positive, the format, the glyph IDs and the raw data bytes.
 */
package com.aspose.slides.internal.font;

class HintWriter {
	private BitSink output;

	public HintWriter(BitSink output) {
		this.output = output;
	}

	final void writeHints(TableData data, long offset) {
		this.output.seek(offset);
		this.output.writeUInt16(com.aspose.slides.internal.runtime.TypeChecks
				.castToInt(data.getGlyphCount(), 9));
		if (data.getGlyphCount() > 0) {
			this.output.writeFormat(data.getFormat());
			// Runs count + 1 times, so getGlyphIds must hold at least one more entry than the
			// count; each ID goes through writeBits together with the format converted to an int.
			for (int i = 0; i <= data.getGlyphCount(); i++) {
				this.output.writeBits(
						com.aspose.slides.internal.runtime.TypeChecks
								.toInt32(data.getFormat(), 6),
						data.getGlyphIds()[i]);
			}
			for (int i = 0; i < data.getData().length; i++) {
				this.output.writeByte(data.getData()[i]);
			}
		}
	}
}
