/*
 * Maps keys to values held only through WeakReference, so the cache does not keep its values
 * reachable and they may vanish after garbage collection. get2 returns null for such entries,
 * count counts live references, and values() iterates a snapshot that skips cleared references and
 * disposed DisposableObjects. purgeDeadEntries drops keys whose referent is gone.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class WeakCache<TKey, TValue>
{
	private static class LiveIterable<TValue> implements Iterable<TValue>
	{
		private final Collection<WeakReference<TValue>> source;

		LiveIterable(Collection<WeakReference<TValue>> items)
		{
			this.source = items;
		}

		@Override
		public java.util.Iterator<TValue> iterator()
		{
			return new java.util.Iterator<TValue>()
			{
				int index = -1;
				// The snapshot is taken when the iterator is created, so later changes to the
				// cache are not seen.
				WeakReference<TValue>[] snapshot = source.toArray(new WeakReference[0]);
				TValue next = null;

				@Override
				public boolean hasNext()
				{
					if (snapshot == null)
						return false;

					// hasNext advances the position itself, so call it exactly once before each
					// next; a second call skips an element.
					index++;
					while (index < snapshot.length)
					{
						Object o = snapshot[index].get();
						if (o != null && (!(o instanceof DisposableObject) || !((DisposableObject)o).getDisposed()))
						{
							next = (TValue)o;
							return true;
						}
						index++;
					}

					next = null;
					// Dropping the snapshot makes each later hasNext return false and releases the
					// references.
					snapshot = null;
					return false;
				}

				@Override
				public TValue next()
				{
					if (next == null)
						throw new java.util.NoSuchElementException();
					return next;
				}

				@Override
				public void remove()
				{
					throw new UnsupportedOperationException();
				}
			};
		}
	}

    private final SynchronizedMap<TKey, WeakReference<TValue>> map = new SynchronizedMap<>();

    public final int count()
    {
        int result = 0;
        for (WeakReference<TValue> value : map.values())
        {
            if (value.get() != null)
            {
                ++result;
            }
        }
        return result;
    }

    public final Iterable<TValue> values()
    {
        return new LiveIterable<TValue>(map.values());
    }

    public final void clear()
    {
        map.clear();
    }

    public final void put(TKey key, TValue value)
    {
	    // Null values are rejected, so a null from get2 means the key is absent or its value was
	    // collected.
	    if (value == null)
		    throw new ArgumentNullException();

        map.store(key, new WeakReference<>(value));
    }

    public final boolean containsKey(TKey key)
    {
        return map.remove(key);
    }

    public final TValue get2(TKey key)
    {
        WeakReference<TValue> weakReference = map.find(key);
        if (weakReference != null)
        {
            return weakReference.get();
        }
        return null;
    }

    final void purgeDeadEntries()
    {
        // Dead keys are gathered first and removed afterwards, because removing inside the loop
        // over the HashMap entry set would throw ConcurrentModificationException.
        ArrayList<TKey> deadKeys = new ArrayList<>(this.map.size());
        for (Map.Entry<TKey, WeakReference<TValue>> pair : map)
        {
            WeakReference<?> reference = pair.getValue();
            if (reference.get() == null)
            {
                deadKeys.add(pair.getKey());
            }
        }
        for (TKey key : deadKeys)
        {
            this.map.remove(key);
        }
    }
}
