/*
 * Single-method conversion contract shared by the colour, fill style, outline and caching
 * converters.
 */
package com.aspose.imaging.internal.fillconverters;

public interface Converter<TFrom, TTo>
{
    TTo convert(TFrom from);
}
