/*
 * Base for single-target delegates. The invocation list, combine and remove operations throw
 * NotImplementedException, and equality compares delegate ids when both sides supply one,
 * otherwise Object.equals.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.NotImplementedException;

public abstract class ConversionBase extends Delegate
{
    @Override
    public final Delegate[] getInvocationList()
    {
        throw new NotImplementedException();
    }

    @Override
    protected Delegate combineImpl(Delegate value)
    {
        throw new NotImplementedException();
    }

    @Override
    protected final Delegate removeImpl(Delegate value)
    {
        throw new NotImplementedException();
    }

    public String getDelegateId()
    {
        // The default null id makes op_Equality and op_Inequality fall back to equals; a subclass
        // returns an id to compare by value.
        return null;
    }

    public static boolean op_Equality(ConversionBase d1, ConversionBase d2)
    {
        // Two nulls are equal. Two distinct instances whose ids are both "x" are equal, but if
        // either id is null then d1.equals(d2) decides.
        if (d1 == null)
            return d2 == null;
        String delegateId = d1.getDelegateId();
        if (delegateId == null || d2 == null || d2.getDelegateId() == null)
            return d1.equals(d2);
        return delegateId.equals(d2.getDelegateId());
    }

    public static boolean op_Inequality(ConversionBase d1, ConversionBase d2)
    {
        if (d1 == null)
            return d2 != null;
        String delegateId = d1.getDelegateId();
        if (delegateId == null || d2 == null || d2.getDelegateId() == null)
            return !d1.equals(d2);
        return !delegateId.equals(d2.getDelegateId());
    }
}
