/*
 * Single-method callback that maps one long value to another.
 */
package com.aspose.imaging.internal.callbacks;

public interface LongTransform {
	long transform(long value);
}
