/*
 * Represents parsed CSS values as doubly linked chains of tokens, each carrying a short unit-type
 * code. The constructor appends a new token after the given previous one, so the static create
 * methods build chains by passing in the last token made. The factories turn raw token text into
 * the nested subclasses: strings, signed numbers, three- or six-digit hex colors wrapped in an rgb
 * function, and url text with percent and backslash escapes undone. toList splits a chain into
 * detached tokens and fromList links a list back into a chain. Getters that a subclass does not
 * override throw InvalidOperationException.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.LongConverter;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.CharConverter;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.cssparser.Token;
import com.aspose.imaging.internal.regex.Match;
import com.aspose.imaging.internal.regex.MatchEvaluator;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * A base class for css tokens that implements the CssToken interface.
 */
public abstract class CssValue implements CssToken {
	private CssToken previous;
	private CssToken next;
	private final short unitType;

	/**
	 * Links forward from previous so both directions agree. previous must itself be a CssValue,
	 * because its next field is set through a cast, and any next it already had is replaced.
	 */
	protected CssValue(short unitType, CssToken previous) {
		this.previous = previous;
		this.unitType = unitType;
		if (previous != null) {
			((CssValue) previous).next = this;
		}
	}

	@Override
	public short getUnitType() {
		return unitType;
	}

	@Override
	public CssToken getRoot() {
		// Walks the previous links back to the head; a detached token is its own root.
		CssToken root = this;
		while (root.getPrevious() != null) {
			root = root.getPrevious();
		}
		return root;
	}

	@Override
	public CssToken getNext() {
		return next;
	}

	@Override
	public CssToken getPrevious() {
		return previous;
	}

	@Override
	public int getInteger() {
		throw new InvalidOperationException();
	}

	@Override
	public float getFloat() {
		throw new InvalidOperationException();
	}

	@Override
	public String getUnitText() {
		// Only the dimension codes map to suffixes, for example PIXEL gives "px" and NUMBER the
		// empty string. INTEGER, STRING, IDENTIFIER, the function codes and every other code fall
		// through and throw, unless a subclass overrides this.
		switch (unitType) {
			case NUMBER:
				return EMPTY_STRING;
			case EM:
				return EM_SUFFIX;
			case EX:
				return EX_SUFFIX;
			case PIXEL:
				return PX_SUFFIX;
			case INCH:
				return IN_SUFFIX;
			case CENTIMETER:
				return CM_SUFFIX;
			case MILLIMETER:
				return MM_SUFFIX;
			case POINT:
				return PT_SUFFIX;
			case PICA:
				return PC_SUFFIX;
			case PERCENTAGE:
				return PERCENT_SUFFIX;
			case DEGREE:
				return DEG_SUFFIX;
			case GRADIAN:
				return GRAD_SUFFIX;
			case RADIAN:
				return RAD_SUFFIX;
			case MILLISECOND:
				return MS_SUFFIX;
			case SECOND:
				return S_SUFFIX;
			case HERTZ:
				return HZ_SUFFIX;
			case KILOHERTZ:
				return KHZ_SUFFIX;
		}
		throw new InvalidOperationException(StringUtils.toString("Lexical unit type '{0}' is unknown",
				new Object[]{unitType}));
	}

	@Override
	public String getFunctionName() {
		throw new InvalidOperationException();
	}

	@Override
	public CssToken getArgument() {
		throw new InvalidOperationException();
	}

	@Override
	public String getStringValue() {
		throw new InvalidOperationException();
	}

	/**
	 * One leading and one trailing quote are removed independently, of either kind. For "'abc'":
	 * start is 1 and last is 4, and length goes first to 4, then to last minus start, 3, giving
	 * "abc". The value must be non-empty, since charAt(0) is read first.
	 */
	public static CssToken createString(CssToken previous, String value) {
		int start = 0;
		int length = value.length();
		int last = length - 1;
		boolean quoted = false;
		if (value.charAt(0) == '\'' || value.charAt(0) == '"') {
			start = 1;
			length -= start;
			quoted = true;
		}

		if (value.charAt(last) == '\'' || value.charAt(last) == '"') {
			length = last - start;
			quoted = true;
		}

		if (quoted) {
			// Both paths produce a QuotedStringValue, so unquoted text is still typed STRING.
			return new QuotedStringValue(previous, StringUtils.substring(value, start, length));
		}

		return new QuotedStringValue(previous, value);
	}

