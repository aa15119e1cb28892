/*
 * Keeps an ARGB32 copy of a rectangle of a raster image in an int buffer obtained from a
 * BufferFactory. The constructor fills it by walking the bounds region by region with a loader
 * that asks the image for partial pixels and copies each block into place; processPixels walks the
 * buffer's bounds again, copying each block out to a temporary array, passing it to an optional
 * callback and saving it to the image. Both walks go through RectangleProcessor with tasks that
 * count four bytes per pixel.
 */
package com.aspose.imaging.internal.rasterbuffer;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionByteCounter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public class RasterPixelBuffer extends DisposableObject implements ContextHolder
{
	private final RasterImage image;
	private final IntBuffer2 buffer;
	/**
	 * Not final because pack replaces it; later processPixels calls hand the new factory to their
	 * task, while the buffer stays in the factory it was created from.
	 */
	private BufferFactory memoryManager;

	public RasterPixelBuffer(RasterImage rasterImage)
	{
		this(rasterImage, rasterImage.getBounds(), rasterImage.getMemoryManager());
	}

	public RasterPixelBuffer(RasterImage rasterImage, Rectangle bufferBounds, BufferFactory memoryManager)
	{
		this.image = rasterImage;
		this.buffer = memoryManager.createIntBuffer(bufferBounds);
		this.memoryManager = memoryManager;
		// Runs after the buffer is created because the loader copies straight into it; the whole
		// bounds are loaded before the constructor returns.
		RectangleProcessor.processWithListener(bufferBounds, new PartialPixelLoader(rasterImage, buffer, memoryManager), image);
	}

	@Override
	public final BufferFactory getContext()
	{
		return memoryManager;
	}

	@Override
	public final void pack(BufferFactory context)
	{
		this.memoryManager = context;
	}

	private Rectangle getBufferBounds()
	{
		return this.buffer.getBounds();
	}

	public final void processPixels(PixelCallback pixelCallback)
	{
		RectangleProcessor.processWithListener(getBufferBounds(), new PixelSaver(image, buffer, pixelCallback, getContext()), image);
	}

	@Override
	protected void releaseManagedResources()
	{
		// The buffer is disposed before the base class releases its own resources.
		buffer.dispose();
		super.releaseManagedResources();
	}

	private static class PixelCopier implements com.aspose.imaging.IPartialArgb32PixelLoader
	{
		private final IntBuffer2 buffer;

		public PixelCopier(IntBuffer2 buffer)
		{
			this.buffer = buffer;
		}

		@Override
		public final void process(Rectangle bounds, int[] argb32Pixels, Point point, Point point1)
		{
			Rectangle bufferBounds = buffer.getBounds();
			// Start index is row offset times buffer width plus column offset: buffer left 10, top
			// 5, width 100 and block left 20, top 7 give 2*100 + 10 = 210.
			int index = (bounds.getTop() - bufferBounds.getTop()) * bufferBounds.getWidth() + bounds.getLeft() - bufferBounds.getLeft();
			// A block as wide as the buffer is one contiguous run and needs one copy; otherwise
			// each row is copied separately, the source advancing by block width and the
			// destination by buffer width.
			if (bounds.getWidth() == bufferBounds.getWidth())
			{
				IntBuffer2.copyFromArray(argb32Pixels, 0L, buffer, index, argb32Pixels.length);
			}
			else
			{
				int sourcePos = 0;
				for (int y = 0; y < bounds.getHeight(); y++)
				{
					IntBuffer2.copyFromArray(argb32Pixels, sourcePos, buffer, index, bounds.getWidth());
					sourcePos += bounds.getWidth();
					index += bufferBounds.getWidth();
				}
			}
		}
	}

	private static class PixelSaver extends AbstractPixelTask
	{
		private final IntBuffer2 buffer;
		private final PixelCallback pixelCallback;

		public PixelSaver(RasterImage image, IntBuffer2 buffer, PixelCallback pixelCallback, BufferFactory memoryManager)
		{
			super(image, memoryManager);
			this.buffer = buffer;
			this.pixelCallback = pixelCallback;
		}

		@Override
		public void saveRegion(Rectangle rectangle)
		{
			// Width times height is computed as long before allocation so a large region does not
			// overflow int.
			int[] tempBuf = (int[])AllocatorFactory.getSharedAllocator(1).allocate(int.class, (long)rectangle.getWidth() * rectangle.getHeight());
			Rectangle bufferBounds = buffer.getBounds();
			int index = (rectangle.getTop() - bufferBounds.getTop()) * bufferBounds.getWidth() + rectangle.getLeft() - bufferBounds.getLeft();
			if (rectangle.getWidth() == bufferBounds.getWidth())
			{
				IntBuffer2.copyToArray(buffer, index, tempBuf, 0L, tempBuf.length);
			}
			else
			{
				long destinationPos = 0;
				for (int y = 0; y < rectangle.getHeight(); y++)
				{
					IntBuffer2.copyToArray(buffer, index, tempBuf, destinationPos, rectangle.getWidth());
					destinationPos += rectangle.getWidth();
					index += bufferBounds.getWidth();
				}
			}

			// The callback gets the same array that is then saved, so edits it makes reach the
			// image; a null callback skips this step.
			if (pixelCallback != null)
			{
				pixelCallback.invoke(rectangle, tempBuf);
			}

			image.saveArgb32Pixels(rectangle, tempBuf);
		}

		@Override
		public long getByteCount()
		{
			// Four bytes per ARGB32 pixel, the unit for getRegionOffset and getRegionByteCount.
			return 4;
		}
	}

	private static class PartialPixelLoader extends AbstractPixelTask
	{
		private final PixelCopier copier;

		public PartialPixelLoader(RasterImage image, IntBuffer2 buffer, BufferFactory memoryManager)
		{
			super(image, memoryManager);
			this.copier = new PixelCopier(buffer);
		}

		@Override
		public void saveRegion(Rectangle region)
		{
			this.image.loadPartialArgb32Pixels(region, this.copier);
		}

		@Override
		public long getByteCount()
		{
			return 4;
		}
	}

	private static abstract class AbstractPixelTask implements RegionByteCounter
	{
		protected final RasterImage image;
		private final BufferFactory memoryManager;

		protected AbstractPixelTask(RasterImage image, BufferFactory memoryManager)
		{
			this.image = image;
			this.memoryManager = memoryManager;
		}

		@Override
		public final BufferFactory getContext()
		{
			return this.memoryManager;
		}

		@Override
		public final void pack(BufferFactory context)
		{
			// The factory is fixed at construction, so pack on a task always throws.
			throw new NotSupportedException("Memory manager change is not allowed because it is injected through the constructor");
		}

		public abstract void saveRegion(Rectangle rectangle);

		public abstract long getByteCount();

		@Override
		public final long getRegionByteCount(Rectangle region)
		{
			// Row bytes times height: a 100x20 region gives a row offset of 100*4 = 400 and a
			// count of 20*400 = 8000.
			return (long)region.getHeight() * this.getRegionOffset(region);
		}

		@Override
		public final long getRegionOffset(Rectangle region)
		{
			return (long)region.getWidth() * this.getByteCount();
		}
	}

	/**
	 * Receives each block with its pixels before saving; beginInvoke runs invoke through
	 * AsyncHelper and endInvoke completes that call.
	 */
	public static abstract class PixelCallback extends MulticastDelegate
	{
		public abstract void invoke(Rectangle rectangle, int[] data);

		public final IAsyncResult beginInvoke(final Rectangle rectangle, final int[] data, AsyncCallback callback, Object state)
		{
			return AsyncHelper.beginInvoke(new AsyncAction<Object>(this, callback, state)
			{
				@Override
				public void execute()
				{
					PixelCallback.this.invoke(rectangle, data);
				}
			});
		}

		public final void endInvoke(IAsyncResult result)
		{
			AsyncHelper.endInvoke(this, result);
		}
	}
}
