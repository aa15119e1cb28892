/*
 * Builds a fresh BufferFactory from the default one for image or load options, copying the
 * options' buffer size hint; null options leave the new context's hint as created.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.LoadOptions;

public final class ContextFactory
{
	public static BufferFactory createContext(ImageOptionsBase options)
	{
		BufferFactory context = BufferFactory.DEFAULT.create();
		if (options != null)
		{
			context.setBufferSizeHint(options.getBufferSizeHint());
		}
		return context;
	}

	public static BufferFactory createContext(LoadOptions options)
	{
		BufferFactory context = BufferFactory.DEFAULT.create();
		if (options != null)
		{
			context.setBufferSizeHint(options.getBufferSizeHint());
		}
		return context;
	}

	private ContextFactory()
	{
	}
}
