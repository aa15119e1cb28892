package com.aspose.imaging.internal.core;

/**
 * Defers creating a value until it is first read. Not synchronized, so concurrent first reads may
 * run the factory twice.
 */
public class LazyValue<T> {

    private final Factory<T> factory;
    private T value;
    private boolean initialized;

    public LazyValue(Factory<T> factory) {
        this.factory = factory;
    }

    // The factory runs only on the first call; its result, even null, is cached.
    public T getValue() {
        if (!initialized) {
            value = factory.create();
            initialized = true;
        }
        return value;
    }
}
