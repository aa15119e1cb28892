/*
 * Keeps key/value pairs in insertion order in the entries list, while indexes maps each key to its
 * position in that list, giving hashed lookup together with ordered iteration. Every mutation
 * updates both structures. Removal shifts later entries down, so rebuildIndexes rewrites every
 * key's position afterwards. Every method that takes a key rejects null with
 * ArgumentNullException.
 */
package com.aspose.slides.internal.util;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericCollection;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericEqualityComparer;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.KeyNotFoundException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public class OrderedDictionary<TKey, TValue> implements IGenericDictionary
{
	private Class<TKey> keyType;
	private Class<TValue> valueType;
	/**
	 * List positions define the order, and entries.size() must equal indexes.size() between calls.
	 */
	private final List<KeyValuePair<TKey, TValue>> entries;
	/**
	 * Maps a key to its position in entries; lookups consult this map first and then read entries
	 * at that position.
	 */
	private final Dictionary<TKey, Integer> indexes;

	public OrderedDictionary(Class<TKey> keyType, Class<TValue> valueType)
	{
		this(keyType, valueType, null, null);
	}

	/**
	 * When d is given, its entries and index map seed the new instance; comparer decides key
	 * equality for the index map.
	 */
	public OrderedDictionary(Class<TKey> keyType, Class<TValue> valueType, OrderedDictionary<TKey, TValue> d,
			IGenericEqualityComparer<TKey> comparer)
	{
		this.keyType = keyType;
		this.valueType = valueType;
		entries = d != null ? new List<KeyValuePair<TKey, TValue>>(d.entries) : new List<KeyValuePair<TKey, TValue>>();
		indexes = d != null ? new Dictionary<TKey, Integer>(d.indexes, comparer) : new Dictionary<TKey, Integer>(comparer);
	}

	@Override
	public final void addItem(Object key, Object value)
	{
		checkKey(key);
		if (containsKey(key))
			throw new ArgumentException("An element with the same key already exists");
		// The new pair goes at the end, so its position is entries.size() - 1 right after the add.
		entries.addItem(new KeyValuePair(key, value));
		indexes.addItem(key, Integer.valueOf(entries.size() - 1));
	}

	public final void addPair(KeyValuePair<TKey, TValue> keyValuePair)
	{
		addItem(keyValuePair.getKey(), keyValuePair.getValue());
	}

	@Override
	public final Object get_Item(Object key)
	{
		checkKey(key);
		int index;
		Integer[] tempVar = { 0 };
		if (indexes.tryGetValue(key,tempVar))
		{
			index = tempVar[0];
			return entries.get_Item(index).getValue();
		}
		throw new KeyNotFoundException();
	}

	@Override
	public final void set_Item(Object key,  Object value)
	{
		checkKey(key);
		int index;
		Integer[] tempVar = { 0 };
		if (indexes.tryGetValue(key,tempVar))
		{
			index = tempVar[0];
			// An existing key keeps its position and only its pair is replaced. A new key is
			// appended as in addItem, but without the duplicate check.
			entries.set_Item(index, new KeyValuePair(key, value));
		}
		else
		{
			entries.addItem(new KeyValuePair(key, value));
			indexes.addItem(key, Integer.valueOf(entries.size() - 1));
		}
	}

	@Override
	public final boolean tryGetValue(Object key, Object[] value)
	{
		checkKey(key);
		int index;
		Integer[] tempVar = { 0 };
		if (indexes.tryGetValue(key, tempVar))
		{
			index = tempVar[0];
			value[0] = entries.get_Item(index).getValue();
			return true;
		}
		// On a miss the out slot is still written, with the default for valueType, so only the
		// return value tells a missing key from a stored default.
		value[0] = TypeChecks.defaultValue(valueType);
		return false;
	}

	public final boolean containsPair(KeyValuePair<TKey, TValue> keyValuePair)
	{
		return entries.containsItem(keyValuePair.Clone());
	}

	@Override
	public final boolean containsKey(Object key)
	{
		checkKey(key);
		return indexes.containsKey(key);
	}

	@Override
	public final void clear()
	{
		entries.clear();
		indexes.clear();
	}

	/**
	 * Removes only when the key exists and its stored value equals the given value by equals. A
	 * matching key with a different value leaves the dictionary unchanged and returns false.
	 */
	public final boolean removePair(KeyValuePair<TKey, TValue> keyValuePair)
	{
		int index;
		Integer[] tempVar = { 0 };
		// Remove the key value pair.
		if ((indexes.tryGetValue(keyValuePair.getKey(), tempVar) &&
		entries.get_Item(tempVar[0]).getValue().equals(keyValuePair.getValue())))
		{
			index = tempVar[0];
		}
		else
		{
			return false;
		}

		// Removing from the list shifts every later entry down by one, which is why the positions
		// are rebuilt below.
		entries.removeAt(index);
		indexes.removeItemByKey(keyValuePair.getKey());

		// Keep the indexes in sync.
		rebuildIndexes();

		return true;
	}

	@Override
	public final boolean removeItemByKey(Object key)
	{
		checkKey(key);
		int index;
		Integer[] tempVar = { 0 };
		// Remove the key value pair.
		if (indexes.tryGetValue(key, tempVar))
		{
			index = tempVar[0];
		}
		else
		{
			return false;
		}

		// Example: with keys a, b, c at 0, 1, 2, removing b leaves c at list position 1 while
		// indexes still says 2 until rebuildIndexes runs.
		entries.removeAt(index);
		indexes.removeItemByKey(key);

		// Keep the indexes in sync.
		rebuildIndexes();

		return true;
	}

	@Override
	public final IGenericCollection<TKey> getKeys()
	{
		throw new NotImplementedException();
	}

	@Override
	public final IGenericCollection<TValue> getValues()
	{
		Object[] values = new Object[entries.size()];
		for (int i = 0; i < entries.size(); i++)
		{
			values[i] = entries.get_Item(i).getValue();
		}
		// Builds a fresh array of values in insertion order, so later changes to the dictionary do
		// not reach it.
		return (IGenericCollection<TValue>) ArrayHolder.asCollection(values);
	}

	private void rebuildIndexes()
	{
		DebugLog.assertCondition(entries.size() == indexes.size());

		// Overwrites each remaining key's position with its current list index in one pass, so
		// each removal costs time in proportion to the size.
		for (int i = 0; i < entries.size(); i++)
		{
			indexes.set_Item(entries.get_Item(i).getKey(), i);
		}
	}

	private static <TKey> void checkKey(TKey key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("Key cannot be null");
		}
	}

	@Override
	public final IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator()
	{
		// Iterates the entries list directly, so pairs come out in insertion order, and a pair
		// replaced by set_Item keeps its original slot.
		return entries.iterator();
	}

	public final void copyToPairs(KeyValuePair<TKey, TValue>[] array, int arrayIndex)
	{
		throw new NotImplementedException();
	}

	@Override
	public final int size()
	{
		return entries.size();
	}

	@Override
	public final boolean isReadOnly()
	{
		throw new NotImplementedException();
	}

	@Override
	public boolean removeItem(Object o)
	{
		// The Object overloads cast to KeyValuePair, so passing anything else fails with
		// ClassCastException.
		return removePair((KeyValuePair<TKey, TValue>) o);
	}

	@Override
	public void copyToTArray(Object[] objects, int i)
	{
		copyToPairs((KeyValuePair<TKey, TValue>[]) objects, i);
	}

	@Override
	public boolean containsItem(Object o)
	{
		return containsPair((KeyValuePair<TKey, TValue>) o);
	}

	@Override
	public void addItem(Object o)
	{
		addPair((KeyValuePair<TKey, TValue>) o);
	}
}
