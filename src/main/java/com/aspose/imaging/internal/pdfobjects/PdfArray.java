/*
 * Keeps a typed list of dictionary objects built from raw source items, and turns them back into a
 * list of their entry maps. setItem and addItem2 update the list first and then raise the change
 * event.
 */
package com.aspose.imaging.internal.pdfobjects;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class PdfArray<T extends PdfDictionary> extends PdfObject {
	protected final List<Object> sourceItems;
	protected final List<T> items;

	@SuppressWarnings("unchecked")
	public PdfArray(Class<? extends PdfDictionary> t, List<Object> sourceItems) {
		this.sourceItems = sourceItems;
		this.items = new List<T>();
		final Iterator iterator = this.sourceItems.iterator();
		ExceptionType exceptionType = ValueConverter.getTypeInfo(t);
		try {
			while (iterator.hasNext()) {
				Object itemFunc = iterator.next();
				T item = (T) InstanceActivator.createInstance(exceptionType,
						new Object[] { itemFunc });
				items.addItem(item);
			}
		} finally {
			// The iterator is disposed only when it is IDisposable, and this runs even if creating
			// an item throws.
			if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
				IDisposable disposable = (IDisposable) iterator;
				disposable.dispose();
			}
		}

	}

	public PdfArray() {
		// Both lists start empty; sourceItems is never extended afterwards, because setItem and
		// addItem2 change only items.
		this.items = new List<T>();
		this.sourceItems = new List<Object>();
	}

	public final T getItem(int index) {
		return items.get_Item(index);
	}

	public final void setItem(int index, T value) {
		items.set_Item(index, value);
		notifyChanged();
	}

	public final void addItem2(T item) {
		items.addItem(item);
		notifyChanged();
	}

	public final List<Object> toObjects() {

		// Builds a new list of each item's own entry map in item order; it reads items, not
		// sourceItems, so entries added through addItem2 are included.
		List<Object> ret = new List<Object>();
		Iterator iterator = items.iterator();

		try {
			while (iterator.hasNext()) {
				T item = (T) iterator.next();
				ret.addItem(item.getEntries());

			}
		} finally {
			if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
				IDisposable disposable = (IDisposable) iterator;
				disposable.dispose();
			}
		}
		return ret;
	}
}
