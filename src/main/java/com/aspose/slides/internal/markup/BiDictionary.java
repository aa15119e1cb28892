/*
 * Keeps a two-way mapping in two dictionaries, one per direction, so a value can be found from its
 * key and a key from its value. The get and getKeyByValue lookups throw IndexOutOfRangeException
 * for an absent entry, while getOrDefault returns the supplied default.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.IndexOutOfRangeException;

public class BiDictionary<Type1, Type2>
{
	private Dictionary<Type1, Type2> map = new Dictionary<Type1, Type2>();
	private Dictionary<Type2, Type1> revMap = new Dictionary<Type2, Type1>();

	// Existing mappings in either direction are left untouched
	public void put(Type1 key, Type2 value)
	{
		// Each direction is checked on its own, so put(a, x) followed by put(a, y) keeps a mapped
		// to x forward but adds y mapped to a in reverse.
		boolean pa = map.containsKey(key);
		boolean pb = revMap.containsKey(value);
		
		if (!pa)
			map.set_Item(key, value);
		
		if (!pb)
			revMap.set_Item(value, key);
		
	}

	public boolean containsForward(Type1 key)
	{
		return map.containsKey(key);
	}

	@SuppressWarnings("unchecked")
	public Type2 getOrDefault(Type1 key, Type2 def)
	{
		// tryGetValue fills element zero of this one-slot array, and the Object[] cast passes at
		// run time because the generic type is erased.
		Type2[] found = (Type2[]) new Object[] { null };
		if (!map.tryGetValue(key, found))
			return def;
		return found[0];
	}

	@SuppressWarnings("unchecked")
	public Type2 get(Type1 key)
	{
		Type2[] found = (Type2[]) new Object[] { null };
		if (!map.tryGetValue(key, found))
			throw new IndexOutOfRangeException();
		return found[0];
	}

	@SuppressWarnings("unchecked")
	public Type1 getKeyByValue(Type2 value)
	{
		Type1[] found = (Type1[]) new Object[] { null };
		if (!revMap.tryGetValue(value, found))
			throw new IndexOutOfRangeException();
		return found[0];
	}
}
