/*
 * Renders an image once into a PixelBuffer and then uses that buffer as its pixel source. On first
 * use, writePixels reads the full bounds into a new buffer and overlays any supplied pixels.
 * finishRender then installs the buffer, calls the subclass's applyRegion with the buffer size,
 * and calls onComplete. Later writes and palette changes go straight to the cached buffer.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.imaging.PaletteSource;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.pixels.PixelBuffer;

public abstract class CachedRenderOperation extends PixelSourceBase
{
	protected CachedRenderOperation()
	{
	}

	protected CachedRenderOperation(PaletteSource colorModel)
	{
		super(colorModel);
	}

	@Override
	public final boolean isCached()
	{
		return TypeChecks.isInstanceOf(getPixelSource(), PixelBuffer.class);
	}

	@Override
	public final void applyDefault()
	{
		// An empty region with null pixels only forces the buffer to be built; no pixels are
		// overlaid.
		writePixels(Rectangle2.empty().copy(), null);
	}

	protected abstract void applyRegion(int width, int height);

	protected void onComplete()
	{
	}

	@Override
	protected final void writePixels(Rectangle2 region, int[] pixels)
	{
		if (!TypeChecks.isInstanceOf(getPixelSource(), PixelBuffer.class))
		{
			PixelBuffer pixelBuffer = null;
			try
			{
				pixelBuffer = new PixelBuffer(getWidth(), getHeight());
				pixelBuffer.setPalette(getColorModel());
				// When the caller supplies pixels for the whole bounds, the full render is skipped
				// because every pixel would be overwritten.
				if (Rectangle2.areEqual(region, getBounds()) && pixels != null)
				{
					pixelBuffer.setPixels(region.copy(), pixels);
				}
				else
				{
					RenderCallback renderCallback = new RenderCallback(pixelBuffer);
					readPixelsInto(getBounds().copy(), renderCallback);
					if (pixels != null)
						pixelBuffer.setPixels(region.copy(), pixels);
				}
			}
			catch (RuntimeException e)
			{
				// The partly built buffer is disposed before rethrowing, so it is never installed
				// as the pixel source.
				if (pixelBuffer != null)
				{
					pixelBuffer.dispose();
				}

				throw e;
			}

			finishRender(pixelBuffer);
		}
		else if (pixels != null)
		{
			TypeChecks.cast(getPixelSource(), PixelBuffer.class).setPixels(region.copy(), pixels);
		}
	}

	@Override
	protected void onColorModelChanged(PaletteSource oldColorModel, PaletteSource newColorModel)
	{
		if (TypeChecks.isInstanceOf(getPixelSource(), PixelBuffer.class))
		{
			TypeChecks.cast(getPixelSource(), PixelBuffer.class).setPalette(newColorModel);
		}

		super.onColorModelChanged(oldColorModel, newColorModel);
	}

	protected void finishRender(PixelBuffer pixelBuffer)
	{
		setPixelSource(pixelBuffer);
		if (pixelBuffer != null)
			applyRegion(pixelBuffer.getWidth(), pixelBuffer.getHeight());
		onComplete();
	}
}
