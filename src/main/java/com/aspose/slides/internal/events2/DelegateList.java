/*
 * Keeps a synchronized list of handlers matched by delegate id. addIfAbsent skips a handler whose
 * id is already present, removeHandler drops the last entry with that id or else falls back to
 * equality, and replaceAll leaves exactly one handler. The list is a SnapshotList, so iterating it
 * walks a copy, and handlers may add or remove entries during a walk.
 */
package com.aspose.slides.internal.events2;

import com.aspose.slides.ms.System.ConversionBase;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class DelegateList<T extends ConversionBase>
{
	public final ArrayList<T> handlers;
	
	public DelegateList()
	{
		handlers = new SnapshotList<T>();
	}
	
	public final synchronized void replaceAll(T event)
	{
		handlers.clear();
		handlers.add(event);
	}

	public synchronized void addIfAbsent(T event)
	{
		String eventId = event.getDelegateId();
		
		// A null id never matches anything, so handlers without an id are always appended, even
		// when they repeat.
		if (eventId != null)
		{
			for (int i = handlers.size() - 1; i >= 0; --i)
			{
				T item = handlers.get(i);
				
				if (eventId.equals(item.getDelegateId()))
					return;
			}
		}
		
		handlers.add(event);
	}

	public synchronized void removeHandler(T event)
	{
		String eventId = event.getDelegateId();
		
		if (eventId != null)
		{
			for (int i = handlers.size() - 1; i >= 0; --i)
			{
				T item = handlers.get(i);
				
				if (eventId.equals(item.getDelegateId()))
				{
					handlers.remove(i);
					return;
				}
			}
		}
		
		// With no id match, ArrayList.remove(Object) removes the first element equal to event, if
		// there is one.
		handlers.remove(event);
	}
	
	public synchronized boolean isEmpty()
	{
		return handlers.isEmpty();
	}
	
	// Iterates over a copy so handlers can change the list while it is being walked
	public static final class SnapshotList<T> extends ArrayList<T>
	{
		@Override
		public Iterator<T> iterator()
		{
			return new ArrayList<T>(this).iterator();
		}
	}
}
