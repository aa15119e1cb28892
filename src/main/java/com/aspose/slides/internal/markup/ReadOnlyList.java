/*
 * Wraps an existing list and exposes it as read-only. Size, lookup, search, copying and iteration
 * are forwarded to the wrapped list, while every mutating method throws NotSupportedException. The
 * wrapper holds a reference rather than a copy, so changes made through the original list remain
 * visible here.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotSupportedException;

public class ReadOnlyList<T> implements IGenericList<T>
{
	private Class<T> elementType;
	private final IGenericList<T> wrappedList;

	public ReadOnlyList(final Class<T> elementType, final IGenericList<T> list)
	{
		this.elementType = elementType;

		// A null list is rejected here, so the later methods can forward their calls without null
		// checks.
		if (list == null) {
			throw new ArgumentNullException();
		}
		wrappedList = list;
	}

	@Override
	public final int size()
	{
		return wrappedList.size();
	}

	@Override
	public final boolean isReadOnly()
	{
		return true;
	}

	@Override
	public final void addItem(final T item)
	{
		throw new NotSupportedException();
	}

	@Override
	public final void clear()
	{
		throw new NotSupportedException();
	}

	@Override
	public final void copyToTArray(final T[] array, final int index)
	{
		wrappedList.copyToTArray(array, index);
	}

	@Override
	public final boolean containsItem(final T item)
	{
		return wrappedList.containsItem(item);
	}

	/**
	 * Returns the wrapped list's own enumerator, so iteration reflects that list's current
	 * contents.
	 */
	@Override
	public final IGenericEnumerator<T> iterator()
	{
		return wrappedList.iterator();
	}

	@Override
	public final int indexOfItem(final T item)
	{
		return wrappedList.indexOfItem(item);
	}

	@Override
	public final void insertItem(final int index, final T item)
	{
		throw new NotSupportedException();
	}

	@Override
	public final boolean removeItem(final T item)
	{
		throw new NotSupportedException();
	}

	@Override
	public final void removeAt(final int index)
	{
		throw new NotSupportedException();
	}

	@Override
	public final T get_Item(final int index)
	{
		return wrappedList.get_Item(index);
	}

	@Override
	public final void set_Item(final int index, final T value)
	{
		throw new NotSupportedException();
	}
}
