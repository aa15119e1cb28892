/*
 * Holds disposables that can be copied or handed off. A copy is a new list that holds the same
 * item objects. After drain, the returned list holds the items and this one is empty.
 */
package com.aspose.imaging.internal.linq;

import com.aspose.imaging.system.IDisposable;

import java.util.ArrayList;
import java.util.List;

public class DisposableList
{
	final List<IDisposable> items = new ArrayList<>();

	public void clear()
	{
		items.clear();
	}

	public DisposableList copy()
	{
		DisposableList result = new DisposableList();
		result.items.addAll(this.items);
		return result;
	}

	// Returns a copy of the items and empties this list.
	public DisposableList drain()
	{
		DisposableList result = this.copy();
		this.clear();
		return result;
	}
}