	public static CssToken createIdentifier(CssToken previous, String value) {
		return new IdentifierValue(previous, value);
	}

	public static CssToken createInteger(CssToken previous, int value) {
		return new IntegerValue(previous, value);
	}

	public static CssToken createText(CssToken previous, short unitType, String unitText) {
		return new TextValue(unitType, unitText, previous);
	}

	public static CssToken createFloat(CssToken previous, short unitType, float dimension) {
		return new FloatValue(unitType, dimension, previous);
	}

	public static CssToken createCounter(CssToken previous, String name, CssToken argument) {
		return new CounterValue(previous, name, argument);
	}

	public static CssToken createFunction(CssToken previous, short unitType, CssToken value) {
		return new FunctionValue(previous, unitType, value);
	}

	public static CssToken createSpaceList(CssToken previous, Token token) {
		// Splits the token text on spaces and drops the first piece before rejoining the rest with
		// single spaces, so a token "a b c" yields SPACE_LIST text "b c".
		List<String> values = new List<String>(ArrayFactory.toEnumerable(
				StringUtils.split(token.getText(), new char[]{' '}, (short) 1)));
		values.removeAt(0);

		return new TextValue(SPACE_LIST, StringUtils.join(" ", values.toArray(new String[0])), previous);
	}

	public static CssToken createHexColor(CssToken previous, Token token) {
		int red;
		int green;
		int blue;

		String colorValue = token.getText();
		CssToken value;
		// Counts the digits after the leading character, so "#f0a" gives 3 and "#1a2b3c" gives 6;
		// any other count throws invalidColor.
		switch (colorValue.length() - 1) {
			case 3:
				char r = CharConverter.toLower(colorValue.charAt(1));
				char g = CharConverter.toLower(colorValue.charAt(2));
				char b = CharConverter.toLower(colorValue.charAt(3));
				if (CssErrors.isHexDigit(r) && CssErrors.isHexDigit(g) && CssErrors.isHexDigit(b)) {
					// The short form repeats each digit in both nibbles: for "#f0a", red is 15 |
					// 15 << 4 = 255, green is 0 and blue is 10 | 160 = 170.
					red = (CssErrors.hexValue(r)) | (CssErrors.hexValue(r) << 4);
					green = (CssErrors.hexValue(g)) | (CssErrors.hexValue(g) << 4);
					blue = (CssErrors.hexValue(b)) | (CssErrors.hexValue(b) << 4);
					// The nested calls build the chain red, green, blue, with each inner call
					// supplying the previous token of the next.
					value = createInteger(createInteger(createInteger(null, red), green), blue);
				} else {
					throw CssErrors.invalidColor(token);
				}
				break;

			case 6:
				char r0 = CharConverter.toLower(colorValue.charAt(1));
				char r1 = CharConverter.toLower(colorValue.charAt(2));
				char g0 = CharConverter.toLower(colorValue.charAt(3));
				char g1 = CharConverter.toLower(colorValue.charAt(4));
				char b0 = CharConverter.toLower(colorValue.charAt(5));
				char b1 = CharConverter.toLower(colorValue.charAt(6));

				if (CssErrors.isHexDigit(r0) && CssErrors.isHexDigit(r1) &&
						CssErrors.isHexDigit(g0) && CssErrors.isHexDigit(g1) &&
						CssErrors.isHexDigit(b0) && CssErrors.isHexDigit(b1)) {
					// In the long form the first digit of each pair is the high nibble, so
					// "#1a2b3c" gives red 1 << 4 | 10 = 26, green 43 and blue 60.
					red = (CssErrors.hexValue(r0) << 4) | (CssErrors.hexValue(r1));
					green = (CssErrors.hexValue(g0) << 4) | (CssErrors.hexValue(g1));
					blue = (CssErrors.hexValue(b0) << 4) | (CssErrors.hexValue(b1));

					value = createInteger(createInteger(createInteger(null, red), green), blue);
				} else {
					throw CssErrors.invalidColor(token);
				}
				break;
			default:
				throw CssErrors.invalidColor(token);
		}

		// value points at the blue token, so getRoot hands the function the red token as the head
		// of its argument chain. Only the function token is linked to previous.
		return CssValue.createFunction(previous, RGB_FUNCTION, value.getRoot());
	}

