/*
 * Reads one run of digit bytes and parses it into a double. tryMatch starts a match at any digit
 * with an empty marker. Each byte passed to consume is buffered, scanUntil ends the run at the
 * first non-digit, and finish parses the buffered text.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;

public class NumberScanner extends ByteScanner {
	private double value;
	private StringAccumulator buffer;

	public NumberScanner(ByteScanner parent, byte[] data) {
		super(parent, data);
		this.startMarkers = new byte[0][];
		this.endMarkers = new byte[0][];
		this.buffer = new StringAccumulator();
	}

	public final double getValue() {
		return this.value;
	}

	/**
	 * Resets the value to the lowest finite double, so getValue can show that no number has been
	 * parsed yet.
	 */
	@Override
	public void reset() {
		this.value = -1.7976931348623157E308d;
		this.buffer = new StringAccumulator();
		super.reset();
	}

	@Override
	protected boolean tryMatch(int index, byte[][] result, int[] pos) {
		pos[0] = -1;
		result[0] = null;
		if (NumberParser.isDigitAt(this.source, index)) {
			pos[0] = index;
			result[0] = new byte[0];
			return true;
		}
		return false;
	}

	/**
	 * The end position is index - 1, the last digit, so the non-digit byte is left for the next
	 * scanner; for "12a" the run ends on '2'.
	 */
	@Override
	protected byte[] scanUntil(int index, int[] pos) {
		pos[0] = -1;
		if (NumberParser.isDigitAt(this.source, index)) {
			return null;
		}
		pos[0] = index - 1;
		return new byte[0];
	}

	@Override
	protected void consume(int index) {
		this.buffer.append(Encoding.getDefault().getString(new byte[]{this.source[index]}));
		super.consume(index);
	}

	@Override
	protected void finish() {
		this.value = NumberParser.parseDouble(this.buffer.toString());
		super.finish();
	}
}
