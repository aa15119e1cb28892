/*
 * Caches pattern resources per gradient brush so that a brush that hashes alike can reuse one
 * already made. Only brushes of type 2 are accepted. toKey turns such a brush into a CacheKey
 * whose hash mixes the mapper, encoded data, limit bits, transform, mode and colors. Keys compare
 * equal by that hash alone, and containsKey, get and add all look entries up through it.
 * isSupportedKey lets a caller test a brush first, since the other methods throw
 * NotSupportedException for other types.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.ByteUtils;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;

class ResultCache
{
	private final com.aspose.imaging.internal.collections.AttributeMap cache = new com.aspose.imaging.internal.collections.AttributeMap();

	// only brushes of type 2 can be cached
	public static boolean isSupportedKey(com.aspose.imaging.internal.drawing4.Brush2 brush)
	{
		return (brush.getType() == 2);
	}

	public boolean containsKey(com.aspose.imaging.internal.drawing4.Brush2 brush)
	{
		return this.cache.containsKey(toKey(brush));
	}

	public void add(com.aspose.imaging.internal.drawing4.Brush2 brush, PatternResource value)
	{
		if (brush.getType() != 2)
		{
			throw new NotSupportedException(
					StringUtils2.format("{0} is not supported for caching.", new Object[]{brush.getType()}));
		}

		KeyBase key = toKey(brush);
		if (this.cache.containsKey(key))
		{
			// Adding a brush whose key is already present throws instead of replacing the stored
			// entry.
			throw new ArgumentException("An element with the same key already exists.");
		}

		this.cache.put(key, new CacheEntry(key, value));
	}

	public PatternResource get(com.aspose.imaging.internal.drawing4.Brush2 brush)
	{
		KeyBase key = toKey(brush);
		if (this.cache.containsKey(key))
		{
			return ((CacheEntry) this.cache.get(key)).getValue();
		}

		// Returns null when nothing is cached for this brush.
		return null;
	}

	private static KeyBase toKey(com.aspose.imaging.internal.drawing4.Brush2 brush)
	{
		if (brush.getType() == 2)
		{
			return new CacheKey((com.aspose.imaging.internal.drawing4.GradientBrush2) brush);
		}

		throw new NotSupportedException(
				StringUtils2.format("{0} is not supported for caching.", new Object[]{brush.getType()}));
	}

	private abstract static class KeyBase
	{
	}

	private static class CacheKey extends KeyBase
	{
		private int hashValue;

		public CacheKey(com.aspose.imaging.internal.drawing4.GradientBrush2 brush)
		{
			int mapperHash = brush.getMapper().hashCode();
			int dataHash = 137;
			com.aspose.imaging.internal.encoding.DataEncoder encoder = new com.aspose.imaging.internal.encoding.DataEncoder();
			try
			{
				byte[] encoded = encoder.encode(brush.getData());
				int length = encoded.length;
				for (int i = 0; i < length; i++)
				{
					byte b = encoded[i];
					// Java applies * before ^, so each step is (13 * hash) ^ byte: from 137 with
					// byte 5, 1781 ^ 5 gives 1776.
					dataHash = 13 * dataHash ^ ByteUtils.toUnsignedInt(b);
				}
			}
			finally
			{
				encoder.dispose();
			}

			// The float's bit pattern is hashed, so limits that differ only in their lowest bit
			// give different keys.
			int limitHash = FloatConverter.toBits(brush.getLimit());
			int transformHash = brush.getTransform().hashCode();
			int modeHash = brush.getMode();

			int colorsHash;
			if (brush.getColors() != null)
			{
				colorsHash = 137;
				com.aspose.imaging.internal.drawing4.Color2[] colors = brush.getColors();
				int length = colors.length;
				for (int i = 0; i < length; i++)
				{
					com.aspose.imaging.internal.drawing4.Color2 color = colors[i];
					colorsHash = 13 * colorsHash ^ color.hashCode();
				}
			}
			else
			{
				// A null colors array hashes to -1, while an empty array keeps the starting value
				// 137.
				colorsHash = -1;
			}

			// The six parts are folded in a fixed order, so swapping two part values usually
			// changes the key.
			this.hashValue = 137;
			this.hashValue = 13 * this.hashValue ^ mapperHash;
			this.hashValue = 13 * this.hashValue ^ dataHash;
			this.hashValue = 13 * this.hashValue ^ limitHash;
			this.hashValue = 13 * this.hashValue ^ transformHash;
			this.hashValue = 13 * this.hashValue ^ modeHash;
			this.hashValue = 13 * this.hashValue ^ colorsHash;
		}

		@Override
		public int hashCode()
		{
			return this.hashValue;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (!(obj instanceof CacheKey))
			{
				return false;
			}

			CacheKey cacheKey = (CacheKey) obj;
			// Equality rests only on the combined hash, so brushes whose parts differ but hash
			// alike share one entry.
			return this.hashValue == cacheKey.hashValue;
		}
	}

	private static class CacheEntry
	{
		private final KeyBase key;
		private final PatternResource value;

		public CacheEntry(KeyBase key, PatternResource value)
		{
			this.key = key;
			this.value = value;
		}

		public PatternResource getValue()
		{
			return this.value;
		}

		public KeyBase getKey()
		{
			return this.key;
		}

		@Override
		public int hashCode()
		{
			return this.key.hashCode();
		}

		@Override
		public boolean equals(Object obj)
		{
			// An entry equals either a bare key or another entry, as long as the keys are equal.
			if (obj instanceof KeyBase)
			{
				return this.key.equals(obj);
			}

			if (obj instanceof CacheEntry)
			{
				return this.key.equals(((CacheEntry) obj).key);
			}

			return false;
		}
	}
}
