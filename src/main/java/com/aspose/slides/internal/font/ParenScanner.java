/*
 * Collects a parenthesised string that starts at "(", keeping its delimiters and counting nested
 * "(" and ")" as bytes are consumed. The end list is empty, so the close is found only through
 * scanUntil, which accepts ")" only while the nesting count is zero. finish publishes the text.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;

public class ParenScanner extends ByteScanner {
	private String text;
	private StringAccumulator builder;
	/**
	 * Consumed "(" minus consumed ")"; reset sets it back to 0.
	 */
	private int depth;

	public ParenScanner(ByteScanner parent, byte[] data) {
		super(parent, data);
		setIncludeDelimiters(true);
		startPatterns = new byte[][]{Encoding.getDefault().getBytes("(")};
		endPatterns = new byte[][]{};
		builder = (new StringAccumulator());
	}

	public final String getText() {
		return text;
	}

	@Override
	public void reset() {
		text = null;
		depth = 0;
		builder = (new StringAccumulator());
		super.reset();
	}

	@Override
	protected byte[] scanUntil(int i, int[] matchLength) {
		matchLength[0] = -1;
		byte[] m = Encoding.getDefault().getBytes(")");
		if (ByteMatcher.matchAt(data, i, m) && depth == 0) {
			matchLength[0] = i;
			return m;
		}
		return null;
	}

	@Override
	protected void consume(int i) {
		if ((((int) data[i]) & 255) == (int) '(') {
			depth++;
		} else if ((((int) data[i]) & 255) == (int) ')') {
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
