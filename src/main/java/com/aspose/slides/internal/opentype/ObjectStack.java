/*
 * A list-backed last-in-first-out stack that can also take its oldest element. When the stack is
 * empty, pop and removeFirst return the element type's default value instead of throwing.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.types.TypeChecks;

public class ObjectStack<T> {
	public ObjectStack(Class<T> type) {
		this.elementType = type;

		items = new List<T>();
	}

	/**
	 * elementType is kept only so that the empty-stack default can be produced.
	 */
	private Class<T> elementType;

	public ObjectStack(Class<T> type, IGenericEnumerable<T> items) {
		this.elementType = type;

		this.items = new List<T>(items);
	}

	private List<T> items;

	public final int size() {
		return items.size();
	}

	public final void push(T value) {
		items.addItem(value);
	}

	public final T pop() {
		if (items.size() == 0) {
			return (T) TypeChecks.defaultValue(elementType);
		}

		// The top of the stack is the end of the list, while removeFirst takes index 0, which is
		// the oldest pushed item.
		T result = items.get_Item(items.size() - 1);
		items.removeAt(items.size() - 1);

		return result;
	}

	public final T removeFirst() {
		if (items.size() == 0) {
			return (T) TypeChecks.defaultValue(elementType);
		}

		T result = items.get_Item(0);
		items.removeAt(0);

		return result;
	}

	public final void clear() {
		items.clear();
	}
}
