/*
 * Classifies and joins file paths and percent-escapes URI strings. escapeIfNeeded first asks
 * needsEscaping, which leaves drive and UNC paths alone and otherwise looks for unsafe characters
 * or a '%' that does not start a valid escape. escapeUri then rebuilds the string, escaping
 * reserved characters while keeping existing %XX sequences. The path helpers test for drive and
 * UNC roots and join two paths with a separator chosen from the first one.
 */
package com.aspose.slides.internal.encoding;

import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.util.TextUtil;
import com.aspose.slides.ms.System.StringUtil;

public class UriEncoder {
	private static final char[] UNSAFE_CHARS = new char[]{' ', '<', '>', '{', '}', '|', '^', '[', ']', '`', '"'};
	private static final char[] PATH_SEPARATORS = new char[]{'/', '\\'};

	public static boolean isRootedPath(String path) {
		return isDrivePath(path) || isUncPath(path);
	}

	public static boolean isDrivePath(String path) {
		// Needs a letter, a colon and then a slash or backslash: C:\x and c:/ qualify, while C: is
		// too short.
		return path.length() > 2 && isAsciiLetter(path.charAt(0)) && path.charAt(1) == ':' && (path.charAt(2) == '\\' || path.charAt(2) == '/');
	}

	public static boolean isUncPath(String path) {
		// Only a leading double backslash counts; a leading // is not treated as UNC.
		return StringUtil.startsWith(path, "\\\\");
	}

	private static boolean isAsciiLetter(char c) {
		return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
	}

	public static String combinePath(String path1, String path2) {
		// A first part that TextUtil.hasText rejects yields path2 unchanged, with no separator
		// added.
		if (!TextUtil.hasText(path1)) {
			return path2;
		}

		String separator;
		// Any backslash anywhere in path1 selects backslash as the separator; otherwise forward
		// slash is used.
		if (StringUtil.indexOf(path1, "\\") != -1) {
			separator = "\\";
		} else {
			separator = "/";
		}


		// A trailing separator is reused rather than doubled: a/ plus c gives a/c, and a\b plus c
		// gives a\b\c. However, a\b/ plus c gives a\b/\c, because only the chosen separator is
		// checked.
		if (StringUtil.endsWith(path1, separator)) {
			return StringUtil.concat(path1, path2);
		}

		return StringUtil.concat(path1, separator, path2);
	}

	public static boolean isFragment(String path) {
		return StringUtil.startsWith(path, "#");
	}

	public static String escapeIfNeeded(String uri) {
		return needsEscaping(uri) ? escapeUri(uri) : uri;
	}

	/**
	 * A literal "%" is escaped too, unless it begins a valid escape.
	 */
	public static String escapeUri(String uri) {
		StringAccumulator b = new StringAccumulator();
		for (int i = 0; i < uri.length(); i++) {
			char c = uri.charAt(i);
			// A '%' is copied as it is only when at least three characters remain from it and they
			// form %XX with hex digits. Otherwise it is escaped like the other reserved
			// characters, so a trailing % in 50% gets escaped.
			if (isReservedChar(c) && !(c == '%' && i + 2 < uri.length() && isEscapeSequence(StringUtil.substring(uri, i, 3)))) {
				appendEscaped(b, c);
			}
			else {
				b.appendChar(c);
			}
		}

		return b.toString();
	}

	private static boolean isReservedChar(char c) {
		// Same set as UNSAFE_CHARS, plus '%'.
		return StringUtil.indexOfChar(" <>{}|^[]`\"%", c) >= 0;
	}

	private static boolean needsEscaping(String path) {
		if (!TextUtil.hasText(path)) {
			return false;
		}

		// Drive and UNC paths are never escaped, even when they contain spaces.
		if (isDrivePath(path) || isUncPath(path)) {
			return false;
		}

		if (StringUtil.indexOfAny(path, UNSAFE_CHARS) >= 0) {
			return true;
		}

		//check for invalid percent encoding
		for (int i = 0; i < path.length(); i++) {
			// Only a '%' followed by at least two characters is examined, so a trailing % or %A
			// alone does not trigger escaping.
			if (path.charAt(i) == '%' &&
				(i + 2 < path.length())) {
				if (!isEscapeSequence(StringUtil.substring(path, i, 3))) {
					return true;
				}
			}
		}

		return false;
	}

	private static boolean isEscapeSequence(String s) {
		return s.length() == 3 && s.charAt(0) == '%' && TextUtil.isHexDigit(s.charAt(1))
				&& TextUtil.isHexDigit(s.charAt(2));
	}

	private static void appendEscaped(StringAccumulator b, char c) {
		b.appendChar('%');
		// The char is narrowed to a byte before TextUtil.toHex; only the ASCII reserved characters
		// reach this method.
		b.append(TextUtil.toHex((byte)c));
	}
}
