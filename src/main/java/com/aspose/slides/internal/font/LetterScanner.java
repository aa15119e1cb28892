/*
 * Collects a run of bytes that begins at an ASCII letter and ends at a space. It has no start
 * patterns, so tryMatch detects the start by testing the single byte at i against a one-letter
 * regex. consume appends each byte, and finish publishes the text for getText.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.regex.Regex;

public class LetterScanner extends ByteScanner {
	private String text;
	private StringAccumulator builder;
	/**
	 * Compiled once and shared by all instances; it matches one ASCII letter.
	 */
	private static Regex letterPattern = (new Regex("[a-zA-Z]", 0));

	public LetterScanner(ByteScanner parent, byte[] data) {
		super(parent, data);
		startPatterns = new byte[][]{};
		endPatterns = new byte[][]{Encoding.getDefault().getBytes(" ")};
		builder = (new StringAccumulator());
	}

	public final String getText() {
		return text;
	}

	@Override
	public void reset() {
		text = null;
		builder = (new StringAccumulator());
		super.reset();
	}

	@Override
	protected boolean tryMatch(int i, byte[][] match, int[] length) {
		if (letterPattern.isMatch(Encoding.getDefault().getString(new byte[]{data[i]}))) {
			// As in the other scanners, the slot receives the position i; the reported match is an
			// empty pattern.
			length[0] = i;
			match[0] = new byte[0];
			return true;
		}

		return super.tryMatch(i, match, length);
	}

	@Override
	protected void consume(int i) {
		builder.append(Encoding.getDefault().getString(new byte[]{data[i]}));
		super.consume(i);
	}

	@Override
	protected void finish() {
		text = builder.toString();
		super.finish();
	}
}
