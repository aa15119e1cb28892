/*
 * Scans the character metrics section through one CharNameScanner child and turns each finished
 * line into a list entry. handleToken wraps the child's collected text in an OperatorContext of
 * kind 0 and appends it to the current MetricsTableSet. reset replaces that set, so each scan
 * starts with an empty list.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.runtime.TypeChecks;

/**
 Scans the AFM character metrics table (StartCharMetrics ... EndCharMetrics).
*/
public class CharMetricsTable extends MetricsWriterBase {
	private MetricsTableSet section;

	public CharMetricsTable(FontDocument data, MetricsWriterBase parent) {
		super(data, parent);
		startPatterns = new byte[][]{Encoding.getDefault().getBytes("StartCharMetrics")};
		// The end marker is listed with CRLF, CR and LF endings so the section closes whatever
		// line break the file uses.
		endPatterns = new byte[][]{Encoding.getDefault().getBytes("EndCharMetrics\r\n"), Encoding.getDefault().getBytes("EndCharMetrics\r"), Encoding.getDefault().getBytes("EndCharMetrics\n")};
		setScanners(new ByteScanner[]{(new CharNameScanner(data,this))});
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
		CharNameScanner nameScanner;
		// Tokens from other scanners add no entry here, but every token still reaches the base
		// handleToken below.
		if ((nameScanner = TypeChecks.tryCast(token, CharNameScanner.class)) != null) {
			OperatorContext name = (new OperatorContext());
			name.setName(nameScanner.getName());
			name.setKind(0);
			getSection().getList().addItem(name);
		}

		super.handleToken(token);
	}
}
