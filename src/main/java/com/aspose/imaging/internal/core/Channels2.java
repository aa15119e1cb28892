/*
 * Read-only view of exactly three primitive values, reached through separate accessors in a fixed
 * order.
 */
package com.aspose.imaging.internal.core;

public interface Channels2 {

    PrimitiveValue first();

    PrimitiveValue second();

    PrimitiveValue third();

}
