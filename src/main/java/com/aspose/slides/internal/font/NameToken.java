/*
 * Collects a name token that starts at "/" and ends at a space. Each consumed byte is appended to
 * a builder, and finish publishes the string for getText; reset clears the text and supplies a new
 * builder.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;

public class NameToken extends ByteScanner {
	private String text;
	private StringAccumulator builder;

	public NameToken(ByteScanner parent, byte[] data) {
		super(parent, data);
		startPatterns = new byte[][]{Encoding.getDefault().getBytes("/")};
		// Only a space ends the token; no other whitespace is listed.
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
