/*
 * Gathers the bytes of one composite line into a builder as they are consumed and turns them into
 * a string in finish. CompositesTable reads that string through getName, and reset clears it for
 * the next line.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;

/**
 Collects one composite line of an AFM file, from "CC"
 up to the end of the line.
*/
public class CompositeNameScanner extends MetricsWriterBase {
	private String name;
	/**
	 * Only reset creates this builder, so reset has to run before any byte is consumed.
	 */
	private StringAccumulator builder;

	public CompositeNameScanner(FontDocument data, MetricsWriterBase parent) {
		super(data, parent);
		startPatterns = new byte[][]{Encoding.getDefault().getBytes("CC")};
		endPatterns = new byte[][]{Encoding.getDefault().getBytes("\r\n"), Encoding.getDefault().getBytes("\r"), Encoding.getDefault().getBytes("\n")};
		setScanners(new ByteScanner[0]);
	}

	public final String getName() {
		return name;
	}

	@Override
	public void reset() {
		name = null;
		builder = (new StringAccumulator());
		super.reset();
	}

	@Override
	protected void consume(int i) {
		// Decodes one byte at a time with the default encoding and appends the result.
		builder.append(Encoding.getDefault().getString(new byte[]{data[i]}));
		super.consume(i);
	}

	@Override
	public void handleToken(Object token) {
		super.handleToken(token);
	}

	@Override
	protected void finish() {
		name = builder.toString();
		super.finish();
	}
}
