/*
 * Keeps an ordered list of name/count pairs whose names match regardless of letter case. Lookups
 * scan the list linearly through find, which compares hash codes of names upper-cased in the
 * invariant culture. setCount updates the first match or appends a new entry, while addEntry
 * always appends.
 */
package com.aspose.slides.internal.pdf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

public class NameCounter
{
	private static class Entry
	{
		private final String name;
		private int counter;

		public Entry(String name, int counter)
		{
			this.counter = counter;
			this.name = name;
			// The hash of the upper-cased name is stored at construction, so hashCode and
			// matchesName reuse it for this entry.
			nameHash = StringExtensions.toUpperInvariant(this.name).hashCode();
		}

		public final String getName()
		{
			return name;
		}

		public final int getCount()
		{
			return counter;
		}

		public final void setCount(int value)
		{
			counter = value;
		}

		public final boolean matchesName(String name)
		{
			// Matching compares hash codes of the upper-cased names, so "Font" and "FONT" select
			// the same entry.
			return hashCode() == StringExtensions.toUpperInvariant(name).hashCode();
		}

		/**
		 * -1 marks a hash that is not yet computed; hashCode recomputes whenever the stored value
		 * is -1.
		 */
		private int nameHash = -1;

		@Override
		public boolean equals(Object obj)
		{
			Entry entry = TypeChecks.asType(obj, Entry.class);
			if (ObjectExtensions.referenceEquals(null, entry))
			{
				return false;
			}
			if (ObjectExtensions.referenceEquals(this, entry))
			{
				return true;
			}
			// Equality follows hashCode, in line with the case-insensitive name matching.
			return hashCode() == entry.hashCode();
		}

		@Override
		public int hashCode()
		{
			if (nameHash == -1)
			{
				nameHash = StringExtensions.toUpperInvariant(getName()).hashCode();
			}
			return nameHash;
		}
	}

	private List<Entry> entries = new List<Entry>();

	public final void addEntry(String name, int count)
	{
		// No duplicate check: a second entry with the same name is stored, but find only returns
		// the first one.
		append(new Entry(name, count));
	}

	public final boolean contains(String name)
	{
		return find(name) != null;
	}

	private void append(Entry entry)
	{
		entries.addItem(entry);
	}

	private void upsert(String name, int count)
	{
		Entry entry = find(name);
		if (entry == null)
		{
			addEntry(name, count);
		}
		else
		{
			entry.setCount(count);
		}
	}

	private Entry find(String name)
	{
		Iterator<Entry> iterator = entries.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Entry entry = iterator.next();
				if (entry.matchesName(name))
				{
					return entry;
				}
			}

			return null;
		}
		finally
		{
			// Iterators that implement IDisposable are released on every exit, including the early
			// return.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	public final int getCount(String name)
	{
		// The name must exist (see contains); otherwise find returns null and this call throws
		// NullPointerException.
		return find(name).getCount();
	}

	public final void setCount(String name, int value)
	{
		upsert(name, value);
	}
}
