/*
 * Key holding any non-null target with a non-negative key and offset; it reports a byte size of
 * zero, and the type parameter only types what getValue returns.
 */
package com.aspose.imaging.internal.cache3;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

class ObjectKey<T> extends CacheKey {

	public ObjectKey(final T data, final int key, final int offset) {
		super(data, key, offset);
		// Zero is accepted for key and offset, and only negative values throw.
		if (data == null) throw new ArgumentNullException("data");
		if (key < 0) throw new ArgumentException("key should be positive");
		if (offset < 0) throw new ArgumentException("offset should be positive");
	}

	@SuppressWarnings("unchecked")
	public T getValue() {
		return (T) this.getTarget();
	}

	public long byteSize() {
		return 0L;
	}
}
