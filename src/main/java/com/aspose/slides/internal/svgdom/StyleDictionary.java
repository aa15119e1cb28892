/*
 * Keeps SVG attribute and style values as string pairs in a dictionary whose keys ignore case,
 * using the invariant culture. The typed methods work on the inner dictionary directly. The
 * Object-typed interface overrides cast their arguments to String and forward to those typed
 * methods. Lookups return null or a caller-supplied default instead of failing, and setValue with
 * a null value deletes the key.
 */
package com.aspose.slides.internal.svgdom;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericCollection;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.ms.System.StringComparer;

public class StyleDictionary implements IGenericDictionary
{
	/**
	 * Created with the invariant ignore-case comparer, so "Fill" and "fill" name the same entry.
	 */
	private Dictionary<String, String> entries;

	public StyleDictionary()
	{
		entries = new Dictionary<>(StringComparer.getInvariantIgnoreCase());
	}

	public StyleDictionary(Dictionary<String, String> entries)
	{
		// The given entries are copied into a new dictionary with the same ignore-case comparer,
		// so later changes to the source dictionary do not reach this one.
		this.entries = new Dictionary<>(entries, StringComparer.getInvariantIgnoreCase());
	}

	public final boolean hasKey(String name)
	{
		return entries.containsKey(name);
	}

	public final void addValue(String name, String value)
	{
		// Goes straight to the inner addItem without checking for an existing key; setValue is the
		// method that checks first and then overwrites.
		entries.addItem(name, value);
	}
	public final boolean removeValue(String name)
	{
		return entries.removeItemByKey(name);
	}
	public final boolean tryGetString(String name, String[] value)
	{
		return entries.tryGetValue(name, value);
	}
	public final String getValue(String name)
	{
		// Checks the key first, so a missing name yields null instead of whatever get_Item does
		// for an absent key.
		return hasKey(name) ? entries.get_Item(name) : null;
	}
	public final void setValue(String name, String value)
	{
		// A null value is a delete: if the key exists it is removed, and if it is absent nothing
		// happens. A non-null value is added when the key is new and overwrites the stored value
		// otherwise.
		if (value == null && hasKey(name))
			removeValue(name);
		else if (value != null)
		{
			if (!entries.containsKey(name))
				addValue(name, value);
			else
				entries.set_Item(name, value);
		}
	}
	public final boolean containsPair(KeyValuePair<String, String> pair)
	{
		throw new NotImplementedException();
	}
	public final void addPair(KeyValuePair<String, String> pair)
	{
		throw new NotImplementedException();
	}
	public final boolean removePair(KeyValuePair<String, String> pair)
	{
		throw new NotImplementedException();
	}

	@Override
	public final IGenericCollection<String> getKeys()
	{
		return entries.getKeys();
	}

	@Override
	public final IGenericCollection<String> getValues()
	{
		return entries.getValues();
	}

	/**
	 * Wraps the single name in a one-element array so that there is only one lookup path, through
	 * find.
	 */
	public final String getValueOrDefault(String name, String defaultValue)
	{
		return getFirstValueOrDefault(new String[] { name }, defaultValue);
	}

	public final String getFirstValueOrDefault(String[] names, String defaultValue)
	{
		String result = find(names);
		// The default is used both when no name matches and when the matching entry holds null.
		return result != null ? result : defaultValue;
	}

	public final String get(String name)
	{
		return find(new String[] { name });
	}

	/**
	 * The names are tried in array order and the first one present wins. For example, with only
	 * "stroke" stored, {"fill", "stroke"} returns the stroke value. An empty array returns null.
	 */
	public final String find(String[] names)
	{
		for (String name : names)
			if (hasKey(name))
				return entries.get_Item(name);
		return null;
	}

	@Override
	public final IGenericEnumerator<KeyValuePair<String, String>> iterator()
	{
		return entries.iterator();
	}

	@Override
	public void addItem(Object item)
	{
		addPair((KeyValuePair<String, String>) item);
	}

	@Override
	public final void clear()
	{
		entries.clear();
	}

	@Override
	public boolean containsItem(Object item)
	{
		return containsPair((KeyValuePair<String, String>) item);
	}

	@Override
	public void copyToTArray(Object[] array, int arrayIndex)
	{
		copyPairsTo((KeyValuePair<String,String>[])array, arrayIndex);
	}

	public final void copyPairsTo(KeyValuePair<String, String>[] pairs, int index)
	{
		throw new NotImplementedException();
	}

	@Override
	public boolean removeItem(Object item)
	{
		return removePair((KeyValuePair<String, String>) item);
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
	public void addItem(Object key, Object value)
	{
		addEntry((String) key, (String) value);
	}

	public final void addEntry(String key, String value)
	{
		entries.addItem(key, value);
	}

	@Override
	public boolean containsKey(Object key)
	{
		return hasKey((String) key);
	}

	@Override
	public boolean removeItemByKey(Object key)
	{
		return removeEntry((String) key);
	}

	public final boolean removeEntry(String key)
	{
		return entries.removeItemByKey(key);
	}

	@Override
	public boolean tryGetValue(Object key, Object[] value)
	{
		return tryGetEntry((String) key, value);
	}

	public final boolean tryGetEntry(String key, Object[] outValue)
	{
		return tryGetString(key, (String[]) outValue);
	}

	/**
	 * Goes through getValue, so an absent key gives null here as well.
	 */
	@Override
	public Object get_Item(Object key)
	{
		return getValue((String) key);
	}

	@Override
	public void set_Item(Object key, Object value)
	{
		setValue((String) key, (String) value);
	}
}
