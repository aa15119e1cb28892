/*
 * Memoizes another converter: each input is converted at most once, and later calls return the
 * stored result, matched by the dictionary's default equality or the given comparer.
 */
package com.aspose.imaging.internal.fillconverters;

import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericEqualityComparer;

public class CachingConverter<TFrom, TTo> implements Converter<TFrom, TTo>
{
    private final Dictionary<TFrom, TTo> cache;
    private final Converter<TFrom, TTo> converter;

    public CachingConverter(Converter<TFrom, TTo> converter)
    {
        this.cache = new Dictionary<TFrom, TTo>();
        this.converter = converter;
    }

    public CachingConverter(Converter<TFrom, TTo> converter, IGenericEqualityComparer<TFrom> comparer)
    {
        this.cache = new Dictionary<TFrom, TTo>(comparer);
        this.converter = converter;
    }

    @Override
    public final TTo convert(TFrom from)
    {
        // The one-element array receives the value found by tryGetValue.
        Object[] result = { null };
        if (cache.tryGetValue(from, result))
        {
            return (TTo) result[0];
        }
        TTo newResult = converter.convert(from);
        // The result is stored only after a miss, so the same key is never added twice.
        cache.addItem(from, newResult);
        return newResult;
    }
}
