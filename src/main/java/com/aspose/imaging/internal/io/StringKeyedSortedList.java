/*
 * Sorted list keyed by strings whose comparer is chosen at construction; the no-argument form is
 * case-insensitive.
 */
package com.aspose.imaging.internal.io;

public class StringKeyedSortedList extends com.aspose.imaging.internal.collections2.SortedList
{
	public StringKeyedSortedList()
	{
		this(true);
	}

	public StringKeyedSortedList(boolean caseInsensitive)
	{
		super(caseInsensitive ? OrdinalIgnoreCaseComparer.INSTANCE : InvariantStringComparer.INSTANCE);
	}
	
}
