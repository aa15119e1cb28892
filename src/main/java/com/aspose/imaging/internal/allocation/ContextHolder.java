/*
 * Lets an object expose a BufferFactory context and have one stored.
 */
package com.aspose.imaging.internal.allocation;

public interface ContextHolder
{
	BufferFactory getContext();

	void pack(BufferFactory context);
}
