package com.aspose.imaging.internal.enums;

/**
 * Overrides the superclass' {@link ThreadLocal#initialValue()} to return
 * the value given at construction, which {@link ThreadLocal#get()} returns
 * when no value was set by the {@link ThreadLocal#set(Object) set} call.
 *
 */
public class InitialThreadLocal<T> extends ThreadLocal<T>
{

	T initial;

	public InitialThreadLocal(T initial)
	{
		this.initial = initial;
	}

	@Override
	protected T initialValue()
	{
		// Called once per thread on its first get, unless set or remove came first.
		return initial;
	}

}
