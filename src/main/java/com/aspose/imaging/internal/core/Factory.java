/*
 * Generic no-argument supplier; LazyValue calls create at most once and caches the result.
 */
package com.aspose.imaging.internal.core;

public interface Factory<T> {
    T create();
}
