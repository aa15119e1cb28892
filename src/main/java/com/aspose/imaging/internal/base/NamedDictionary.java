/*
 * Narrows DefaultDictionary to String keys, keeping both constructors so that a missing name can
 * map to a chosen default.
 */
package com.aspose.imaging.internal.base;

public class NamedDictionary<T> extends DefaultDictionary<String, T> {
    public NamedDictionary() {
    }

    public NamedDictionary(T defaultValue) {
        super(defaultValue);
    }
}
