/*
 * Adapts ARGB32 pixel callbacks into raw byte callbacks: each process call turns the int pixels
 * into bytes through the subclass's packPixels and forwards them, with the same rectangle and
 * points, to the wrapped raw loader. If that loader is also Stateful, its state is saved before
 * the call and restored if packing or forwarding throws.
 */
package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.metadata.Stateful;

public abstract class ArgbWriter implements IPartialArgb32PixelLoader
{
	private final IPartialRawDataLoader rawLoader;
	private final Stateful stateHandler;

	protected ArgbWriter(IPartialRawDataLoader rawSaver)
	{
		this.rawLoader = rawSaver;
		this.stateHandler = ValueConverter.tryCast(rawSaver, Stateful.class);
	}

	@Override
	public void process(Rectangle sourceRectangle, int[] initialData, Point destinationPoint, Point destinationSize)
	{
		if (this.stateHandler != null)
		{
			Object istate = this.stateHandler.save();
			// Cleared only after the forward returns, so the finally block restores the saved
			// state on any exception but keeps the new state on success.
			boolean needRestore = true;
			try
			{
				this.rawLoader.process(sourceRectangle, this.packPixels(initialData), destinationPoint, destinationSize);
				needRestore = false;
			}
			finally
			{
				if (needRestore) this.stateHandler.restore(istate);
			}
		}
		else this.rawLoader.process(sourceRectangle, this.packPixels(initialData), destinationPoint, destinationSize);
	}

	protected abstract byte[] packPixels(int[] initialData);
}
