/*
 * Stores PostScript dictionary entries in a HashMap keyed by arbitrary objects, matched through
 * the keys' own equals and hashCode. Most accessors reject a null key with ArgumentNullException.
 * The exceptions are get and put, which hand the key straight to the HashMap, and a HashMap
 * permits one null key.
 */
package com.aspose.imaging.internal.postscript2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.delegates.Actions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PsDictionary extends PsObject implements Iterable<Map.Entry<Object, Object>>
{
	private final HashMap<Object, Object> entries;

	public PsDictionary()
	{
		this(new HashMap<Object, Object>());
	}

	private PsDictionary(HashMap<Object, Object> entries)
	{
		this.entries = entries;
	}

	public final int size()
	{
		return entries.size();
	}

	public final Object get(Object key)
	{
		return entries.get(key);
	}
	public final void put(Object key, Object value)
	{
		entries.put(key, value);
	}

	public final boolean containsKey(Object key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}

		return entries.containsKey(key);
	}

	public final void set(Object key, Object value)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}

		entries.put(key, value);
	}

	public final boolean remove(Object key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}

		entries.remove(key);
		return true;
	}

	/**
	 * value is an out parameter: on a hit its slot 0 receives the stored value, which may be null,
	 * and on a miss it is left untouched.
	 */
	public final boolean tryGet(Object key, Object[] value)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}

		if (entries.containsKey(key))
		{
			value[0] = entries.get(key);
			return true;
		}

		return false;
	}

	public final <T> T getOrDefault(Object key, T defaultValue)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}

		if (entries.containsKey(key))
		{
			// The cast to T is unchecked, so a stored value of another type surfaces as a
			// ClassCastException where the caller uses it. A key mapped to null returns null, not
			// defaultValue.
			return (T)entries.get(key);
		}
		else
		{
			return defaultValue;
		}
	}

	public final void copyTo(PsDictionary destination)
	{
		if (destination == null)
		{
			throw new ArgumentNullException("destination");
		}

		// Keys already in destination are overwritten, and its other entries are kept.
		for (Map.Entry<Object, Object> pair : entries.entrySet())
		{
			destination.put(pair.getKey(), pair.getValue());
		}
	}

	public final void visitEntries(Actions.Action2<Object, Object> visitEntry)
	{
		if (visitEntry == null)
		{
			throw new ArgumentNullException("visitEntry");
		}

		// Iterate over a snapshot of the keys so the visitor may modify the dictionary
		Iterator iterator = new List<Object>(entries.keySet()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				Object key = iterator.next();
				// Each value is fetched at visit time, so a change made by an earlier visit is
				// seen, and a key removed in the meantime yields null.
				visitEntry.invoke(key, entries.get(key));
			}
		}
		finally
		{
			if (ValueConverter.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	public final PsDictionary copy()
	{
		// The HashMap copy is shallow: both dictionaries share the same key and value objects but
		// can add or remove entries independently.
		return new PsDictionary(new HashMap<Object, Object>(entries));
	}

	public final void clear()
	{
		entries.clear();
	}

	@Override
	public final Iterator<Map.Entry<Object, Object>> iterator()
	{
		// Changing the dictionary while this iterator is in use, other than through the iterator,
		// makes HashMap's fail-fast iterator throw ConcurrentModificationException.
		return entries.entrySet().iterator();
	}
}
