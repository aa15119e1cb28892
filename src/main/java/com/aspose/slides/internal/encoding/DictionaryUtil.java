/*
 * Small generic helpers over IGenericDictionary: copying every entry into a target map, with an
 * optional reversed map, a lookup that tolerates a null key, and a bit-mask test.
 */
package com.aspose.slides.internal.encoding;

import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class DictionaryUtil {
	public static <TKey, TValue> void copyEntries(
		IGenericDictionary<TKey, TValue> source,
		IGenericDictionary<TKey, TValue> write,
		IGenericDictionary<TValue, TKey> rev) {
		// Adds each pair from source to write and, when rev is non-null, the inverted pair value
		// to key to rev. Repeated values therefore reach rev more than once, and rev's addItem
		// decides what happens then.
		Iterator<KeyValuePair<TKey, TValue>> it = source.iterator();
		try {
			while (it.hasNext()) {
				KeyValuePair<TKey, TValue> item = it.next();
				write.addItem(item.getKey(), item.getValue());

				if (rev != null) {
					rev.addItem(item.getValue(), item.getKey());
				}
			}
		}
		finally {
			// The iterator is disposed in finally whenever it implements IDisposable, so a failing
			// addItem still releases it.
			Object itt = it;
			if (TypeChecks.isInstanceOf(itt, IDisposable.class))
				((IDisposable)itt).dispose();
		}
	}

	public static <TKey, TValue> TValue getValueOrNull(IGenericDictionary<TKey, TValue> dict, TKey key) {
		// A null key returns null without consulting dict.
		if (key == null) {
			return (TValue) null;
		}


		// The slot is pre-filled with null, so the result stays null unless tryGetValue writes a
		// value into it.
		TValue[] value = (TValue[]) new Object[]{null};
		dict.tryGetValue(key, value);

		return value[0];
	}

    public static boolean hasFlags(int val, int flags) {
        // True only when every bit of flags is set in val: val 6 with flags 4 gives true, flags 5
        // gives false, and flags 0 always gives true.
        return (val & flags) == flags;
    }
}
