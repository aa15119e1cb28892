/*
 * Orders strings case-insensitively, one character at a time, with a fast path for ASCII pairs and
 * a case-folding path for other characters; a null sorts before any string.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.raster.CharCaseConverter;

import java.util.Comparator;

public class InvariantStringComparer implements Comparator
{
	/**
	 * Package-private singleton; the constructor is private, so this is the only instance.
	 */
	static final Comparator INSTANCE = new InvariantStringComparer();

	private InvariantStringComparer()
	{
	}
	
	public int compare(Object a, Object b)
	{
		if (a == b)
		{
			return 0;
		}
		else if (a == null)
		{
			return -1;
		}
		else if (b == null)
		{
			return 1;
		}
		String str1 = (String) a;
		String str2 = (String) b;
		int len1 = str1.length();
		int len2 = str2.length();
		for (int i = 0, j = 0; i < len1 && j < len2; i++, j++)
		{
			int a1 = (int) str1.charAt(i);
			int b1 = (int) str2.charAt(j);
			// The OR of the two codes is at most 127 only when both characters are ASCII.
			if ((a1 | b1) <= 127)
			{
				// ASCII letters are compared case-insensitively by clearing the lower-case bit
				if (a1 >= 97 && a1 <= 122)
				{
					a1 ^= 32;
				}
				if (b1 >= 97 && b1 <= 122)
				{
					b1 ^= 32;
				}
				if (a1 != b1)
				{
					// Letters compare in their upper-case form, so 'a' versus 'B' gives 65 - 66 =
					// -1, and '_' (95) sorts after 'a' (compared as 65).
					return a1 - b1;
				}
			}
			else if (a1 != b1)
			{
				// Folding both to upper case and then to lower case treats characters that differ
				// only in case as equal; the lower-case codes decide the order.
				char a2 = CharCaseConverter.toUpperInvariant((char) a1);
				char b2 = CharCaseConverter.toUpperInvariant((char) b1);
				if (a2 != b2)
				{
					a1 = (int) CharCaseConverter.toLowerInvariant(a2);
					b1 = (int) CharCaseConverter.toLowerInvariant(b2);
					if (a1 != b1)
					{
						return a1 - b1;
					}
				}
			}
		}
		// Reached only when one string is a prefix of the other, so the shorter sorts first, e.g.
		// "ab" versus "ABC" gives 2 - 3 = -1.
		return len1 - len2;
	}
	
}
