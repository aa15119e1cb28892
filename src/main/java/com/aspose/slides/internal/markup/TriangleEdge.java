/*
 * Orders key/value pairs by their string keys, using a wrapped StringComparer. Two shared
 * instances give ordinal ordering and culture-aware ordering.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.System.StringComparer;

import java.util.Comparator;

public class TriangleEdge<TValue> implements Comparator
{
	private StringComparer comparer;

	public final static TriangleEdge ordinalComparer = new TriangleEdge(StringComparer.ordinal());
	public final static TriangleEdge invariantComparer = new TriangleEdge(StringComparer.getCulture());

	private TriangleEdge(final StringComparer comparer)
	{
		this.comparer = comparer;
	}

	public final int compareKeys(final KeyValuePair<String, TValue> key1, final KeyValuePair<String, TValue> key2)
	{
		return comparer.compareString(key1.getKey(), key2.getKey());
	}

	/**
	 * This raw Comparator entry point casts both arguments to KeyValuePair, so any other type
	 * throws ClassCastException.
	 */
	@Override
	public int compare(final Object key1, final Object key2)
	{
		return compareKeys((KeyValuePair<String, TValue>) key1, (KeyValuePair<String, TValue>) key2);
	}
}
