/*
 * Base for converters that map one input value to one output.
 */
package com.aspose.slides.ms.System;

public abstract class TypedConverter<TInput, TOutput> extends ConversionBase
{

    public abstract TOutput convert(TInput value);

}
