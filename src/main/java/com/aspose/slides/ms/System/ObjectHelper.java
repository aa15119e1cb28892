/*
 * Helpers for null-tolerant equality, identity comparison and runtime type lookup.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.events2.TypeChecks;

public final class ObjectHelper
{
	public static boolean objectEquals(Object a, Object b)
	{
        return a == b || (a != null && b != null && a.equals(b));
	}
	
	public static boolean referenceEquals(Object a, Object b)
	{
		return a == b;
	}
	
    public static ReflectType getType(Object o) {
        // Null throws NullReferenceException; an ArrayHolder is unwrapped first, so the returned
        // type is that of the wrapped array rather than the holder.
        if (o == null) {
            throw new NullReferenceException();
        }

        if (o instanceof ArrayHolder) {
            o = ArrayHolder.unwrap((ArrayHolder) o);
        }

        return TypeChecks.fromClass(o.getClass());
    }

    public static ReflectType getPrimitiveType(int helperValue)
    {
        // Ignores its argument and returns the type for int.
        return TypeChecks.fromClass(int.class);
    }
}
