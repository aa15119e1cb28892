package com.aspose.slides.ms.System;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.buffers2.NumberFormatter;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.globalization.NumberFormatInfo;
import com.aspose.slides.internal.text3.StringAccumulator;

public final class ArcPathBuilder {
	/**
	 * Returns empty for null; otherwise a new String built from the value's toString(), so the
	 * result is a distinct instance from the one toString() returned.
	 */
	public static String stringOf(Object value) {
		if (value == null) {
			return empty;
		} else if (value.getClass() == Byte.TYPE) {
			return stringOf((Byte) value);
		}
		return new String(value.toString());
	}

	/**
	 * Builds a string from length chars of value starting at startIndex; the checks run in the
	 * order length, startIndex, null array, range, so a negative length is reported even when
	 * value is null.
	 */
	public static String fromChars(char[] value, int startIndex, int length) {
		if (length < 0) {
			throw new ArgumentOutOfRangeException("length");
		}
		if (startIndex < 0) {
			throw new ArgumentOutOfRangeException("startIndex");
		}
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		// The sum is taken in long so a large startIndex plus length cannot wrap to a negative int
		// and slip past the bound; startIndex 2 with length Integer.MAX_VALUE gives 2147483649,
		// which exceeds any array length.
		if ((long) startIndex + (long) length > value.length) {
			throw new ArgumentOutOfRangeException("startIndex");
		}
		return new String(value, startIndex, length);
	}

	/**
	 * A null array gives the empty string rather than an exception, unlike fromChars.
	 */
	public static String fromCharArray(char[] value) {
		if (value == null) {
			return empty;
		}
		return new String(value);
	}

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * Fills a new array with count copies of c; count 0 short-cuts to the empty literal and a
	 * negative count throws before any allocation.
	 */
	public static String repeatChar(char c, int count) {
		if (count < 0) {
			throw new ArgumentOutOfRangeException("count");
		}
		if (count == 0) {
			return "";
		}
		char[] chars = new char[count];
		for (int i = 0; i < count; i++) {
			chars[i] = c;
		}
		return new String(chars);
	}

