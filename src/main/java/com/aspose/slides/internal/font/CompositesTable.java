/*
 * Scans the composites section through one CompositeNameScanner child and records each finished
 * composite line. handleToken copies the child's text into a new OperatorContext of kind 0 and
 * adds it to the current MetricsTableSet. reset starts a fresh set for each scan.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.runtime.TypeChecks;

/**
 Scans the composites section of an AFM file (StartComposites ... EndComposites).
*/
public class CompositesTable extends MetricsWriterBase {
	private MetricsTableSet section;

	public CompositesTable(FontDocument data, MetricsWriterBase parent) {
		super(data, parent);
		startPatterns = new byte[][]{Encoding.getDefault().getBytes("StartComposites")};
		// Three forms of the end marker cover CRLF, CR and LF line breaks.
		endPatterns = new byte[][]{Encoding.getDefault().getBytes("EndComposites\r\n"), Encoding.getDefault().getBytes("EndComposites\r"), Encoding.getDefault().getBytes("EndComposites\n")};
		setScanners(new ByteScanner[]{(new CompositeNameScanner(data, this))});
	}

	public final MetricsTableSet getSection() {
		return section;
	}

	@Override
	public void reset() {
		section = (new MetricsTableSet());
		super.reset();
	}

	@Override
	protected void consume(int i) {
		super.consume(i);
	}

	@Override
	public void handleToken(Object token) {
		CompositeNameScanner nameScanner;
		// Other token types add nothing here, and every token is still forwarded to the base
		// handleToken.
		if ((nameScanner = TypeChecks.tryCast(token, CompositeNameScanner.class)) != null) {
			OperatorContext name = (new OperatorContext());
			name.setName(nameScanner.getName());
			name.setKind(0);
			getSection().getList().addItem(name);
		}

		super.handleToken(token);
	}
}
