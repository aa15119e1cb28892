/*
 * Holds the gradient stops of one fill in a list that the owner supplies, and gives indexed access
 * and iteration over it. The public add and insert methods all throw InvalidOperationException.
 * Stops enter only through appendStop and insertStop. getVersion derives a change stamp from the
 * collection's own counter plus each stop's own version. Removal and clearing fold the current
 * stamp into the counter before changing the list. The parent presentation component is resolved
 * lazily from the parent container and cached.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.ms.System.IDisposable;

import java.awt.Color;
import java.util.Iterator;

class GradientStopCollectionImpl implements IGradientStopCollection, IDomContainer
{
	/**
	 * Keeps the passed list itself as the backing store, without making a copy.
	 */
	GradientStopCollectionImpl(ParentContainer parent, List<IGradientStop> gradientStops)
	{
		this.parent = parent;
		this.stops = gradientStops;
	}

	/**
	 * Used only for EMPTY, which has an empty list and a null parent.
	 */
	private GradientStopCollectionImpl()
	{
		this.stops = new List<IGradientStop>();
	}

	public final int size(){ return this.stops.size();}

	public final IGradientStop get_Item(int index)
	{
		return stops.get_Item(index);
	}

	public final IGradientStop add(float position, Color color)
	{
		// The color is converted and passed on, but addStopInternal always throws.
		return this.addStopInternal(position, com.aspose.slides.internal.fs.ArgbColor.fromColor(color)) ;
	}

	IGradientStop addStopInternal(float position, com.aspose.slides.internal.fs.ArgbColor color)
	{
		throw new InvalidOperationException("Insetad of calling this method, use internal void Add(GradientStop stop)");
	}

	public final IGradientStop addPresetColor(float position, int presetColor)
	{
		throw new InvalidOperationException("Insetad of calling this method, use internal void Add(GradientStop stop)");
	}

	public final IGradientStop addSchemeColor(float position, int schemeColor)
	{
		throw new InvalidOperationException("Insetad of calling this method, use internal void Add(GradientStop stop)");
	}

	public final void insert(int index, float position, Color color)
	{
		this.insertStopInternal(index, position, com.aspose.slides.internal.fs.ArgbColor.fromColor(color));
	}

	void insertStopInternal(int index, float position, com.aspose.slides.internal.fs.ArgbColor color)
	{
		throw new InvalidOperationException("Insetad of calling this method, use internal void Insert(int index, GradientStop stop)");
	}

	public final void insertPresetColor(int index, float position, int presetColor)
	{
		throw new InvalidOperationException("Insetad of calling this method, use internal void Insert(int index, GradientStop stop)");
	}

	public final void insertSchemeColor(int index, float position, int schemeColor)
	{
		throw new InvalidOperationException("Insetad of calling this method, use internal void Insert(int index, GradientStop stop)");
	}

	public final void removeAt(int index)
	{
		// Freezes the current stamp into the counter before removing. With a counter of 2 and
		// stops at versions 3 and 4, the stamp is 9. It becomes 10 before the removal, and after
		// dropping the second stop getVersion gives 10 + 3 = 13 instead of 2 + 3.
		this.version = this.getVersion();
		this.incrementVersion();
		this.stops.removeAt(index);
	}

	public final void clear()
	{
		this.version = this.getVersion();
		this.incrementVersion();
		this.stops.clear();
	}
	/**
	 * Iteration runs straight over the backing list.
	 */
	public final IGenericEnumerator<IGradientStop> iterator(){return this.stops.iterator();}

	public final IGenericEnumerator<IGradientStop> iteratorJava(){return this.stops.iteratorJava();}

	public final void copyTo(com.aspose.slides.ms.System.ArrayHolder array, int arrayIndex)
	{
		this.stops.copyTo(array, arrayIndex);
	}

	public final boolean isSynchronized()
	{
		return false;
	}

	public final Object getSyncRoot()
	{
		return this;
	}

	/**
	 * Entries added here feed getVersion, which casts every entry to GradientStop.
	 */
	final void appendStop(GradientStop stop)
	{
		stops.addItem(stop);
		this.incrementVersion();
	}

	final void insertStop(int index, GradientStop stop)
	{
		stops.insertItem(index, stop);
		this.incrementVersion();
	}

	final void clearInternal()
	{
		// Snapshots the stamp but does not increment it, so after the clear getVersion returns the
		// same value it had before.
		this.version = this.getVersion();
		stops.clear();
	}

	private List<IGradientStop> stops;


	/**
	 * Shared empty instance with no parent.
	 */
	static final GradientStopCollectionImpl EMPTY = new GradientStopCollectionImpl();

	public final long getVersion()
	{
		long result = version;
		Iterator iterator = this.stops.iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Every entry must be a GradientStop, or this cast throws ClassCastException.
				GradientStop stop = (GradientStop) iterator.next();
				// Each term is masked to 32 bits and so is the sum, so 0xFFFFFFFF plus 2 wraps to
				// 1.
				result = ((long)((long)result & (long)0xffffffffl)) + ((long)((long)(stop.getVersion()) & (long)0xffffffffl)) & (long)0xffffffffl;
			}
		}
		finally
		{
			// The iterator is disposed even when a cast fails mid-loop.
			if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		return result;
	}

	private long version;

	private void incrementVersion()
	{
		++version;
	}

	// region IDomContainer members
	private ParentContainer parent;

	public final ParentContainer getParent_Immediate()
	{
		return parent;
	}
	private IPresentationComponent parentComponent;

	public final IPresentationComponent getParent_IPresentationComponent()
	{
		// The resolved parent is cached. A null result is not cached, so resolution is tried again
		// on the next call.
		if (parentComponent == null)
		{
			IPresentationComponent[] __out_presentation = new IPresentationComponent[] {parentComponent};
			{
				ComponentResolver.resolveParent(com.aspose.slides.IPresentationComponent.class, parent, __out_presentation);
				parentComponent = __out_presentation[0];
			}
		}
		return parentComponent;
	}

// endregion IDomContainer members
}