	/**
	 * Deletes count chars beginning at startIndex from a StringBuilder copy, leaving s untouched;
	 * for "hello", 1, 3 the chars "ell" go and "ho" is returned.
	 */
	public static String removeRange(String s, int startIndex, int count) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (startIndex < 0) {
			throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
		}
		// Written as startIndex > length - count rather than startIndex + count > length so the
		// sum cannot overflow; both operands are already known to be non-negative here.
		if (startIndex > s.length() - count) {
			throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
		}
		return new StringBuilder(s).delete(startIndex, startIndex + count).toString();
	}

	/**
	 * Removes everything from startIndex to the end through removeRange; startIndex must be
	 * strictly less than the length, so passing s.length() throws instead of returning s
	 * unchanged.
	 */
	public static String removeFromIndex(String s, int startIndex) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (startIndex < 0) {
			throw new ArgumentOutOfRangeException("startIndex", "StartIndex can not be less than zero");
		}
		if (startIndex >= s.length()) {
			throw new ArgumentOutOfRangeException("startIndex", "StartIndex must be less than the length of the string");
		}
		return removeRange(s, startIndex, s.length() - startIndex);
	}

	public static String replaceChar(String s, char oldChar, char newChar) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return s.replace(oldChar, newChar);
	}

	/**
	 * Replaces every ordinal occurrence of oldValue; a null newValue is treated as empty so
	 * matches are deleted, and an empty s is returned as is once oldValue has been validated.
	 */
	public static String replaceString(String s, String oldValue, String newValue) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (oldValue == null) {
			throw new ArgumentNullException("oldValue");
		}
		if (oldValue.length() == 0) {
			throw new ArgumentException("oldValue is the empty string.");
		}
		if (s.length() == 0) {
			return s;
		}
		if (newValue == null) {
			newValue = empty;
		}
		return s.replace(oldValue, newValue);
	}

	/**
	 * Composite formatting with no provider; both null checks fire here, before formatInto repeats
	 * them.
	 */
	public static String format(String format, Object... args) {
		if (format == null) {
			throw new ArgumentNullException("format");
		}
		if (args == null) {
			throw new ArgumentNullException("args");
		}
		return formatWith((TriangleList) null, format, args);
	}

	/**
	 * Lets formatInto allocate the accumulator and turns its contents into the result string.
	 */
	public static String formatWith(TriangleList provider, String format, Object... args) {
		return formatInto((StringAccumulator) null, provider, format, args).toString();
	}

	// Expands composite format items of the form {index[,alignment][:format]}.
	public static StringAccumulator formatInto(StringAccumulator builder, TriangleList provider, String format,
			Object... args) {
		// With no provider a writable NumberFormatInfo is created for this call and used both to
		// look up a custom formatter and to format numbers.
		if (provider == null) {
			provider = NumberFormatInfo.createWritable();
		}
		if (format == null) {
			throw new ArgumentNullException("format");
		}
		if (args == null) {
			throw new ArgumentNullException("args");
		}

		// Without a supplied builder, capacity is the total length of the arguments plus the
		// format length, but only if every argument is a String; the scan stops at the first
		// non-String or null argument and a default-sized accumulator is used. For "{0}-{1}" with
		// "ab" and "cde" the capacity is 2 + 3 + 7 = 12.
		if (builder == null) {
			int totalLength = 0;
			int argIndex;

			for (argIndex = 0; argIndex < args.length; argIndex++) {
				String text = args[argIndex] instanceof String ? (String) args[argIndex] : null;
				if (text == null) {
					break;
				}
				totalLength += text.length();
			}

			if (argIndex == args.length) {
				builder = new StringAccumulator(totalLength + format.length());
			} else {
				builder = new StringAccumulator();
			}
		}

		int pos = 0;
		int start = 0;
		while (pos < format.length()) {
			// pos is advanced past ch here, so inside the branches pos already points after ch and
			// pos - start - 1 is the length of the literal run ending just before ch.
			char ch = format.charAt(pos++);

			int index;
			if (ch == '{') {
				builder.appendStringRange(format, start, pos - start - 1);
				// A doubled brace is an escaped literal: start is set to the second brace so it is
				// emitted with the next literal run, and pos skips it; "a{{b" produces "a{b".
				if (format.charAt(pos) == '{') {
					start = pos++;
				} else {
					int defaultIndex = 0;
					int defaultWidth = 0;
					int defaultAlign = 0;
					String initialFormat = null;
					// parseFormatItem returns several values, so each goes in and comes back
					// through a one-element array; posRef ends just after the item's closing
					// brace.
					int[] posRef = new int[]{pos};
					int[] indexRef = new int[]{0};
					int[] widthRef = new int[]{0};
					boolean[] leftAlignRef = new boolean[]{false};
					String[] formatRef = new String[]{initialFormat};
					parseFormatItem(format, posRef, indexRef, widthRef, leftAlignRef, formatRef);
					pos = posRef[0];
					index = indexRef[0];
					int width = widthRef[0];
					boolean leftAlign = leftAlignRef[0];
					String itemFormat = formatRef[0];
					// Negative indexes cannot reach this point because parseFormatItem rejects
					// them, so only indexes past the end of args are checked here.
					if (index >= args.length) {
						throw new FormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
					}

					Object arg = args[index];
					// The provider is asked for an EffectEntry formatter through the
					// interfaceBinding type token; when it supplies one, that formatter handles
					// every non-null argument and the numeric and Type3Font paths are skipped.
					EffectEntry formatter = null;
					if (provider != null) {
						formatter = (EffectEntry) provider
								.getFormat(interfaceBinding);
					}

					// The route is chosen in order: a null argument gives empty text, then the
					// provider's formatter, then NumberFormatter for the boxed types isNumeric
					// accepts, then the argument's own format method when it is a Type3Font, and
					// finally toString().
					String text;
					if (arg == null) {
						text = empty;
					} else if (formatter != null) {
						text = formatter.format(itemFormat, arg, provider);
					} else if (isNumeric(arg)) {
						text = NumberFormatter.formatNumber(arg, itemFormat, provider);
					} else if (arg instanceof Type3Font) {
						text = ((Type3Font) arg).format(itemFormat, provider);
					} else {
						text = arg.toString();
					}

					// A formatter or toString() may return null; it is emitted as empty text so
					// padding and appending still work.
					if (text == null) {
						text = empty;
					}

					// Padding uses spaces (char 32) only when the text is shorter than width;
					// longer text is never cut. Tracing "a{0,5}b" with "xy": width 5, text length
					// 2, so three spaces go before "xy" and the result is "a   xyb"; with "{0,-5}"
					// the spaces follow the text.
					if (width > text.length()) {
						int padChar = 32;
						int padCount = width - text.length();
						if (leftAlign) {
							builder.appendString(text);
							builder.appendRepeatedChar((char) padChar, padCount);
						} else {
							builder.appendRepeatedChar((char) padChar, padCount);
							builder.appendString(text);
						}
					} else {
						builder.appendString(text);
					}

					start = pos;
				}
			} else if (ch == '}' && pos < format.length() && format.charAt(pos) == '}') {
				builder.appendStringRange(format, start, pos - start - 1);
				start = pos++;
			} else if (ch == '}') {
				throw new FormatException("Input string was not in a correct format.");
			}
		}

		if (start < format.length()) {
			builder.appendStringRange(format, start, format.length() - start);
		}

		return builder;
	}

	// Parses one format item after its opening brace; results are returned through the one-element arrays.
	private static void parseFormatItem(String format, int[] pos, int[] index, int[] width, boolean[] leftAlign,
											String[] itemFormat) {
		// The grammar read is index digits, an optional comma with optional white space, an
		// optional minus for left alignment and width digits, an optional colon with format text
		// up to the next closing brace, then that brace. For "0,-8:N2}" the results are index 0,
		// width 8, leftAlign true, format "N2".
		int length = format.length();
		index[0] = parseIndex(format, pos);
		if (index[0] < 0) {
			throw new FormatException("Input string was not in a correct format.");
		}

		// Only white space between the comma and the minus sign or width digits is skipped; a
		// space before the comma or after the width makes the following checks fail.
		if (pos[0] < length && format.charAt(pos[0]) == ',') {
			for (pos[0]++; pos[0] < length && CharUtil.isWhiteSpace(format.charAt(pos[0])); pos[0]++) {
			}

			// This substring has length zero, so after a comma the format text starts empty and
			// the colon branch appends to it.
			itemFormat[0] = substring(format, pos[0], pos[0] - pos[0]);
			leftAlign[0] = pos[0] < length && format.charAt(pos[0]) == '-';
			if (leftAlign[0]) {
				pos[0]++;
			}

			width[0] = parseIndex(format, pos);
			if (width[0] < 0) {
				throw new FormatException("Input string was not in a correct format.");
			}
		} else {
			width[0] = 0;
			leftAlign[0] = false;
			itemFormat[0] = empty;
		}

		int formatStart;
		// The format section runs to the first closing brace, so format text cannot itself contain
		// one.
		if (pos[0] < length && format.charAt(pos[0]) == ':') {
			for (formatStart = ++pos[0]; pos[0] < length && format.charAt(pos[0]) != '}'; pos[0]++) {
			}

			itemFormat[0] = concat2(itemFormat[0], substring(format, formatStart, pos[0] - formatStart));
		} else {
			// With no colon the item format is null rather than empty, and that null is what the
			// formatters receive.
			itemFormat[0] = null;
		}

		// pos moves past the closing brace as part of the check, so the caller resumes right after
		// the item.
		if (pos[0] >= length || format.charAt(pos[0]++) != '}') {
			throw new FormatException("Input string was not in a correct format.");
		}
	}

	/**
	 * Reads a run of ASCII digits from pos[0] as a decimal number; for "12,5}" it returns 12 and
	 * leaves pos at the comma.
	 */
	private static int parseIndex(String format, int[] pos) {
		int i = pos[0];
		int value = 0;
		int length = format.length();

		while (i < length) {
			char ch = format.charAt(i);
			// 48 is the code of '0', so the loop stops at the first character outside '0' to '9'.
			if (ch < 48 || '9' < ch) {
				break;
			}

			value = value * 10 + ch - 48;
			i++;
		}

		// -1 is returned with pos unchanged when no digit was read or the digits run to the end of
		// the format string; the latter means the item has no closing brace, and callers turn -1
		// into a FormatException.
		if (i != pos[0] && i != length) {
			pos[0] = i;
			return value;
		}
		return -1;
	}

	/**
	 * Copies count chars from s into destination after checking every bound; the comparisons
	 * subtract count so index plus count cannot overflow.
	 */
	public static void getChars(String s, int sourceIndex, char[] destination, int destinationIndex, int count) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (destination == null) {
			throw new ArgumentNullException("destination");
		}
		if (sourceIndex < 0) {
			throw new ArgumentOutOfRangeException("sourceIndex", "Cannot be negative");
		}
		if (destinationIndex < 0) {
			throw new ArgumentOutOfRangeException("destinationIndex", "Cannot be negative.");
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
		}
		if (sourceIndex > s.length() - count) {
			throw new ArgumentOutOfRangeException("sourceIndex", "sourceIndex + count > Length");
		}
		if (destinationIndex > destination.length - count) {
			throw new ArgumentOutOfRangeException("destinationIndex", "destinationIndex + count > destination.Length");
		}
		s.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
	}

	/**
	 * Inserts value at startIndex, which may equal the length to append; an empty value returns s
	 * and an empty s returns value, both without building a new string.
	 */
	public static String insertAt(String s, int startIndex, String value) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		if (startIndex < 0 || startIndex > s.length()) {
			throw new ArgumentOutOfRangeException("startIndex",
					"Cannot be negative and must be less than or equal to length of string.");
		}
		if (value.length() == 0) {
			return s;
		}
		if (s.length() == 0) {
			return value;
		}

		return new StringBuilder(s).insert(startIndex, value).toString();
	}

	/**
	 * An empty s yields -1 at once; otherwise the search starts at index 0 through indexOfAnyFrom.
	 */
	public static int indexOfAny(String s, char[] anyOf) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (anyOf == null) {
			throw new ArgumentNullException();
		}
		if (s.length() == 0) {
			return -1;
		}
		return indexOfAnyFrom(s, anyOf, 0);
	}

	/**
	 * Searches from startIndex to the end; startIndex equal to the length is accepted, and an
	 * empty anyOf yields -1 without scanning.
	 */
	public static int indexOfAnyFrom(String s, char[] anyOf, int startIndex) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (anyOf == null) {
			throw new ArgumentNullException();
		}
		if (startIndex < 0 || startIndex > s.length()) {
			throw new ArgumentOutOfRangeException();
		}
		if (isNullOrEmpty(s) || anyOf == null || anyOf.length == 0) {
			return -1;
		}
		if (startIndex > s.length()) {
			return -1;
		}
		return indexOfAnyIn(s, anyOf, startIndex, s.length() - startIndex);
	}

	/**
	 * Scans positions startIndex to startIndex + count - 1 in order and, at each, tests the set
	 * members in order, returning the first matching position.
	 */
	public static int indexOfAnyIn(String s, char[] anyOf, int startIndex, int count) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (anyOf == null) {
			throw new ArgumentNullException();
		}
		if (startIndex < 0 || startIndex > s.length()) {
			throw new ArgumentOutOfRangeException();
		}
		if (count < 0 || startIndex > s.length() - count) {
			throw new ArgumentOutOfRangeException("count",
					"Count cannot be negative, and startIndex + count must be less than length of the string.");
		}

		// last and lastAny are the final positions of the window and of anyOf, where no following
		// char exists for the surrogate pair check.
		int end = startIndex + count;
		int last = end - 1;
		int anyCount = anyOf.length;
		int lastAny = anyCount - 1;

		int i;
		char ch;
		int j;
		for (i = startIndex; i < end; i++) {
			ch = s.charAt(i);

			for (j = 0; j < anyCount; j++) {
				if (anyOf[j] == ch) {
					// A high surrogate in the set only matches together with the following low surrogate.
					if (i < last && j < lastAny && Character.isHighSurrogate(ch)) {
						// For anyOf {U+D83D, U+DE00} a high surrogate at i counts only if s at i +
						// 1 is U+DE00; otherwise the scan moves on. A high surrogate at the
						// window's last char or the set's last slot matches alone.
						char next = anyOf[j + 1];
						if (next == s.charAt(i + 1)) {
							return i;
						}
					} else {
						return i;
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Scans from the last char backwards and returns the first position whose char is in anyOf; an
	 * empty anyOf gives -1.
	 */
	public static int lastIndexOfAny(String s, char[] anyOf) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (anyOf == null) {
			throw new ArgumentNullException();
		}
		if (s.length() == 0) {
			return -1;
		}

		for (int i = s.length() - 1; i >= 0; i--) {
			for (int j = 0; j < anyOf.length; j++) {
				if (s.charAt(i) == anyOf[j]) {
					return i;
				}
			}
		}

		return -1;
	}

	public static String trim(String s) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return trimChars(s, whitespaceChars);
	}

	/**
	 * A null or empty chars set falls back to trim, which calls back here with whitespaceChars, so
	 * the recursion ends after one step.
	 */
	public static String trimChars(String s, char... chars) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (chars == null || chars.length == 0) {
			return trim(s);
		}
		if (s.length() == 0) {
			return empty;
		}

		int start = 0;
		int end = s.length();

		// Both scans share start < end, so a string made wholly of trimmed chars ends with start
		// == end and gives an empty string; for "--a-" with '-' start becomes 2, end 3, and "a" is
		// returned.
		while (start < end && containsChar(chars, s.charAt(start))) {
			start++;
		}

		while (start < end && containsChar(chars, s.charAt(end - 1))) {
			end--;
		}

		// s itself is returned when nothing was trimmed.
		return start > 0 || end < s.length() ? s.substring(start, end) : s;
	}

	public static String trimStart(String s, char... chars) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (s.length() == 0) {
			return empty;
		}

		int start = 0;
		int end = s.length();
		if (chars != null && chars.length != 0) {
			while (start < end && containsChar(chars, s.charAt(start))) {
				start++;
			}
		} else {
			// skipWhitespace returns the first non-white index, or the length when all of s is
			// white space, which gives an empty substring.
			start = skipWhitespace(s, 0, s.length(), 1);
		}

		return start > 0 ? s.substring(start) : s;
	}

	public static String trimEnd(String s, char... chars) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (s.length() == 0) {
			return empty;
		}

		int start = 0;
		int end = s.length();
		if (chars != null && chars.length != 0) {
			while (start < end && containsChar(chars, s.charAt(end - 1))) {
				end--;
			}
		} else {
			// Walking back from the last index to stop -1 gives the last non-white index, or -1
			// when all is white space; adding one makes it an exclusive end, so "ab  " gives end 2
			// and "   " gives 0.
			end = skipWhitespace(s, s.length() - 1, -1, -1);
			end++;
		}

		return end < s.length() ? s.substring(start, end) : s;
	}

	// Walks from index towards stop in the given step and returns the first non-whitespace position.
	private static int skipWhitespace(String s, int index, int stop, int step) {
		// Reaching stop ends the walk and returns stop itself, which callers read as all white
		// space.
		while (index != stop) {
			char ch = s.charAt(index);
			// These tests cover the same set as whitespaceChars: space and 9 to 13 below 133, and
			// the listed code points, including 8192 to 8203, above; any other char stops the
			// walk.
			if (ch < 133) {
				if (ch != 32 && (ch < 9 || ch > 13)) {
					return index;
				}
			} else if (ch != 160 && ch != '\uFEFF' && ch != 12288 && ch != 133 && ch != 5760 && ch != 8232
					&& ch != 8233 && (ch < 8192 || ch > 8203)) {
				return index;
			}

			index += step;
		}

		return index;
	}

	private static boolean containsChar(char[] chars, char c) {
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == c) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Joins every element with separator between them; a null separator means none, and a null
	 * element adds no text but keeps its separators, so ["a", null, "b"] with "," gives "a,,b".
	 */
	public static String join(String separator, String[] values) {
		if (values == null) {
			throw new ArgumentNullException("value");
		}
		if (separator == null) {
			separator = "";
		}
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		String[] array = values;
		int length = values.length;

		for (int i = 0; i < length; i++) {
			String part = array[i];
			if (first) {
				first = false;
			} else {
				builder.append(separator);
			}

			if (part != null) {
				builder.append(part);
			}
		}

		return builder.toString();
	}

	/**
	 * Joins count elements from startIndex; a null element or separator counts as empty.
	 */
	public static String joinRange(String separator, String[] values, int startIndex, int count) {
		if (values == null) {
			throw new ArgumentNullException("value");
		}
		if (startIndex < 0) {
			throw new ArgumentOutOfRangeException("startIndex", "< 0");
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException("count", "< 0");
		}
		if (startIndex > values.length - count) {
			throw new ArgumentOutOfRangeException("startIndex", "startIndex + count > value.length");
		} else if (startIndex == values.length) {
			return ArcPathBuilder.empty;
		} else {
			if (separator == null) {
				separator = ArcPathBuilder.empty;
			}

			String result = ArcPathBuilder.empty;
			boolean first = true;

			for (int i = startIndex; i < startIndex + count; i++) {
				String part = values[i];
				if (part == null) {
					part = ArcPathBuilder.empty;
				}

				if (first) {
					first = false;
					// The first part is copied rather than reused, and each later part is added
					// through a fresh concatAll of result, separator and part.
					result = copyString(part);
				} else {
					result = concatAll(new String[]{result, separator, part});
				}
			}

			return result;
		}
	}

	/**
	 * Splits on every occurrence of one char, keeping empty parts: "a,,b" gives ["a", "", "b"] and
	 * a trailing separator gives a trailing empty part. Positions are gathered first so parts is
	 * sized exactly to found + 1.
	 */
	public static String[] splitChar(String s, char separator) {
		if (s == null) {
			throw new NullReferenceException();
		} else {
			// One int per char is the most separators the string can hold.
			int[] positions = new int[s.length()];
			int found = 0;

			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == separator) {
					positions[found++] = i;
				}
			}

			String[] parts = new String[found + 1];
			if (found == 0) {
				parts[0] = s;
				return parts;
			} else {
				int partIndex = 0;
				int start = 0;

				for (int i = 0; i < found; i++) {
					int pos = positions[i];
					parts[partIndex++] = s.substring(start, pos);
					start = pos + 1;
				}

				parts[partIndex] = s.substring(start, s.length());
				return parts;
			}
		}
	}

	/**
	 * A null separator set makes splitCharsInternal split on whitespaceChars.
	 */
	public static String[] splitWhitespace(String s) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return splitChars(s, (char[]) null);
	}

	public static String[] splitLimit(String s, String[] separators, int options) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return splitWithOptions(s, separators, Integer.MAX_VALUE, options);
	}

	/**
	 * options must be 0 or 1, where 1 drops empty parts; count caps the number of parts, the last
	 * one holding the unsplit remainder.
	 */
	public static String[] splitWithOptions(String s, String[] separators, int count, int options) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (count < 0) {
			throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
		} else if (options != 0 && options != 1) {
			throw new ArgumentException(concatObjects("Illegal enum value: ", options, "."));
		} else if (count <= 1) {
			return count == 0 ? new String[0] : new String[]{s};
		} else {
			boolean removeEmpty = (options & 1) != 0;
			// A null or empty separator array falls through to white-space char splitting; null or
			// empty entries inside a non-empty array are skipped in the search.
			if (separators != null && separators.length != 0) {
				if (s.length() == 0 && removeEmpty) {
					return new String[0];
				} else {
					List parts = new List();
					int pos = 0;
					int matches = 0;

					while (pos < s.length()) {
						int matchIndex = -1;
						int matchPos = Integer.MAX_VALUE;

						// Find the earliest occurrence of any separator.
						for (int i = 0; i < separators.length; i++) {
							String separator = separators[i];
							if (separator != null && separator.length() != 0) {
								// Each separator is searched over the rest of s with comparison
								// code 4 of indexOfRangeWithComparison.
								int found = indexOfRangeWithComparison(s, separator, pos, s.length() - pos,
										(short) 4);
								// The strict less-than keeps the earliest hit and, on a tie, the
								// separator listed first; "a--b" with {"-", "--"} takes "-" and
								// yields ["a", "", "b"].
								if (found >= 0 && found < matchPos) {
									matchIndex = i;
									matchPos = found;
								}
							}
						}

						if (matchIndex == -1) {
							break;
						}

						// An empty part, from a separator right at pos, is skipped when empties
						// are removed, but the separator still counts as a match.
						if (matchPos != pos || !removeEmpty) {
							// Once count - 1 parts are held the loop stops before this match, so
							// the remainder from pos, separator included, becomes the last part:
							// "a,b,c" on "," with count 2 gives ["a", "b,c"].
							if (parts.size() == count - 1) {
								break;
							}

							parts.addItem(substring(s, pos, matchPos - pos));
						}

						pos = matchPos + separators[matchIndex].length();
						matches++;
					}

					// With no separator found, s is the single part.
					if (matches == 0) {
						return new String[]{s};
					} else if (removeEmpty && matches != 0 && pos == s.length() && parts.size() == 0) {
						return new String[0];
					} else {
						// The tail after the last separator is added unless it is empty and
						// empties are dropped; "a--b-" on {"--", "-"} gives ["a", "b", ""], or
						// ["a", "b"] with option 1.
						if (!removeEmpty || pos != s.length()) {
							parts.addItem(substringFrom(s, pos));
						}

						return (String[]) parts.toArray(new String[0]);
					}
				}
			} else {
				return splitCharsInternal(s, (char[]) null, count, removeEmpty);
			}
		}
	}

	/**
	 * Splits on any of the given chars, or on white space when none are given, with no limit and
	 * empty parts kept.
	 */
	public static String[] splitChars(String s, char... separators) {
		if (s == null) {
			throw new NullReferenceException();
		} else {
			return splitCharsWithOptions(s, separators, Integer.MAX_VALUE, 0);
		}
	}

	/**
	 * Same option rules as splitWithOptions; an empty s with option 1 gives no parts even when
	 * count is 1.
	 */
	public static String[] splitCharsWithOptions(String s, char[] separators, int count, int options) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (count < 0) {
			throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
		} else if (options != 0 && options != 1) {
			throw new ArgumentException(concatObjects("Illegal enum value: ", options, "."));
		} else if (s.length() == 0 && (options & 1) != 0) {
			return new String[0];
		} else {
			return count <= 1 ? (count == 0 ? new String[0] : new String[]{s})
					: splitCharsInternal(s, separators, count, options != 0);
		}
	}

	/**
	 * Gathers separator positions, cuts up to the count limit, then either truncates to count
	 * parts or, when empties are removed, compacts the array and may split the last part again.
	 */
	private static String[] splitCharsInternal(String s, char[] separators, int count, boolean removeEmpty) {
		if (separators == null || separators.length == 0) {
			separators = whitespaceChars;
		}

		// Positions come from one pass, each char counted once even if it appears several times in
		// separators.
		int[] positions = new int[s.length()];
		int found = 0;

		for (int i = 0; i < s.length(); i++) {
			for (int j = 0; j < separators.length; j++) {
				if (s.charAt(i) == separators[j]) {
					positions[found++] = i;
					break;
				}
			}
		}

		// When every char is a separator and empties are removed there can be no parts.
		if (found == s.length() && removeEmpty) {
			return new String[0];
		} else {
			int limit = found;
			// limit is the number of cuts considered; Integer.MAX_VALUE means no limit, so all
			// found positions are used.
			if (count != Integer.MAX_VALUE && count < found) {
				limit = count;
			}

			String[] parts = new String[limit + 1];
			if (found == 0) {
				parts[0] = s;
				return parts;
			} else {
				int partIndex = 0;
				int start = 0;

				String part;
				for (int i = 0; i < limit; i++) {
					// At most count - 1 cuts are made so the last slot can take the remainder.
					if (count != Integer.MAX_VALUE && i >= count - 1) {
						break;
					}

					int pos = positions[i];
					part = s.substring(start, pos);
					if (!part.equals(empty) || !removeEmpty) {
						parts[partIndex++] = part;
					}

					start = pos + 1;
				}

				// The remainder after the last cut; when non-empty, leading separator chars are
				// stripped from it by trimTrailingChars.
				part = s.substring(start, s.length());
				if (!removeEmpty || !part.equals(empty)) {
					if (part.length() > 0) {
						part = trimTrailingChars(part, separators);
					}

					parts[partIndex] = part;
				}

				// When the count limit cut the loop short, a null slot is left past the remainder,
				// so only the first count entries are returned.
				if (parts.length > count && !removeEmpty) {
					String[] limited = new String[count];
					ArrayHolder.copyArray(parts, 0, limited, 0, count);
					return limited;
				} else if (removeEmpty) {
					int kept = 0;
					int index = 0;
					int[] keptIndexes = new int[parts.length];
					String[] array = parts;
					int length = parts.length;

					for (int i = 0; i < length; i++) {
						String item = array[i];
						if (item != null && !item.equals(empty)) {
							keptIndexes[kept++] = index;
						}

						index++;
					}

					if (kept > 0) {
						String[] result = new String[kept];

						for (int i = 0; i < kept; i++) {
							result[i] = parts[keptIndexes[i]];
						}

						// If fewer than count parts survived and the last still holds a separator,
						// it is split again with the remaining count and the pieces replace it.
						if (kept < count && indexOfAny(result[kept - 1], separators) != -1) {
							if (kept == 1) {
								return splitCharsInternal(result[kept - 1], separators, count, removeEmpty);
							} else {
								String[] rest = splitCharsInternal(result[kept - 1], separators, count - kept,
										removeEmpty);

								String[] merged = new String[kept - 1 + rest.length];
								ArrayHolder.copyArray(result, 0, merged, 0, kept - 1);
								for (int i = 0; i < rest.length; i++) {
									merged[kept - 1 + i] = rest[i];
								}

								return merged;
							}
						} else {
							return result;
						}
					} else {
						return new String[0];
					}
				} else {
					return parts;
				}
			}
		}
	}

	// Drops characters from the front while the string starts with one of the given characters.
	private static String trimTrailingChars(String s, char[] chars) {
		String result;
		// With separators {',', ' '}, ", ,x" becomes "x"; a string made only of separators shrinks
		// to empty, where indexOfAny returns -1 and the loop stops.
		for (result = s; indexOfAny(result, chars) == 0; result = substringFrom(result, 1)) {
		}

		return result;
	}

	/**
	 * The short options are passed on as an int, so only 0 and 1 pass splitCharsWithOptions'
	 * check.
	 */
	public static String[] splitCharsOptions(String s, char[] separators, short options) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return splitCharsWithOptions(s, separators, Integer.MAX_VALUE, options);
	}

	/**
	 * Null operands count as empty, so concat2(null, null) is the empty string.
	 */
	public static String concat2(String first, String second) {
		if (first == null) {
			first = "";
		}

		if (second == null) {
			second = "";
		}

		return first + second;
	}

	public static String appendChar(String s, char c) {
		if (s == null) {
			s = "";
		}

		return s + c;
	}

	public static String appendInt(String s, int value) {
		if (s == null) {
			s = "";
		}

		return s + value;
	}

	/**
	 * A null s becomes empty; a null value is rendered as "null" by Java string concatenation.
	 */
	public static String appendObject(String s, Object value) {
		if (s == null) {
			s = "";
		}

		return s + value;
	}

	public static String toLowerInvariant(String s) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return toLowerWith(s, DefaultFormat.invariantCulture());
	}

	/**
	 * Returns whether s ends with value under the current culture's compare info with option value
	 * 0, the same call as code 0 of equalsComparison.
	 */
	public static boolean equalsCulture(String s, String value) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (value == null) {
			throw new ArgumentNullException("value");
		} else {
			return DefaultFormat.currentCulture().getCompareInfo().isSuffix(s, value, 0L);
		}
	}

	/**
	 * The result comes from isSuffix, whether s ends with value. Codes 0 and 1 use the current
	 * culture with options 0 and 1, 2 and 3 the invariant culture with the same options, 4 and 5
	 * the current culture with two further option values; other codes throw.
	 */
	public static boolean equalsComparison(String s, String value, short comparison) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (value == null) {
			throw new ArgumentNullException("value");
		} else {
			switch (comparison) {
				case 0:
					return DefaultFormat.currentCulture().getCompareInfo().isSuffix(s, value, 0L);
				case 1:
					return DefaultFormat.currentCulture().getCompareInfo().isSuffix(s, value, 1L);
				case 2:
					return DefaultFormat.invariantCulture().getCompareInfo().isSuffix(s, value, 0L);
				case 3:
					return DefaultFormat.invariantCulture().getCompareInfo().isSuffix(s, value, 1L);
				case 4:
					return DefaultFormat.currentCulture().getCompareInfo().isSuffix(s, value, 1073741824L);
				case 5:
					return DefaultFormat.currentCulture().getCompareInfo().isSuffix(s, value, 268435456L);
				default:
					String message = format("Invalid value '{0}' for StringComparison", comparison);
					throw new ArgumentException(message, "comparisonType");
			}
		}
	}

	/**
	 * Tests whether s begins with value through isPrefix, mapping comparison codes to culture and
	 * option value exactly as equalsComparison does.
	 */
	public static boolean startsWithComparison(String s, String value, short comparison) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (value == null) {
			throw new ArgumentNullException("value");
		} else {
			switch (comparison) {
				case 0:
					return DefaultFormat.currentCulture().getCompareInfo().isPrefix(s, value, 0L);
				case 1:
					return DefaultFormat.currentCulture().getCompareInfo().isPrefix(s, value, 1L);
				case 2:
					return DefaultFormat.invariantCulture().getCompareInfo().isPrefix(s, value, 0L);
				case 3:
					return DefaultFormat.invariantCulture().getCompareInfo().isPrefix(s, value, 1L);
				case 4:
					return DefaultFormat.currentCulture().getCompareInfo().isPrefix(s, value, 1073741824L);
				case 5:
					return DefaultFormat.currentCulture().getCompareInfo().isPrefix(s, value, 268435456L);
				default:
					throw new ArgumentException(
							format("Invalid value '{0}' for StringComparison", comparison),
							"comparisonType");
			}
		}
	}

	/**
	 * Prefix test with the current culture and option value 0, matching code 0 of
	 * startsWithComparison.
	 */
	public static boolean startsWithCulture(String s, String value) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (value == null) {
			throw new ArgumentNullException("value");
		} else {
			return DefaultFormat.currentCulture().getCompareInfo().isPrefix(s, value, 0L);
		}
	}

	public static String toLowerCulture(String s) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return toLowerWith(s, DefaultFormat.currentCulture());
	}

	/**
	 * The culture becomes a java.util.Locale through DefaultFormat.toLocale and is passed to
	 * String.toLowerCase, so casing follows that locale.
	 */
	public static String toLowerWith(String s, DefaultFormat culture) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (culture == null) {
			throw new ArgumentNullException("culture");
		} else {
			return s.toLowerCase(DefaultFormat.toLocale(culture));
		}
	}

	/**
	 * Builds count copies of c; a negative count throws IndexOutOfBoundsException, though both
	 * callers pass only positive counts.
	 */
	private static String padChars(int count, char c) throws IndexOutOfBoundsException {
		if (count < 0) {
			throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + count);
		} else {
			char[] chars = new char[count];

			for (int i = 0; i < chars.length; i++) {
				chars[i] = c;
			}

			return new String(chars);
		}
	}

	/**
	 * Appends copies of c until the length reaches totalWidth; a string already that long comes
	 * back unchanged. "ab", 5, '.' gives "ab...".
	 */
	public static String padRight(String s, int totalWidth, char c) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (totalWidth < 0) {
			throw new ArgumentOutOfRangeException("totalWidth", "< 0");
		} else if (s == null) {
			return null;
		} else {
			int padCount = totalWidth - s.length();
			if (padCount <= 0) {
				return s;
			} else {
				return s.concat(padChars(padCount, c));
			}
		}
	}

	public static String padRightSpaces(String s, int totalWidth) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return padRight(s, totalWidth, ' ');
	}

	/**
	 * Puts the padding before the text: "ab", 5, '0' gives "000ab".
	 */
	public static String padLeft(String s, int totalWidth, char c) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (totalWidth < 0) {
			throw new ArgumentOutOfRangeException("totalWidth", "< 0");
		} else if (s == null) {
			return null;
		} else {
			int padCount = totalWidth - s.length();
			if (padCount <= 0) {
				return s;
			} else {
				return padChars(padCount, c).concat(s);
			}
		}
	}

	/**
	 * Returns a new String instance holding the same chars; the null message names the parameter
	 * str.
	 */
	public static String copyString(String s) {
		if (s == null) {
			throw new ArgumentNullException("str");
		} else {
			int length = s.length();
			String copy = new String(s.toCharArray(), 0, length);
			return copy;
		}
	}

	/**
	 * startIndex is the last index and count the full length, so the backward window covers every
	 * char.
	 */
	public static int lastIndexOfString(String s, String value) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return lastIndexOfRange(s, value, s.length() - 1, s.length());
	}

	/**
	 * For an empty s an empty value matches at 0 and any other value gives -1; otherwise the whole
	 * string is searched backwards under the given code.
	 */
	public static int lastIndexOfWithComparison(String s, String value, short comparison) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (s.length() == 0) {
			return value.length() == 0 ? 0 : -1;
		} else {
			return lastIndexOfRangeWithComparison(s, value, s.length() - 1, s.length(), comparison);
		}
	}

	/**
	 * The window is the count chars ending at startIndex, indexes startIndex - count + 1 to
	 * startIndex; startIndex may be -1 or the length, and a window reaching below zero throws.
	 */
	public static int lastIndexOfRange(String s, String value, int startIndex, int count) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (value == null) {
			throw new ArgumentNullException("value");
		} else if (s.length() == 0) {
			return value.length() == 0 ? 0 : -1;
		} else if (startIndex >= -1 && startIndex <= s.length()) {
			if (count >= 0 && count <= s.length()) {
				if (startIndex - count + 1 < 0) {
					throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
				} else if (value.length() == 0) {
					return Math.min(s.length() - 1, startIndex);
				} else if (startIndex == 0 && s.length() == 0) {
					return -1;
				} else if (s.length() == 0 && value.length() > 0) {
					return -1;
				} else if (count == 0) {
					return -1;
				} else {
					// startIndex equal to the length is moved to the last char before the culture
					// search.
					if (startIndex == s.length()) {
						--startIndex;
					}

					return DefaultFormat.currentCulture().getCompareInfo().lastIndexOf(s, value, startIndex, count);
				}
			} else {
				throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
			}
		} else {
			throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");
		}
	}

	public static int lastIndexOfChar(String s, char c) {
		if (s == null) {
			throw new NullReferenceException();
		}
		if (s.length() == 0) {
			return -1;
		}
		return lastIndexOfCharRange(s, c, s.length() - 1, s.length());
	}

	/**
	 * A count of startIndex + 1 makes the window run from index 0 up to startIndex.
	 */
	public static int lastIndexOfCharAt(String s, char c, int startIndex) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return lastIndexOfCharRange(s, c, startIndex, startIndex + 1);
	}

	/**
	 * Unlike lastIndexOfRange, startIndex must be a valid index here; -1 or the length throws.
	 */
	public static int lastIndexOfCharRange(String s, char c, int startIndex, int count) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (s.length() == 0) {
			return -1;
		} else if (startIndex >= 0 && startIndex < s.length()) {
			if (count >= 0 && count <= s.length()) {
				if (startIndex - count + 1 < 0) {
					throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
				} else {
					// The window is cut out, searched backwards from its own last index, and the
					// hit shifted back by from. For "abcab", 'a', startIndex 3, count 3: from 1,
					// window "bca", hit 2, result 3.
					int from = startIndex - count + 1;
					int found = s.substring(from, startIndex + 1).lastIndexOf(c, count - 1);
					return found < 0 ? found : found + from;
				}
			} else {
				throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
			}
		} else {
			throw new ArgumentOutOfRangeException("startIndex", "< 0 || >= this.Length");
		}
	}

	/**
	 * Codes are checked before any bounds, then an empty value short-cuts to startIndex capped at
	 * the last index. Codes 0 and 1 use the current culture and 2 to 5 the invariant culture, each
	 * with its own option value.
	 */
	public static int lastIndexOfRangeWithComparison(String s, String value, int startIndex, int count,
			short comparison) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (value == null) {
			throw new ArgumentNullException("value");
		} else if (s.length() == 0) {
			return value.length() == 0 ? 0 : -1;
		} else if (comparison >= 0 && comparison <= 5) {
			if (value.length() == 0) {
				return Math.min(s.length() - 1, startIndex);
			} else if (startIndex >= 0 && startIndex <= s.length()) {
				// count must fit in the window ending at startIndex: startIndex 2 allows count up
				// to 3.
				if (count >= 0 && startIndex >= count - 1) {
					switch (comparison) {
						case 0:
							return DefaultFormat.currentCulture().getCompareInfo().lastIndexOfWithOptions(s, value,
									startIndex, count, 0L);
						case 1:
							return DefaultFormat.currentCulture().getCompareInfo().lastIndexOfWithOptions(s, value,
									startIndex, count, 1L);
						case 2:
							return DefaultFormat.invariantCulture().getCompareInfo().lastIndexOfWithOptions(s, value,
									startIndex, count, 0L);
						case 3:
							return DefaultFormat.invariantCulture().getCompareInfo().lastIndexOfWithOptions(s, value,
									startIndex, count, 1L);
						case 4:
							return DefaultFormat.invariantCulture().getCompareInfo().lastIndexOfWithOptions(s, value,
									startIndex, count, 1073741824L);
						case 5:
							return DefaultFormat.invariantCulture().getCompareInfo().lastIndexOfWithOptions(s, value,
									startIndex, count, 268435456L);
						default:
							String message = format("Invalid value '{0}' for StringComparison", comparison);
							throw new ArgumentException(message, "comparisonType");
					}
				} else {
					throw new ArgumentOutOfRangeException("count");
				}
			} else {
				throw new ArgumentOutOfRangeException("startIndex");
			}
		} else {
			throw new ArgumentException("comparisonType");
		}
	}

	/**
	 * The same reference, including two nulls, is equal; otherwise String.equals decides.
	 */
	public static boolean equalsString(String first, String second) {
		return first == second || first != null && first.equals(second);
	}

	public static boolean equalsObject(String s, Object value) {
		return s == value || s != null && s.equals(value);
	}

	/**
	 * The same reference or two nulls is equal, exactly one null is unequal without calling the
	 * comparer, and otherwise compareWithComparison must return 0.
	 */
	public static boolean equalsWithComparison(String first, String second, short comparison) {
		return first == second || first != null && second != null
				&& compareWithComparison(first, second, comparison) == 0;
	}

	public static int compareCulture(String first, String second) {
		return DefaultFormat.currentCulture().getCompareInfo().compare(first, second, 0L);
	}

	/**
	 * ignoreCase selects option value 1 instead of 0 for the current culture's compare.
	 */
	public static int compareIgnoreCase(String first, String second, boolean ignoreCase) {
		return DefaultFormat.currentCulture().getCompareInfo().compare(first, second, ignoreCase ? 1L : 0L);
	}

	public static int compareWithCulture(String first, String second, boolean ignoreCase, DefaultFormat culture) {
		if (culture == null) {
			throw new ArgumentNullException("culture");
		}
		return culture.getCompareInfo().compare(first, second, ignoreCase ? 1L : 0L);
	}

	public static int compareSubstring(String first, int firstIndex, String second, int secondIndex, int length) {
		return compareSubstringWithCulture(first, firstIndex, second, secondIndex, length, false,
				DefaultFormat.currentCulture());
	}

	/**
	 * Compares up to length chars of each string from its start index; a window running past a
	 * string's end is shortened to what is left, so the two sides may use different lengths.
	 */
	public static int compareSubstringWithCulture(String first, int firstIndex, String second, int secondIndex,
			int length, boolean ignoreCase, DefaultFormat culture) {
		if (culture == null) {
			throw new ArgumentNullException("culture");
		} else if (length == 0) {
			return 0;
		} else if (first == null) {
			return second == null ? 0 : -1;
		} else if (second == null) {
			return 1;
		} else if (firstIndex <= first.length() && secondIndex <= second.length() && firstIndex >= 0
				&& secondIndex >= 0 && length >= 0) {
			long options = ignoreCase ? 1L : 0L;
			int firstLength = length;
			int secondLength = length;
			if (length > first.length() - firstIndex) {
				firstLength = first.length() - firstIndex;
			}

			if (length > second.length() - secondIndex) {
				secondLength = second.length() - secondIndex;
			}

			return culture.getCompareInfo().compareRange(first, firstIndex, firstLength, second, secondIndex,
					secondLength, options);
		} else {
			throw new ArgumentException();
		}
	}

	/**
	 * Codes 0 to 3 pick culture and case option, 4 compares by char codes and 5 by
	 * compareToIgnoreCase; other codes throw.
	 */
	public static int compareWithComparison(String first, String second, short comparison) {
		switch (comparison) {
			case 0:
				return compareWithCulture(first, second, false, DefaultFormat.currentCulture());
			case 1:
				return compareWithCulture(first, second, true, DefaultFormat.currentCulture());
			case 2:
				return compareWithCulture(first, second, false, DefaultFormat.invariantCulture());
			case 3:
				return compareWithCulture(first, second, true, DefaultFormat.invariantCulture());
			case 4:
				return compareOrdinal(first, second);
			case 5:
				return compareIgnoreCaseOrdinal(first, second);
			default:
				String message = format("Invalid value '{0}' for StringComparison", comparison);
				throw new ArgumentException(message + "\r\nParameter name: comparisonType");
		}
	}

	/**
	 * Same code mapping as compareWithComparison, applied to substrings.
	 */
	public static int compareSubstringWithComparison(String first, int firstIndex, String second, int secondIndex,
			int length, short comparison) {
		switch (comparison) {
			case 0:
				return compareSubstringWithCulture(first, firstIndex, second, secondIndex, length, false,
						DefaultFormat.currentCulture());
			case 1:
				return compareSubstringWithCulture(first, firstIndex, second, secondIndex, length, true,
						DefaultFormat.currentCulture());
			case 2:
				return compareSubstringWithCulture(first, firstIndex, second, secondIndex, length, false,
						DefaultFormat.invariantCulture());
			case 3:
				return compareSubstringWithCulture(first, firstIndex, second, secondIndex, length, true,
						DefaultFormat.invariantCulture());
			case 4:
				return compareOrdinalSubstring(first, firstIndex, second, secondIndex, length);
			case 5:
				return compareSubstringIgnoreCase(first, firstIndex, second, secondIndex, length);
			default:
				String message = format("Invalid value '{0}' for StringComparison", comparison);
				throw new ArgumentException(message + "\r\nParameter name: comparisonType");
		}
	}

	/**
	 * null sorts first; for non-null strings String.compareTo returns the difference of the first
	 * differing chars or of the lengths, so "a" against "c" gives -2 and "ab" against "abcd" gives
	 * -2.
	 */
	public static int compareOrdinal(String first, String second) {
		if (first == null && second == null) {
			return 0;
		} else if (first == null) {
			return -1;
		} else {
			return second == null ? 1 : first.compareTo(second);
		}
	}

	/**
	 * Each side is cut to at most length chars from its index before the ordinal compare, as in
	 * compareSubstringWithCulture.
	 */
	public static int compareOrdinalSubstring(String first, int firstIndex, String second, int secondIndex,
			int length) {
		if (firstIndex <= first.length() && secondIndex <= second.length() && firstIndex >= 0 && secondIndex >= 0
				&& length >= 0) {
			return first.substring(firstIndex, Math.min(firstIndex + length, first.length())).compareTo(
					second.substring(secondIndex, Math.min(secondIndex + length, second.length())));
		} else {
			throw new ArgumentException();
		}
	}

	private static int compareIgnoreCaseOrdinal(String first, String second) {
		return first.compareToIgnoreCase(second);
	}

	/**
	 * Substring form of compareIgnoreCaseOrdinal, clipping each window at the string's end as
	 * compareOrdinalSubstring does.
	 */
	private static int compareSubstringIgnoreCase(String first, int firstIndex, String second, int secondIndex,
			int length) {
		if (firstIndex <= first.length() && secondIndex <= second.length() && firstIndex >= 0 && secondIndex >= 0
				&& length >= 0) {
			return first.substring(firstIndex, Math.min(firstIndex + length, first.length()))
					.compareToIgnoreCase(second.substring(secondIndex, Math.min(secondIndex + length, second.length())));
		} else {
			throw new ArgumentException();
		}
	}

	/**
	 * An empty value is found at 0 even in an empty s; otherwise the current culture searches the
	 * whole string with the option value that comparison code 4 also passes.
	 */
	public static int indexOfString(String s, String value) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (value == null) {
			throw new ArgumentNullException("value");
		} else if (value.length() == 0) {
			return 0;
		} else {
			return s.length() == 0
					? -1
					: DefaultFormat.currentCulture().getCompareInfo().indexOfWithOptions(s, value, 0,
					s.length(), 1073741824L);
		}
	}

	public static int indexOfFrom(String s, String value, int startIndex) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return indexOfStringRange(s, value, startIndex, s.length() - startIndex);
	}

	public static int indexOfChar(String s, char c) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return indexOfCharFrom(s, c, 0);
	}

	/**
	 * startIndex may equal the length, in which case nothing can match and -1 is returned.
	 */
	public static int indexOfCharFrom(String s, char c, int startIndex) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (startIndex < 0) {
			throw new ArgumentOutOfRangeException("startIndex", "< 0");
		} else if (startIndex > s.length()) {
			throw new ArgumentOutOfRangeException("startIndex", "startIndex > this.length");
		} else {
			return startIndex == 0 && s.length() == 0 || startIndex == s.length()
					? -1
					: s.indexOf(c, startIndex);
		}
	}

	/**
	 * String.indexOf searches to the end of s, so a hit at or past startIndex + count is
	 * discarded. For "abcabc", 'c', startIndex 3, count 2, the hit at 5 lies outside 3 to 4 and -1
	 * is returned.
	 */
	public static int indexOfCharRange(String s, char c, int startIndex, int count) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (startIndex >= 0 && startIndex <= s.length()) {
			if (count < 0) {
				throw new ArgumentOutOfRangeException("count", "< 0");
			} else if (startIndex > s.length() - count) {
				throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
			} else if ((startIndex != 0 || s.length() != 0) && startIndex != s.length() && count != 0) {
				int found = s.indexOf(c, startIndex);
				return found >= startIndex + count ? -1 : found;
			} else {
				return -1;
			}
		} else {
			throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be< 0");
		}
	}

	public static int indexOfWithComparison(String s, String value, short comparison) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return indexOfRangeWithComparison(s, value, 0, s.length(), comparison);
	}

	public static int indexOfFromWithComparison(String s, String value, int startIndex, short comparison) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return indexOfRangeWithComparison(s, value, startIndex, s.length() - startIndex, comparison);
	}

	/**
	 * No range checks are made here; codes 0 and 1 use the current culture and 2 to 5 the
	 * invariant culture, each with its own option value, and other codes throw.
	 */
	public static int indexOfRangeWithComparison(String s, String value, int startIndex, int count,
			short comparison) {
		if (s == null) {
			throw new NullReferenceException();
		} else {
			switch (comparison) {
				case 0:
					return DefaultFormat.currentCulture().getCompareInfo().indexOfWithOptions(s, value, startIndex,
							count, 0L);
				case 1:
					return DefaultFormat.currentCulture().getCompareInfo().indexOfWithOptions(s, value, startIndex,
							count, 1L);
				case 2:
					return DefaultFormat.invariantCulture().getCompareInfo().indexOfWithOptions(s, value, startIndex,
							count, 0L);
				case 3:
					return DefaultFormat.invariantCulture().getCompareInfo().indexOfWithOptions(s, value, startIndex,
							count, 1L);
				case 4:
					return DefaultFormat.invariantCulture().getCompareInfo().indexOfWithOptions(s, value, startIndex,
							count, 1073741824L);
				case 5:
					return DefaultFormat.invariantCulture().getCompareInfo().indexOfWithOptions(s, value, startIndex,
							count, 268435456L);
				default:
					String message = format("Invalid value '{0}' for StringComparison", comparison);
					throw new ArgumentException(message, "comparisonType");
			}
		}
	}

	/**
	 * After validating startIndex and the window, an empty value matches at startIndex and an
	 * empty window gives -1 before the current culture's compare info searches.
	 */
	public static int indexOfStringRange(String s, String value, int startIndex, int count) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (value == null) {
			throw new ArgumentNullException("value");
		} else if (startIndex >= 0 && startIndex <= s.length()) {
			if (count >= 0 && startIndex <= s.length() - count) {
				if (value.length() == 0) {
					return startIndex;
				} else if (startIndex == 0 && s.length() == 0) {
					return -1;
				} else if (count == 0) {
					return -1;
				} else {
					return DefaultFormat.currentCulture().getCompareInfo().indexOf(s, value,
							startIndex, count);
				}
			} else {
				throw new ArgumentOutOfRangeException("count", "Cannot be negative, and should point" +
						" to location in string.");
			}
		} else {
			throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative, and should n" +
					"ot exceed length of string.");
		}
	}

	/**
	 * Converts each element with toString(), turning null into the empty string.
	 */
	private static String[] toStrings(Object[] values) {
		String[] result = new String[values.length];
		int length = values.length;

		for (int i = 0; i < length; i++) {
			result[i] = values[i] == null ? empty : values[i].toString();
		}

		return result;
	}

	/**
	 * Sums the non-null lengths first so the builder is allocated once at full size; null parts
	 * are skipped in both passes.
	 */
	private static StringBuilder concatBuilder(String[] parts) {
		int totalLength = 0;
		String[] array = parts;
		int length = parts.length;

		for (int i = 0; i < length; i++) {
			String part = array[i];
			if (part != null) {
				totalLength += part.length();
			}
		}

		StringBuilder builder = new StringBuilder(totalLength);
		String[] items = parts;
		int count = parts.length;

		for (int i = 0; i < count; i++) {
			String part = items[i];
			if (part != null) {
				builder.append(part);
			}
		}

		return builder;
	}

	/**
	 * A null array gives null and an empty one the empty string; null elements add nothing.
	 */
	public static String concatAll(String... parts) {
		if (parts == null) {
			return null;
		} else {
			return parts.length == 0 ? "" : concatBuilder(parts).toString();
		}
	}

	/**
	 * Objects go through toStrings first, so null elements become empty text.
	 */
	public static String concatObjects(Object... values) {
		if (values == null) {
			return null;
		} else {
			return values.length == 0 ? "" : concatBuilder(toStrings(values)).toString();
		}
	}

	/**
	 * Relies on indexOfString, so an empty value is always contained.
	 */
	public static boolean containsString(String s, String value) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return indexOfString(s, value) != -1;
	}

	/**
	 * startIndex 0 returns s itself, and startIndex equal to the length gives the empty string.
	 */
	public static String substringFrom(String s, int startIndex) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (startIndex == 0) {
			return s;
		} else if (startIndex >= 0 && startIndex <= s.length()) {
			return s.substring(startIndex);
		} else {
			throw new ArgumentOutOfRangeException("startIndex");
		}
	}

	/**
	 * Checks run as length sign, startIndex sign, startIndex bound, combined bound; the last
	 * subtracts to avoid overflow.
	 */
	public static String substring(String s, int startIndex, int length) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (length < 0) {
			throw new ArgumentOutOfRangeException("length", "Cannot be negative.");
		} else if (startIndex < 0) {
			throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
		} else if (startIndex > s.length()) {
			throw new ArgumentOutOfRangeException("startIndex", "Cannot exceed length of" +
					" string.");
		} else if (startIndex > s.length() - length) {
			throw new ArgumentOutOfRangeException("length", "startIndex + length cannot" +
					" exceed length of string.");
		} else {
			// Asking for the whole string returns s itself rather than a copy.
			return startIndex == 0 && length == s.length() ? s : s.substring(startIndex, startIndex + length);
		}
	}

	public static char[] toCharArray(String s) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return toCharArrayRange(s, 0, s.length());
	}

	/**
	 * Copies length chars from startIndex into a new array of exactly that length; a zero length
	 * yields an empty array.
	 */
	public static char[] toCharArrayRange(String s, int startIndex, int length) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (startIndex < 0) {
			throw new ArgumentOutOfRangeException("startIndex", "< 0");
		} else if (length < 0) {
			throw new ArgumentOutOfRangeException("length", "< 0");
		} else if (startIndex > s.length() - length) {
			throw new ArgumentOutOfRangeException("startIndex", "Must be greater than the length of" +
					" the string.");
		} else {
			char[] chars = new char[length];
			ArrayHolder.copyCharArray(s.toCharArray(), startIndex, chars, 0, length);
			return chars;
		}
	}

	public static String toUpperInvariant(String s) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return toUpperWith(s, DefaultFormat.invariantCulture());
	}

	public static String toUpperWith(String s, DefaultFormat culture) {
		if (s == null) {
			throw new NullReferenceException();
		} else if (culture == null) {
			throw new ArgumentNullException("culture");
		} else {
			return s.toUpperCase(DefaultFormat.toLocale(culture));
		}
	}

	/**
	 * Upper-cases through toUpperWith with the invariant culture, the same path as
	 * toUpperInvariant.
	 */
	public static String toUpperCulture(String s) {
		if (s == null) {
			throw new NullReferenceException();
		}
		return toUpperWith(s, DefaultFormat.invariantCulture());
	}

	/**
	 * Boxed Byte, Short, Integer, Long, Double and Float, plus TriangleMesh, go to NumberFormatter
	 * in formatInto; other types such as Character or Boolean fall through to the later branches.
	 */
	private static boolean isNumeric(Object value) {
		boolean numeric = false;
		if (value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long
				|| value instanceof Double || value instanceof Float || value instanceof TriangleMesh) {
			numeric = true;
		}

		return numeric;
	}
	/**
	 * Type token passed to the provider's getFormat in formatInto to ask for a custom formatter.
	 */
	private static final ReflectType interfaceBinding =
			TypeChecks.getType(EffectEntry.class);
	/**
	 * Returned for null inputs by several methods and substituted for null format results.
	 */
	public static String empty = "";
	// Characters treated as white space by trimming and default splitting.
	static final char[] whitespaceChars = new char[]{9, 10, 11, 12, 13, 32, 133,
			160, 5760, 8192, 8193, 8194, 8195, 8196, 8197, 8198, 8199,
			8200, 8201, 8202, 8203, 8232, 8233, 12288, 65279};
}
