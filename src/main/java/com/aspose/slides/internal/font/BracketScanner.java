/*
 * Collects a bracketed span that begins at "[" into a string, keeping the delimiters. consume
 * counts "[" and "]" to track nesting and appends every byte, and scanUntil reports "]" as the end
 * only while that count is zero. finish publishes the text for getText, and reset clears text,
 * builder and count so the scanner can be reused.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;

public class BracketScanner extends ByteScanner {
	private String text;
	private StringAccumulator builder;
	/**
	 * Consumed "[" minus consumed "]"; the end pattern is honoured only while this is zero.
	 */
	private int depth;

	public BracketScanner(ByteScanner parent, byte[] data) {
		super(parent, data);
		setIncludeDelimiters(true);
		startPatterns = new byte[][]{Encoding.getDefault().getBytes("[")};
		endPatterns = new byte[][]{Encoding.getDefault().getBytes("]")};
		builder = (new StringAccumulator());
	}

	public final String getText() {
		return text;
	}

	@Override
	public void reset() {
		text = null;
		builder = (new StringAccumulator());
		depth = 0;
		super.reset();
	}

	@Override
	protected byte[] scanUntil(int i, int[] matchLength) {
		matchLength[0] = -1;
		byte[] m = Encoding.getDefault().getBytes("]");
		if (ByteMatcher.matchAt(data, i, m) && depth == 0) {
			// The slot receives the position i, not a length; the -1 set above means no end at
			// this byte.
			matchLength[0] = i;
			return m;
		}
		return null;
	}

	@Override
	protected void consume(int i) {
		if ((((int) data[i]) & 255) == (int) '[') {
			depth++;
		} else if ((((int) data[i]) & 255) == (int) ']') {
			depth--;
		}

		builder.append(Encoding.getDefault().getString(new byte[]{data[i]}));
		super.consume(i);
	}

	@Override
	protected void finish() {
		text = builder.toString();
		super.finish();
	}
}
