package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.system.MulticastDelegate;

/**
 * Represents a callback method that accepts a single value of type {@code T}.
 */
abstract class ValueCallback<T> extends MulticastDelegate
{
    /**
     * Invokes the callback method.
     *
     * @param value The value to pass to the callback method.
     */
    public abstract void invoke(T value);
}
