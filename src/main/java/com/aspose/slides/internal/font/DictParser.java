/*
 * Scans a dictionary body opened by "dict begin" or "dict dup begin" and closed by "end",
 * collecting one OperatorContext per entry. An EexecParser child parses each entry, handleToken
 * appends that child's state to the MetricsTableSet, and reset starts a new set.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.runtime.TypeChecks;

public class DictParser extends MetricsWriterBase {
	private MetricsTableSet dict;

	public DictParser(FontDocument data, MetricsWriterBase parent, boolean isCharString) {
		super(data, parent);
		setNested(true);
		startPatterns = new byte[][]{Encoding.getDefault().getBytes("dict begin"), Encoding.getDefault().getBytes("dict dup begin")};
		endPatterns = new byte[][]{Encoding.getDefault().getBytes("end")};
		// The flag becomes EexecParser's isSubr argument and false its isCharString, so nesting
		// stops after two levels: DictParser(true) builds EexecParser(isSubr true), which adds
		// DictParser(false), whose EexecParser adds no DictParser.
		setScanners(new ByteScanner[]{(new EexecParser(data, this, isCharString, false))});
	}

	public final MetricsTableSet getDict() {
		return dict;
	}

	@Override
	public void reset() {
		dict = (new MetricsTableSet());
		super.reset();
	}

	@Override
	protected void consume(int i) {
		super.consume(i);
	}

	@Override
	public void handleToken(Object token) {
		EexecParser eexec;
		if ((eexec = TypeChecks.tryCast(token, EexecParser.class)) != null) {
			dict.getList().addItem(eexec.getState());
		}

		super.handleToken(token);
	}
}
