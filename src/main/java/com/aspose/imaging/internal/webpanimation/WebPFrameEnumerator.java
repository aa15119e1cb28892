package com.aspose.imaging.internal.webpanimation;

import com.aspose.imaging.IObjectWithBounds;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.webp.WebPImage;
import com.aspose.imaging.internal.encoding.ImageDataProvider;
import com.aspose.imaging.internal.helpers.EvaluationSupport;
import com.aspose.imaging.internal.helpers.RasterHelper;
import com.aspose.imaging.internal.webpcodec.WebPChunkReader;
import com.aspose.imaging.internal.webpcodec.WebPFileInfo;
import com.aspose.imaging.internal.webpframe.FrameCanvas;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.io.Stream;

/**
 * The WebP frame enumerator.
 */
public class WebPFrameEnumerator implements
		IObjectWithBounds,
		IGenericEnumerable<FrameCanvas>,
		IGenericEnumerator
{
	/**
	 * Frames are decoded by the chunk reader. This enumerator keeps two canvases and swaps them so
	 * the previous frame is still available when composing the next one.
	 */
	private final WebPChunkReader chunkReader;
	private final WebPImage webPImage;
	private final WebPFileInfo fileInfo;
	private FrameCanvas current;
	private FrameCanvas previous;

	/**
	 * Initializes a new instance of the <see cref="WebPFrameEnumerator"/> class.
	 *
	 * @param stream   The Stream.
	 * @param webPImage   The WebP Image.
	 * @param fileInfo   The WebP File Info.
	 */
	public WebPFrameEnumerator(Stream stream, WebPImage webPImage, WebPFileInfo fileInfo)
	{
		this.chunkReader = new WebPChunkReader(stream, webPImage, fileInfo);
		this.webPImage =  webPImage;
		this.fileInfo = fileInfo;
	}

	/**
	 * Gets the current element in the collection.
	 *
	 * @return The current element in the collection.
	 */
	public final FrameCanvas getCurrent()
	{
		return this.current;
	}

	/**
	 * Gets the size.
	 * @return The size.
	 */
	public final Size getSize()
	{
		return new Size(this.fileInfo.getCanvasWidth(), this.fileInfo.getCanvasHeight());
	}

	/**
	 * Gets the bounds.
	 * @return The bounds.
	 */
	public final Rectangle getBounds()
	{
		return new Rectangle(0, 0, this.fileInfo.getCanvasWidth(), this.fileInfo.getCanvasHeight());
	}

	/**
	 * Gets the width.
	 * @return The width.
	 */
	public final int getWidth()
	{
		return this.fileInfo.getCanvasWidth();
	}

	/**
	 * Gets the height.
	 * @return The height.
	 */
	public final int getHeight()
	{
		return this.fileInfo.getCanvasHeight();
	}

	/**
	 * Gets an enumerator that iterates through a collection.
	 *
	 * @return An enumerator that can be used to iterate through the collection.
	 */
	public final IGenericEnumerator<FrameCanvas> iterator()
	{
		return this;
	}

	/**
	 * Advances the enumerator to the next element of the collection.
	 *
	 * @return true if the enumerator was successfully advanced to the next element; false if the enumerator has passed the end of the collection.
	 */
	public final boolean hasNext()
	{
		// Once the reader is exhausted, current keeps the last rendered frame.
		if (!this.chunkReader.hasNext())
		{
			return false;
		}

		// After the swap, previous holds the frame just shown. On the first two calls current is
		// null here, so a canvas is allocated.
		this.swapFrames();

		// Initialize current frame
		if (this.current == null)
		{
			this.current = new FrameCanvas(this.webPImage.getFrameContext());
		}

		this.current.loadFrameBuffer(this.chunkReader.getCurrentFrame());

		// The reader's frame is disposed as soon as it has been copied into the canvas; it must
		// not be used after this point.
		this.chunkReader.getCurrentFrame().dispose();

		// Update animation reference
		this.updateReference();

		// Draws an evaluation marker only in evaluation mode; otherwise the frame is left as
		// composed.
		this.renderFrame();

		return true;
	}

	/**
	 * Sets the enumerator to its initial position, which is before the first element in the collection.
	 */
	public final void reset()
	{
		// Marks both canvases as blended, so the first frame after a reset starts from the file
		// background instead of stale pixels.
		if (this.current != null)
		{
			this.current.setBlend(true);
		}
		if (this.previous != null)
		{
			this.previous.setBlend(true);
		}

		this.chunkReader.reset();
	}

	/**
	 * Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
	 */
	public final void dispose()
	{
		if (this.current != null)
		{
			this.current.dispose();
		}
		if (this.previous != null)
		{
			this.previous.dispose();
		}

		this.chunkReader.dispose();
	}

	/**
	 * Swaps the frames.
	 */
	private void swapFrames()
	{
		FrameCanvas temp = this.current;
		this.current = this.previous;
		this.previous = temp;
	}

	/**
	 * Updates the reference.
	 */
	private void updateReference()
	{
		// Still images have no reference frame to compose against.
		if (!this.fileInfo.isAnimated())
		{
			return;
		}

		// With no earlier frame, or when the earlier frame blends, the canvas starts from the
		// file-level state. Otherwise it continues from a copy of the previous canvas.
		if (this.previous == null || this.previous.isBlend())
		{
			this.current.initializeFrom(this.fileInfo);
		}
		else
		{
			this.current.copyFrom(this.previous);
		}
	}

	/**
	 * Renders the frame.
	 */
	private void renderFrame()
	{
		if (RasterHelper.isEvaluation(this.webPImage))
		{
			// The registration is undone in finally, so a failing draw does not leave this
			// enumerator registered.
			ImageDataProvider.register(this, webPImage);
			try
			{
				ImageDataProvider.lookup(this).draw(
					this.webPImage,
					this.getBounds(),
					this.current.getCanvas(),
					null,
					EvaluationSupport.getMarker(this.webPImage, this.hashCode() ^ EvaluationSupport.KEY.hashCode()));
			}
			finally
			{
				ImageDataProvider.unregister(this);
			}
		}
	}

	/**
	 * Removes the object from enumeration.
	 */
	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Gets the element.
	 * @return The current <see cref="FrameCanvas"/>.
	 */
	@Override
	public Object next()
	{
		// Returns the frame prepared by the last hasNext; it does not advance the enumerator.
		return getCurrent();
	}
}
