/*
 * Compares, tests equality of and hashes strings through a culture's CompareInfo, ignoring case
 * when the constructor flag is set. The Object-typed overrides cast their arguments to String and
 * delegate to the string methods.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.globalization.CompareInfo;
import com.aspose.imaging.internal.globalization.CultureInfo;

final class CaseAwareComparer extends EqualityComparerProvider
{
	private CompareInfo comparer;

	private boolean ignoreCase;
	public CaseAwareComparer(CultureInfo cultureInfo, boolean ignoreCase)
	{
		comparer = cultureInfo.getCompareInfo();
		this.ignoreCase = ignoreCase;
	}

	@Override
	public int compareStrings(String a, String b)
	{
		// The case flag becomes compare option 1 when case is ignored and 0 otherwise; hashOf uses
		// the same mapping for its sort key.
		return comparer.compare(a, b, ignoreCase ? 1L : 0L);
	}

	@Override
	public boolean equalsStrings(String a, String b)
	{
		return compareStrings(a, b) == 0;
	}
	@Override
	public int hashOf(String s)
	{
		if (s == null)
			throw new ArgumentNullException("s");
		// The sort key is built with the same option as compare, so hashing follows the same case
		// setting as equality.
		return comparer.getSortKey(s, ignoreCase ? 1L : 0L).hashCode();
	}


	@Override
	public int compare(Object o1, Object o2)
	{
		// A non-String argument fails here with ClassCastException.
		return compareStrings((String)o1, (String)o2);
	}
	@Override
	public int hashCodeT(Object o)
	{
		return hashOf((String)o);
	}
	@Override
	public boolean equalsT(Object o1, Object o2)
	{
		return equalsStrings((String)o1, (String)o2);
	}
}