	public static CssToken createNumber(CssToken previous, Token token) {
		StyleScanner scanner = StyleScanner.create(token);
		// The first scanner token may be a sign; mul records it and the scanner advances to the
		// number itself.
		int token0 = scanner.nextToken();

		int mul = 1;
		switch (token0) {
			case OPERATOR_PLUS:
				mul = 1;
				token0 = scanner.nextToken();
				break;
			case OPERATOR_MINUS:
				mul = -1;
				token0 = scanner.nextToken();
				break;
		}

		switch (token0) {
			case INTEGER:
				long[] value = new long[1];
				// Integers are parsed as long so that values beyond int range can be clamped:
				// "-3000000000" becomes Integer.MIN_VALUE instead of wrapping.
				boolean isInt = LongConverter.tryParse(scanner.getToken(), value);
				long val = value[0];

				if (isInt) {
					val *= mul;
					if (val < Integer.MIN_VALUE) {
						return new IntegerValue(previous, Integer.MIN_VALUE);
					}
					if (val > Integer.MAX_VALUE) {
						return new IntegerValue(previous, Integer.MAX_VALUE);
					}
				}
				return new IntegerValue(previous, (int) val);
			case UNPARSED_DIMENSION:
				// Unparsed dimensions keep the scanner's token text as their unit, with a number
				// of 0.
				return new UnparsedDimensionValue(previous, 0, scanner.getToken());
		}
		// Every other token code becomes the FloatValue's unit type directly, so the scanner's
		// codes must match this class's unit constants. The parsed float is multiplied by the
		// sign.
		float result = FloatConverter.parse(scanner.getToken(), StyleResolver.FORMAT_PROVIDER) * mul;
		return new FloatValue((short) token0, result, previous);
	}

	public static CssToken createUri(CssToken previous, Token token) {
		// Takes the text after the first '(' and stops one character before the end, so
		// "url(x.png)" gives start 4 and length 10 - 1 - 4 = 5, i.e. "x.png". Quotes and
		// whitespace around it are then trimmed, and the rest is split on '%'.
		int start = StringUtils.indexOf(token.getText(), '(') + 1;
		String[] encoded = StringUtils.splitOn(
				StringUtils.trim(StringUtils.substring(token.getText(), start, token.getText().length() - 1 - start),
						'\'', '"', '\t', '\n', '\f', '\r', ' '), '%');

		// The part before the first '%' is copied unchanged.
		TextBuilder builder = new TextBuilder(encoded[0]);

		// Decode %XX escapes; anything that is not a valid hex pair is kept as is.
		for (int i = 1; i < encoded.length; i++) {
			// Each later part began right after a '%'. A part shorter than two characters cannot
			// hold a code, so the '%' is put back.
			if (encoded[i].length() >= 2) {
				String code = StringUtils.substring(encoded[i], 0, 2);
				int[] intHolder = new int[]{0};
				boolean isInt = IntFormatter.tryParse(code, 515,
						StyleResolver.FORMAT_PROVIDER, intHolder);
				int num = intHolder[0];
				if (isInt) {
					// For "a%20b" the parts are "a" and "20b": 20 parses to 32, so a space is
					// appended followed by "b", giving "a b".
					builder.appendFormat("{0}{1}", new Object[]{(char) num, StringUtils.substringFrom(encoded[i], 2)});
				} else {
					// A failed parse restores the '%' and keeps the whole part.
					builder.appendFormat("%{0}", new Object[]{encoded[i]});
				}
			} else {
				builder.appendFormat("%{0}", new Object[]{encoded[i]});
			}
		}

		String value = builder.toString();
		// Backslash escapes are undone after percent decoding, so a backslash that came from a
		// percent code is also treated as an escape.
		if (StringUtils.indexOf(value, '\\') != -1) {
			// Each match is replaced by unescape, so "a\ b" becomes "a b".
			value = ESCAPE_PATTERN.replace(value, new MatchEvaluator() {
				@Override
				public String evaluate(Match match) {
					return unescape(match);
				}
			});
		}

		return new UriValue(previous, value);
	}

	public static IGenericList<CssToken> toList(CssToken value) {
		List<CssToken> result = new List<CssToken>();
		CssToken current = value;
		do {
			CssValue item = (CssValue) current;
			// The next link is read before unlinking; clearing item.next first would end the loop
			// after one token.
			CssToken next = current.getNext();
			// Cutting both links leaves each collected token standalone, with null getNext and
			// getPrevious. Tokens before the start are cut off but not collected. value must be
			// non-null, because the body runs once before any check.
			if (item.previous != null) {
				((CssValue) item.previous).next = null;
				item.previous = null;
			}

			if (item.next != null) {
				((CssValue) item.next).previous = null;
				item.next = null;
			}

			result.addItem(current);
			current = next;
		} while (current != null);
		return result;
	}

