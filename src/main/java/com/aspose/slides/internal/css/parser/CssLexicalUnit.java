package com.aspose.slides.internal.css.parser;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.csstoken.Token;
import com.aspose.slides.internal.regex.Match;
import com.aspose.slides.internal.regex.MatchEvaluator;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.internal.strings.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.LongFormatter;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

public abstract class CssLexicalUnit implements CssNode {
	private CssNode previous;
	private CssNode next;
	private short type;

	protected CssLexicalUnit(short type, CssNode foreRef) {
		previous = foreRef;
		this.type = type;

		if (foreRef != null)
			((CssLexicalUnit) foreRef).next = this;
	}

	public final short getType() {
		return type;
	}

	public final CssNode getRoot() {

		CssNode root = this;

		while (root.getPrevious() != null) {
			root = root.getPrevious();
		}

		return root;
	}

	public final CssNode getNext() {
		return next;
	}

	public final CssNode getPrevious() {
		return previous;
	}

	public int getInt() {
		throw new InvalidOperationException();
	}

	public float getFloat() {
		throw new InvalidOperationException();
	}

	public String getIdentifier() {
		throw new InvalidOperationException();
	}

	public CssNode getBlock() {
		throw new InvalidOperationException();
	}
	

	public String getString() {
		throw new InvalidOperationException();
	}

	public static CssNode createString(CssNode foreRef, String value) {
		int start = 0;
		int length = value.length();
		int last = length - 1;

		boolean valid = false; // true if quote at begin or end of string

		if (value.charAt(0) == '\'' || value.charAt(0) == '"') {
			start += 1;
			length -= 1;
			valid = true;
		}

		if (value.charAt(last) == '\'' || value.charAt(last) == '"') {
			length = last - start;
			valid = true;
		}

		if (valid)
			return new StringUnit(foreRef, StringUtil.substring(value, start, length));
		else
			return new StringUnit(foreRef, value);

	}

	public static CssNode createIdentifier(CssNode foreRef, String value) {
		return new IdentifierUnit(foreRef, value);
	}

	public static CssNode createInteger(CssNode foreRef, int value) {
		return new GeometryDefaults(foreRef, value);
	}

	public static CssNode createNamedFunction(CssNode foreRef, short method, String functionName) {
		return new FunctionUnit(method, functionName, foreRef);
	}

	public static CssNode createFloat(CssNode foreRef, short unitType,
			float value) {
		return new DimensionUnit(unitType, value, foreRef);
	}

	public static CssNode createOperator(CssNode foreRef, String value,
			CssNode child) {

		return new OperatorUnit(foreRef, value, child);
	}

	public static CssNode createSymbol(CssNode foreRef, short nodeType,
			CssNode child) {
		return new BlockUnit(foreRef, nodeType, child);
	}

	public static CssNode createSpacedList(CssNode foreRef, Token token) {
		String[] subList = StringUtil.splitWithOptions(token.getText(), new char[] { ' ' },
				(short) 1);

		List<String> values = new List<String>(ArrayHolder.asEnumerable(subList));
		values.removeAt(0);
		return new FunctionUnit((short) 47, StringUtil.join(" ",
				(String[]) values.toArray(new String[0])), foreRef);
	}

	// #RGB or #RRGGBB
	public static CssNode createHexColor(CssNode foreRef, Token token) {
		CssNode valid = null;
		String str = token.getText();

		switch (str.length() - 1) {
		case 3: // #RGB

			char hr = CharUtil.toLowerInvariant(str.charAt(1));
			char hg = CharUtil.toLowerInvariant(str.charAt(2));
			char hb = CharUtil.toLowerInvariant(str.charAt(3));

			if (!(CssErrors.isHexDigit(hr) && CssErrors.isHexDigit(hg) && CssErrors
					.isHexDigit(hb)))
				throw CssErrors.invalidColor(token);

			int v1 = CssErrors.hexValue(hr);
			int r = (v1 << 4) | v1;

			int v2 = CssErrors.hexValue(hg);
			int g = (v2 << 4) | v2;

			int v3 = CssErrors.hexValue(hb);
			int b = (v3 << 4) | v3;

			valid = createInteger(null, r);
			createInteger(createInteger(valid, g), b);

			break;

		case 6: // #RRGGBB

			hr = CharUtil.toLowerInvariant(str.charAt(1));
			char hr2 = CharUtil.toLowerInvariant(str.charAt(2));

			hg = CharUtil.toLowerInvariant(str.charAt(3));
			char hg2 = CharUtil.toLowerInvariant(str.charAt(4));

			hb = CharUtil.toLowerInvariant(str.charAt(5));
			char hb2 = CharUtil.toLowerInvariant(str.charAt(6));

			if (!(CssErrors.isHexDigit(hr) && CssErrors.isHexDigit(hr2)
					&& CssErrors.isHexDigit(hg) && CssErrors.isHexDigit(hg2)
					&& CssErrors.isHexDigit(hb) && CssErrors.isHexDigit(hb2)))
				throw CssErrors.invalidColor(token);

			r = ((CssErrors.hexValue(hr) << 4) | CssErrors.hexValue(hr2));
			g = ((CssErrors.hexValue(hg) << 4) | CssErrors.hexValue(hg2));
			b = ((CssErrors.hexValue(hb) << 4) | CssErrors.hexValue(hb2));

			valid = createInteger(null, r);
			createInteger(createInteger(valid, g), b);

			break;

		default:
			throw CssErrors.invalidColor(token);
		}

		return createSymbol(foreRef, (short) 27,
				valid);
	}

