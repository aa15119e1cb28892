/*
 * Turns numeric transform-parser error codes into messages, writes each one with its line and
 * column to the console writer, and keeps a running count.
 */
package com.aspose.slides;

import com.aspose.slides.internal.io.TextWriter;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Console;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

class TransformParserErrors {
	int errorCount = 0;
	TextWriter logger = Console.getOut();
	/**
	 * {0}, {1} and {2} receive the line, the column and the message text.
	 */
	String errorFormat = "-- line {0} col {1}: {2}";

	public void reportError(int line, int col, int n) {
		String s;
		switch (n) {
		case 0:
			s = "EOF expected";
			break;
		case 1:
			s = "value expected";
			break;
		case 2:
			s = "\"rotate\" expected";
			break;
		case 3:
			s = "\"scale\" expected";
			break;
		case 4:
			s = "\"skewX\" expected";
			break;
		case 5:
			s = "\"skewY\" expected";
			break;
		case 6:
			s = "\"translate\" expected";
			break;
		case 7:
			s = "\"(\" expected";
			break;
		case 8:
			s = "\")\" expected";
			break;
		case 9:
			s = "\",\" expected";
			break;
		case 10:
			s = "??? expected";
			break;
		case 11:
			s = "invalid Transform";
			break;
		// Unknown codes fall back to a generic text, for example n = 12 gives "error 12".
		default:
			s = StringUtil.concat("error ", IntegerHelper.toString(n));
			break;
		}
		logger.writeLine(errorFormat, TypeChecks.box(line), TypeChecks.box(col), s);
		// The count grows once per report, including unknown codes.
		errorCount++;
	}
}
