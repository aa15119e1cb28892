/*
 * Holds a value that a PVIObject loader creates on demand. load runs loader.initializeData once
 * and calls createData while the value is null. On its first run, load also loads the source's own
 * data holder when the source is itself a PVIObject.
 */
package com.aspose.slides;

class LazyValueHolder
{
	private ParentContainer source;
	private PVIObject loader;
	private Object value;
	private boolean initialized;
	private boolean loaded;
	
	LazyValueHolder(ParentContainer source, PVIObject loader)
	{
		this.source = source;
		this.loader = loader;
	}

	public final boolean hasValue()
	{
		return value != null;
	}

	public final Object getValue()
	{
		return value;
	}

	/**
	 * Setting null clears initialized, so the next load reruns initializeData; loaded stays true,
	 * so the source is not loaded again.
	 */
	public final void setValue(Object value)
	{
		this.value = value;
		if (value == null)
			initialized = false;
	}

	public final void load()
	{
		if (!hasValue())
		{
			ensureInitialized();
			value = loader.createData();
		}

		if (!loaded)
		{
			// the source's data is loaded as well
			if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(source, PVIObject.class))
			{
				PVIObject src = (PVIObject)source;
				src.getDataHolder().load();
			}

			loaded = true;
		}
	}

	/**
	 * Does nothing once a value exists and loading has run. Otherwise an unequal pair, including
	 * null then non-null, triggers load, while two nulls do not.
	 */
	public final <P> void setIfChanged(P oldValue, P newValue)
	{
		if (!hasValue() || !loaded)
		{
			// loads only when the new value differs from the old one

			if ((oldValue == null && newValue != null) ||
				(oldValue != null && !oldValue.equals(newValue)))
			{
				this.load();
			}
		}
	}

	public final void ensureInitialized()
	{
		if (!initialized)
		{
			initialized = true;
			loader.initializeData();
		}
	}
}
