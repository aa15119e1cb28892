package com.aspose.imaging.internal.enums;

/**
 * A <code>String</code> to <code>int</code> map which uses internally
 * a fixed-size open addressing table.<br>
 *
 * Each key maps to its index in the array passed to the constructor.
 *
 */
public final class StringIndexMap
{

	/**
	 * Static utility class storing an item of a hash table used by a string map
	 */
	static class Entry
	{
		final String key;
		final int index;

		Entry(String k, int v)
		{
			assert k != null;
			this.key = k;
			this.index = v;
		}
	}

	private final String[] keys;
	private final Entry[] table;
	private final int mask;

	private static final int MAX_CAPACITY = 1 << 30;
	private static final int HALF_MAX_CAPACITY = MAX_CAPACITY >> 1;

	/**
	 * Constructs a fixed size string to int index map
	 * from the keys.
	 *
	 * @param keys the keys; each one maps to its index in this array
	 */
	public StringIndexMap(final String... keys)
	{
		this.keys = keys;
		// The table is at least twice the key count, so at most half the slots are used and
		// probing always reaches an empty slot.
		int capacity = tableSizeFor(this.keys.length);
		this.table = new Entry[capacity];
		this.mask = capacity - 1;
		for(int i = 0; i < keys.length; i++)
		{
			String k = keys[i];
			assert k != null : "The map doesn't accept null keys.";
			int j = spreadHash(k.hashCode());
			while(true)
			{ // at most half the overall capacity, therefore this always terminates
				// Linear probing. The mask wraps j, and wraparound on overflow is harmless because
				// of the mask.
				final int slot = j & mask;
				Entry e = table[slot];
				if(e == null)
				{
					table[slot] = new Entry(k, i);
					break;
				}
				else if(e.key.equals(k))
					throw new IllegalArgumentException("duplicate key: " + k);
				else
					j++;
			}
		}
	}

	/**
	 * Access method to query the map for a string key.
	 * @return the index to the key string if found, and -1 otherwise.
	 */
	public int indexOf(String key)
	{
		if(key == null) return -1;
		int j = spreadHash(key.hashCode());
		while(true)
		{ // at most half the overall capacity, therefore this always terminates
			int slot = j & mask;
			Entry e = table[slot];
			// An empty slot ends the probe, which is valid because entries are never removed.
			if(e == null) return -1;
			if(e.key.equals(key))
				return e.index;
			else
				j++;
		}
	}

	/**
	 * Spreads the {@link Object#hashCode()} so it may effectively operate with <code>mask</code>
	 * @param h the hash code
	 * @return the spreaded hash code 
	 */
	private static int spreadHash(int h)
	{
		// Mixes high bits into the low bits that the mask keeps.
		int r = h ^ (h >>> 20 ^ h >>> 12);
		return r ^ r >>> 7 ^ r >>> 4;
	}

	/**
	 * Returns the allocation size of the map: four times the highest power of two not above <code>cap</code>.
	 */
	private static int tableSizeFor(int cap)
	{
		if(cap < HALF_MAX_CAPACITY)
			return Integer.highestOneBit(cap) << 2;
		else
		{
			assert cap < MAX_CAPACITY : "collection too large";
			// Past this bound the half-full guarantee no longer holds.
			return MAX_CAPACITY;
		}
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder(keys.length * 16);
		sb.append('{');
		for (String key : keys)
			sb.append(key).append(" : ").append(this.indexOf(key)).append("\r\n");
		sb.append('}');
		return sb.toString();
	}
}
