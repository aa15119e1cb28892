/*
 * Bundles a value of type T with an AsyncArgFunction typed on TRealObject and T, and a Handler
 * whose invoke takes a T and a TRealObject. All three are public final fields set once by the
 * constructor.
 */
package com.aspose.slides;

import com.aspose.slides.internal.delegates.AsyncArgFunction;
import com.aspose.slides.ms.System.ConversionBase;

class ConvertingHolder<T, TRealObject> extends AbstractWrapper
{
	public final T value;
	public final AsyncArgFunction<TRealObject, T> converter;
	public final Handler handler;

	public ConvertingHolder(T value, AsyncArgFunction<TRealObject, T> converter, Handler handler)
	{
		this.value = value;
		this.converter = converter;
		this.handler = handler;
	}

	abstract static class Handler<T, TRealObject> extends ConversionBase
	{
		public abstract void invoke(T value, TRealObject input);
	}
}
