package com.aspose.slides.internal.util;

import com.aspose.slides.internal.chars.CharCase;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Comparator;

/**
 * Implements case insensitive string comparison in an invariant manner.
 */
public class InvariantComparator implements Comparator {
	/**
	 * The instance to compare strings in an invariant manner.
	 */
	public static final Comparator<String> INSTANCE = new InvariantComparator();

	private InvariantComparator() {
	}

	/**
	 * Compares two strings in a case insensitive way.
	 *
	 * @param v1
	 *            First string to compare. May be null.
	 * @param v2
	 *            Second string to compare. May be null.
	 * @return A 32-bit signed integer that indicates the lexical relationship
	 *         between the strings.
	 */
	public final int compareIgnoreCase(String v1, String v2) {
		// Equal references or equal text, including two nulls, short-circuit to 0. A lone null
		// sorts first.
		if (StringUtil.areEqual(v1, v2))
			return 0;

		if (v1 == null)
			return -1;

		if (v2 == null)
			return 1;

		int l1 = v1.length();
		int l2 = v2.length();

		int idx1 = 0;
		for (int idx2 = 0; idx1 < l1 && idx2 < l2; idx1++, idx2++) {
			int c1 = v1.charAt(idx1);
			int c2 = v2.charAt(idx2);

			// slow path for non-ASCII characters
			if ((c1 | c2) > 0x7F) {
				if (c1 == c2)
					continue;

				c1 = (int) CharCase.toUpper((char) c1);
				c2 = (int) CharCase.toUpper((char) c2);

				if (c1 == c2)
					continue;

				c1 = (int) CharCase.toLower((char) c1);
				c2 = (int) CharCase.toLower((char) c2);

				if (c1 == c2)
					continue;
			} else {
				if (c1 == c2)
					continue;

				// XOR 32 maps ASCII lower case to upper case, for example 'a' (97) to 'A' (65).
				if (c1 >= 'a' && c1 <= 'z')
					c1 ^= 32;

				if (c2 >= 'a' && c2 <= 'z')
					c2 ^= 32;

				if (c1 == c2)
					continue;
			}

			return c1 - c2;
		}

		// When one string is a prefix of the other, the shorter string sorts first.
		return l1 - l2;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareIgnoreCase((String) o1, (String) o2);
	}

}
