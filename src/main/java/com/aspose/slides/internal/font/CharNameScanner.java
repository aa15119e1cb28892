/*
 * Accumulates every byte consumed for one metrics line into a builder and, when the line ends,
 * exposes the result as a string through getName. CharMetricsTable reads that name in its
 * handleToken after the line is finished.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;

/**
 Collects one line of the AFM character metrics table,
 from "C" or "CH" up to the end of the line.
*/
public class CharNameScanner extends MetricsWriterBase {
	private String name;
	/**
	 * Created only in reset, not in the constructor, so reset must run before the first consume.
	 */
	private StringAccumulator builder;

	public CharNameScanner(FontDocument data, MetricsWriterBase parent) {
		super(data, parent);
		startPatterns = new byte[][]{Encoding.getDefault().getBytes("C"), Encoding.getDefault().getBytes("CH")};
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
		// Each byte is decoded on its own with the default encoding, so a multi-byte character
		// would not be rejoined.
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
