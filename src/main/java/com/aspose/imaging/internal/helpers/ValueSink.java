package com.aspose.imaging.internal.helpers;

/**
 * A callback that accepts a value
 *
 * @param <T> the value type
 */
public abstract class ValueSink<T> extends ValueCallback<T>
{
    /**
     * Subclasses implement accept; invoke simply forwards to it.
     */
    public abstract void accept(T value);

    @Override
    public void invoke(T value)
    {
        accept(value);
    }
}
