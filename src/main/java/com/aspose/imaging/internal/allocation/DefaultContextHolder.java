/*
 * Returns the BufferFactory stored by pack, falling back to BufferFactory.DEFAULT while none, or
 * null, has been stored.
 */
package com.aspose.imaging.internal.allocation;

public class DefaultContextHolder implements ContextHolder
{
	private BufferFactory context;

	@Override
	public final BufferFactory getContext()
	{
		BufferFactory value = this.context;
		if (value != null)
		{
			return value;
		}
		return BufferFactory.DEFAULT;
	}

	@Override
	public final void pack(BufferFactory context)
	{
		this.context = context;
	}
}
