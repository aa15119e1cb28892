package com.aspose.imaging.internal.enums;

/**
 * Adapter for wrapping value suppliers.
 *
 */
public interface Provider<T> {
	/**
	 * Returns the wrapped value.
	 */
	T get();
}
