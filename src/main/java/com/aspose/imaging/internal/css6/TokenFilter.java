/*
 * Predicates over parse-node types; ofTypes builds one that matches any node whose type is in the
 * given set.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.parsetree.ParseNode;

import java.util.Arrays;

abstract class TokenFilter
{
    public abstract boolean accepts(ParseNode token);

    public static TokenFilter ofTypes(int... types)
	{
		return new TokenTypeFilter(types);
	}

	private static class TokenTypeFilter extends TokenFilter
	{
		private final int[] types;

		public TokenTypeFilter(int... types)
		{
			this.types = types;
			// binarySearch needs the array sorted, and this reorders the array passed in: for
			// example, 45, 6, 40 become 6, 40, 45.
			Arrays.sort(this.types);
		}

		public boolean accepts(ParseNode token)
		{
			return Arrays.binarySearch(types, token.getType()) >= 0;
		}
	}
}
