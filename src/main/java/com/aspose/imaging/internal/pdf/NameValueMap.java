/*
 * A list-backed collection of integer values keyed by name. Lookups scan the entries in order and
 * compare hashes of each name's key string. add always appends, so it can create a second entry
 * for a name, while put updates the first match or appends. getValue falls back to 1 for unknown
 * names, and the collection methods forward to the underlying list.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.collections.ICollection;
import com.aspose.imaging.internal.collections.IEnumerator;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.Toggle;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class NameValueMap implements ICollection<Object>
{
	private final List<NameValueEntry> entries = new List<NameValueEntry>();

	public void add(String name, int value)
	{
		this.addEntry(new NameValueEntry(name, value));
	}

	public void remove(String name)
	{
		NameValueEntry entry = this.findEntry(name);
		if (entry != null)
		{
			this.entries.removeItem(entry);
		}
	}

	public boolean containsName(String name)
	{
		return this.findEntry(name) != null;
	}

	private void addEntry(NameValueEntry entry)
	{
		this.entries.addItem(entry);
	}

	private void updateOrAdd(String name, int value)
	{
		NameValueEntry entry = this.findEntry(name);
		if (entry == null)
		{
			this.add(name, value);
		}
		else
		{
			entry.setValue(value);
		}
	}

	private NameValueEntry findEntry(String name)
	{
		// A linear scan that returns the first entry whose name matches, or null.
		Iterator iterator = this.entries.iterator();
		try
		{
			NameValueEntry entry;
			do
			{
				if (!iterator.hasNext())
				{
					return null;
				}
				entry = (NameValueEntry) iterator.next();
			}
			while (!entry.matchesName(name));
			return entry;
		}
		finally
		{
			// The iterator is disposed when it supports disposal, whether or not the scan found a
			// match.
			if (ValueConverter.isDisposable(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	public int getValue(String name)
	{
		NameValueEntry entry = this.findEntry(name);
		if (entry != null)
		{
			return entry.getValue();
		}
		// A missing name gives 1, not 0.
		return 1;
	}

	public void put(String name, int value)
	{
		this.updateOrAdd(name, value);
	}

	@Override
	@Toggle
	public IEnumerator iterator()
	{
		return this.entries.iterator();
	}

	@Override
	@Toggle
	public void copyTo(ArrayFactory array, int index)
	{
		this.entries.copyTo(array, index);
	}

	@Override
	public int size()
	{
		return this.entries.size();
	}

	@Override
	@Toggle
	public Object getSyncRoot()
	{
		return this.entries.getSyncRoot();
	}

	@Override
	@Toggle
	public boolean isSynchronized()
	{
		return this.entries.isSynchronized();
	}

	private static class NameValueEntry
	{
		private int value;
		private final String name;
		/**
		 * -1 marks the hash as not yet computed; the first hashCode call fills it in.
		 */
		private int nameHash = -1;

		public NameValueEntry(String name, int value)
		{
			this.value = value;
			this.name = name;
		}

		public String getName()
		{
			return this.name;
		}

		public int getValue()
		{
			return this.value;
		}

		public void setValue(int value)
		{
			this.value = value;
		}

		public boolean matchesName(String name)
		{
			// Two names match when the hash codes of their key strings are equal.
			return this.hashCode() == StringUtils2.toKeyString(name).hashCode();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (obj == this)
			{
				return true;
			}

			if (!(obj instanceof NameValueEntry))
			{
				return false;
			}

			// Entries are equal when their name hashes are equal, and the value plays no part.
			return this.hashCode() == obj.hashCode();
		}

		@Override
		public int hashCode()
		{
			if (this.nameHash == -1)
			{
				this.nameHash = StringUtils2.toKeyString(this.name).hashCode();
			}

			return this.nameHash;
		}
	}
}