	public static CssNode createNumber(CssNode foreRef, Token token) {
		TextScanner scanner = TextScanner.fromToken(token);
		int sign = 1;

		int tokenType = scanner.nextToken();

		// handle a leading sign
		switch (tokenType) {
		case 1:
			sign = 1;
			tokenType = scanner.nextToken();
			break;

		case 2:
			sign = -1;
			tokenType = scanner.nextToken();
			break;
		}

		switch (tokenType) {
		case 13:
			long inumber = 0;

			long[] number = new long[] { 0 };
			boolean tryParseSuccess = LongFormatter.tryParse(scanner.getText(), number);
			inumber = number[0];

			if (tryParseSuccess) {
				inumber *= sign;

				if (inumber < Integer.MIN_VALUE)
					return new GeometryDefaults(foreRef, Integer.MIN_VALUE);

				if (inumber > Integer.MAX_VALUE)
					return new GeometryDefaults(foreRef, Integer.MAX_VALUE);
			}

			return new GeometryDefaults(foreRef, (int) inumber);

		case 42:
			return new NumberTextUnit(foreRef, 0, scanner.getText());

		default:
			float temp = SingleHelper.parseWith(scanner.getText(), CssDocument.culture);
			float dnumber = temp * sign;

			return new DimensionUnit((short) tokenType, dnumber, foreRef);
		}

	}

	public static CssNode createEscapedIdentifier(CssNode foreRef,
			Token token) {
		int index = StringUtil.indexOf(token.getText(), '(');
		index++;

		String[] temp = StringUtil.split(StringUtil.trim(StringUtil.substring(token.getText(), index,
				(token.getText().length() - 1) - index), '\'', '"', '\t',
				'\n', '\u000C', '\r', ' '), '%');

		StringAccumulator identifier = new StringAccumulator(temp[0]);

		// decode %XX sequences; anything else keeps its '%'
		for (int i = 1; i < temp.length; i++) {
			if (temp[i].length() >= 2) {
				String hex = StringUtil.substring(temp[i], 0, 2);
				int code = 0;
				int[] valueHolder = new int[] {0};
				boolean tryParse = IntegerHelper.tryParseAt(hex, 0x200 | 0x2 | 0x1, CssDocument.culture, valueHolder);

				code = valueHolder[0];

				if (tryParse) {
					identifier.appendFormat("{0}{1}", ((char) code),
							StringUtil.substringFrom(temp[i], 2));
				} else
					identifier.appendFormat("%{0}", temp[i]);
			} else
				identifier.appendFormat("%{0}", temp[i]);

		}

		String str = identifier.toString();
		// parse escape sequences
		if (StringUtil.indexOf(str, '\\') != -1)
			str = CssLexicalUnit.escapePattern.replace(str, new MatchEvaluator(){
				@Override
				public String getDelegateId() {
					return "Aspose.Css.Parser.AbstractCSSLexicalUnit.ReplaceEscapedIdentifiers(System.Text.RegularExpressions.Match)";
				}

				@Override
				public String evaluate(Match match) {
					return unescapeMatch(match);
				}
			});

		return new UrlUnit(foreRef, str);
	}

	private static String unescapeMatch(Match match) {
		return StringUtil.substringFrom(match.toString(), 1);
	}

	// list generation/deserialization

	public static IGenericList<CssNode> toList(CssNode root) {
		List<CssNode> list = new List<CssNode>();
		CssNode temp;

		do {
			CssLexicalUnit unit = ((CssLexicalUnit) root);
			temp = root.getNext();

			// clear nodes
			if (unit.previous != null) {
				((CssLexicalUnit) unit.previous).next = null;
				unit.previous = null;
			}

			// clear nodes
			if (unit.next != null) {
				((CssLexicalUnit) unit.next).previous = null;
				unit.next = null;
			}

			list.addItem(root);
			root = temp;
		} while (root != null);

		return list;
	}

	public static CssNode linkList(IGenericEnumerable<CssNode> subTerms) {
		IGenericEnumerator<CssNode> enumerator = subTerms.iterator();
		enumerator.hasNext();
		
		CssLexicalUnit root = (CssLexicalUnit) enumerator.next();
		CssLexicalUnit element;

		while (enumerator.hasNext()) {
			element = (CssLexicalUnit) enumerator.next();

			element.previous =root;
			root.next = element;

			root = element;
		}

		return root;
	}

	// lexical units fields

	private static Regex escapePattern = new Regex(
			"\\\\[\\(\\)\\t\\n\\f\\r '\\\"]");
}