	public static CssToken fromList(IGenericList<CssToken> list) {
		IGenericEnumerator<CssToken> enumerator = list.iterator();
		// An empty list has no chain to link, so it throws.
		if (!enumerator.hasNext()) {
			throw new ArgumentOutOfRangeException("Parameter name: index");
		}
		CssValue startItem = (CssValue) enumerator.next();

		while (enumerator.hasNext()) {
			CssValue nextItem = (CssValue) enumerator.next();
			// Links each token to the one before it in list order, overwriting whatever links it
			// had.
			nextItem.previous = startItem;
			startItem.next = nextItem;
			startItem = nextItem;
		}
		// Returns the last token, not the first; getRoot on the result reaches the head.
		return startItem;
	}

	private static String unescape(Match match) {
		// Drops the leading backslash of the match and keeps the escaped character.
		String value = match.toString();
		return StringUtils.substringFrom(value, 1);
	}

	/**
	 * These codes double as scanner token kinds in createNumber and as the unit type stored in
	 * each token; getUnitText and FunctionValue.getFunctionName switch on them.
	 */
	public static final short UNDEFINED_TYPE = -1;
	public static final short OPERATOR_NONE = 0;
	public static final short OPERATOR_PLUS = 1;
	public static final short OPERATOR_MINUS = 2;
	public static final short OPERATOR_COMMA = 4;
	public static final short REAL = 12;
	public static final short INTEGER = 13;
	public static final short NUMBER = 14;
	public static final short EM = 15;
	public static final short EX = 16;
	public static final short PIXEL = 17;
	public static final short INCH = 18;
	public static final short CENTIMETER = 19;
	public static final short MILLIMETER = 20;
	public static final short POINT = 21;
	public static final short PICA = 22;
	public static final short PERCENTAGE = 23;
	public static final short URI = 24;
	public static final short COUNTER_FUNCTION = 25;
	public static final short COUNTERS_FUNCTION = 26;
	public static final short RGB_FUNCTION = 27;
	public static final short DEGREE = 28;
	public static final short GRADIAN = 29;
	public static final short RADIAN = 30;
	public static final short MILLISECOND = 31;
	public static final short SECOND = 32;
	public static final short HERTZ = 33;
	public static final short KILOHERTZ = 34;
	public static final short IDENTIFIER = 35;
	public static final short STRING = 36;
	public static final short RECT_FUNCTION = 38;
	public static final short COUNTER = 41;
	public static final short UNPARSED_DIMENSION = 42;
	public static final short HASH = 43;
	public static final short UNICODE_RANGE = 44;
	public static final short ATTRIBUTE = 45;
	public static final short FUNCTION_CALL = 46;
	public static final short SPACE_LIST = 47;
	public static final short SLASH = 48;
	public static final short END = 49;

	/**
	 * Suffixes that getUnitText returns for the matching unit codes.
	 */
	public static final String CM_SUFFIX = "cm";
	public static final String DEG_SUFFIX = "deg";
	public static final String EM_SUFFIX = "em";
	public static final String EX_SUFFIX = "ex";
	public static final String GRAD_SUFFIX = "grad";
	public static final String HZ_SUFFIX = "Hz";
	public static final String IN_SUFFIX = "in";
	public static final String KHZ_SUFFIX = "kHz";
	public static final String MM_SUFFIX = "mm";
	public static final String MS_SUFFIX = "ms";
	public static final String PERCENT_SUFFIX = "%";
	public static final String PC_SUFFIX = "pc";
	public static final String PX_SUFFIX = "px";
	public static final String PT_SUFFIX = "pt";
	public static final String RAD_SUFFIX = "rad";
	public static final String EMPTY_STRING = "";
	public static final String S_SUFFIX = "s";
	public static final String DPI_SUFFIX = "dpi";
	public static final String DPCM_SUFFIX = "dpcm";
	public static final String DPPX_SUFFIX = "dppx";

	/**
	 * Matches a backslash followed by a parenthesis, tab, newline, form feed, carriage return,
	 * space or either quote; other backslash sequences are left as they are.
	 */
	private static final Regex ESCAPE_PATTERN = new Regex("\\\\[\\(\\)\\t\\n\\f\\r '\\\"]");

