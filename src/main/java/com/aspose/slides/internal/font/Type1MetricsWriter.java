/*
 * Configures the base metrics writer for Type 1 text with array and definition keywords and two
 * scanners: a charstring scanner at index 0 and a Type1FontParser2 at index 1. onToken collects
 * each scanner's result into the token list before passing the event on.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.conversion.TypeChecks;

public class Type1MetricsWriter extends MetricsWriterBase {
	private TokenCollector tokens;

	public Type1MetricsWriter(ByteSource source, MetricsWriterBase parent) {
		super(source, parent);
		super.setEnabled(true);
		super.arrayKeywords = new byte[][] { Encoding.getASCII().getBytes("array") };
		// A definition may end with def or readonly def, or with the ND and |- forms followed by
		// either a carriage return or a line feed.
		super.defKeywords = new byte[][] { Encoding.getASCII().getBytes("def"),
				Encoding.getASCII().getBytes("readonly def"), Encoding.getASCII().getBytes("ND\r"),
				Encoding.getASCII().getBytes("ND\n"), Encoding.getASCII().getBytes("|-\r"),
				Encoding.getASCII().getBytes("|-\n") };
		super.setScanners(new ByteScanner[] { new CharStringScanner(source, this),
				new Type1FontParser2(source, this) });

	}

	public final TokenCollector getTokens() {
		return tokens;
	}

	@Override
	public void reset() {
		// tokens stays null until reset runs, so reset must come before any onToken call.
		tokens = new TokenCollector();
		super.reset();
	}

	@Override
	protected void recordToken(int position) {
		super.recordToken(position);
	}

	@Override
	public void onToken(Object obj) {
		Type1FontParser2 type1FontParser1;
		type1FontParser1 = TypeChecks.asType(obj, Type1FontParser2.class);
		if (type1FontParser1 != null) {
			((CharStringScanner) super.getScanners()[0]).setActive(false);

			tokens.getItems().add(type1FontParser1.getOperandState());

		} else {
			CharStringScanner scanner;
			scanner = TypeChecks.asType(obj, CharStringScanner.class);
			if (scanner != null) {

				tokens.getItems().add(scanner.getResult());

			}
		}

		// The base handling runs for every token, including ones neither branch recognizes.
		super.onToken(obj);
	}
}