	static class UriValue extends CssValue {
		private final String uri;

		public UriValue(CssToken previous, String uri) {
			super(URI, previous);
			this.uri = uri;
		}

		@Override
		public String getStringValue() {
			return uri;
		}

		@Override
		public String toString() {
			// Wraps the decoded text as it is, without putting escapes back.
			return StringUtils.concat(new String[]{"uri(", uri, ")"});
		}
	}

	static class QuotedStringValue extends CssValue {
		private final String text;

		public QuotedStringValue(CssToken previous, String text) {
			super(STRING, previous);
			this.text = text;
		}

		@Override
		public String getStringValue() {
			return text;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	static class IntegerValue extends CssValue {
		private final int number;

		public IntegerValue(CssToken previous, int number) {
			super(INTEGER, previous);
			this.number = number;
		}

		@Override
		public int getInteger() {
			return number;
		}

		/**
		 * Widens the stored int, so an integer token also answers getFloat.
		 */
		@Override
		public float getFloat() {
			return number;
		}

		@Override
		public String toString() {
			return IntFormatter.toString(number);
		}
	}

	static class UnparsedDimensionValue extends CssValue {
		private final float number;
		private final String unit;

		public UnparsedDimensionValue(CssToken previous, float number, String unit) {
			super(UNPARSED_DIMENSION, previous);
			this.number = number;
			this.unit = unit;
		}

		@Override
		public float getFloat() {
			return number;
		}

		/**
		 * Returns the raw unit text kept from the scanner instead of a suffix looked up by code.
		 */
		@Override
		public String getUnitText() {
			return unit;
		}
	}

	static class FloatValue extends CssValue {
		private final float number;

		public FloatValue(short unitType, float number, CssToken previous) {
			super(unitType, previous);
			this.number = number;
		}

		@Override
		public float getFloat() {
			return number;
		}

		@Override
		public String toString() {
			return FloatConverter.toString(number);
		}
	}

	static class IdentifierValue extends CssValue {
		private final String text;

		public IdentifierValue(CssToken previous, String text) {
			super(IDENTIFIER, previous);
			this.text = text;
		}

		@Override
		public String getStringValue() {
			return text;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	static class TextValue extends CssValue {
		private final String text;

		public TextValue(short unitType, String text, CssToken previous) {
			super(unitType, previous);
			this.text = text;
		}

		@Override
		public String getStringValue() {
			// A null text falls back to the base getter, which throws.
			if (text != null) {
				return text;
			}
			return super.getStringValue();
		}
	}

	/**
	 * Typed COUNTER; getFunctionName and getArgument return its name and argument chain.
	 */
	static class CounterValue extends CssValue {
		private final String name;
		private final CssToken value;

		public CounterValue(CssToken previous, String name, CssToken value) {
			super(COUNTER, previous);
			this.name = name;
			this.value = value;
		}

		@Override
		public String getFunctionName() {
			return name;
		}

		@Override
		public CssToken getArgument() {
			return value;
		}
	}

	private static class FunctionValue extends CssValue {
		private final CssToken argument;

		public FunctionValue(CssToken previous, short unitType, CssToken argument) {
			super(unitType, previous);
			this.argument = argument;
		}

		@Override
		public CssToken getArgument() {
			return argument;
		}

		@Override
		public String getFunctionName() {
			// Only rect, rgb, counter and counters have names; any other code reaches the base
			// method and throws.
			switch (getUnitType()) {
				case RECT_FUNCTION:
					return RECT_KEYWORD;
				case RGB_FUNCTION:
					return RGB_KEYWORD;
				case COUNTER_FUNCTION:
					return COUNTER_KEYWORD;
				case COUNTERS_FUNCTION:
					return COUNTERS_KEYWORD;
			}

			return super.getFunctionName();
		}

		@Override
		public String toString() {
			// Prints only the name and empty parentheses, so an rgb token shows as "rgb()"
			// whatever its arguments are.
			TextBuilder builder = new TextBuilder();
			builder.append(getFunctionName());
			builder.append("()");

			return builder.toString();
		}
	}

	public static final String RGB_KEYWORD = "rgb";
	public static final String RECT_KEYWORD = "rect";
	public static final String COUNTER_KEYWORD = "counter";
	public static final String COUNTERS_KEYWORD = "counters";
}
