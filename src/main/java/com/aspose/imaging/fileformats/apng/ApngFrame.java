/*
 * Represents one frame of an animated PNG, backed by a PNG image header and an APNG frame-control
 * chunk. The header supplies palette, size, bits per pixel, transparency and background. The
 * frame-control chunk supplies delay and disposal. Frames are built through two factories: create
 * takes an existing frame control and pixel loader, and createDefault builds a fresh full-size
 * control. While a frame belongs to a container, it uses the container's buffer settings and
 * refuses its own, and it cannot be saved on its own.
 */
package com.aspose.imaging.fileformats.apng;

import com.aspose.imaging.Color;
import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.apngchunks.FrameControl;
import com.aspose.imaging.internal.pngheader.ImageHeader;
import com.aspose.imaging.internal.processing.CachedRasterImage2;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

/// <summary>
/// Represents a single APNG animation frame.
/// </summary>
public class ApngFrame extends RasterCachedImage implements IAnimationFrame
{
	@Override
	public int getBitsPerPixel()
	{
		// Bits per pixel is the bit depth times the channel count; color type 6 at depth 8 gives
		// 32. Grayscale and palette types use the bit depth alone, and the 0xFF mask reads the
		// depth byte as unsigned.
		switch (header.getColorType())
		{
			case 2: // truecolor
				return (header.getBitDepth() & 0xFF) * 3;
			case 4: // grayscale with alpha
				return (header.getBitDepth() & 0xFF) * 2;
			case 6: // truecolor with alpha
				return (header.getBitDepth() & 0xFF) * 4;
			default:
				return header.getBitDepth() & 0xFF;
		}
	}

	@Override
	public int getWidth()
	{
		return width;
	}

	@Override
	public int getHeight()
	{
		return height;
	}


	@Override
	public final int getFrameTime()
	{
		// Delay is a fraction of seconds, converted to milliseconds with integer division; num 1,
		// den 10 gives 100. The 0xFFFF masks read both fields as unsigned 16-bit values. A zero
		// denominator is read as 100.
		int den = (int)(frameControl.getDelayDen() & 0xFFFF);
		return (int)((int)(frameControl.getDelayNum() & 0xFFFF) * 1000 / (den == 0 ? 100 : den));
	}

	public final void setFrameTime(int value)
	{
		// Milliseconds become seconds and are approximated as a fraction, whose parts are cut to
		// 16 bits because the APNG delay fields are unsigned 16-bit values.
		TiffRational result = TiffRational.approximateFraction(value / 1000d);
		frameControl.setDelayNum((int)(result.getNominator() & 0xFFFFL));
		frameControl.setDelayDen((int)(result.getDenominator() & 0xFFFFL));
	}

	@Override
	public final int getFrameTop()
	{
		// Frames are always reported at the origin, so both offsets are zero.
		return 0;
	}

	@Override
	public final int getFrameLeft()
	{
		return 0;
	}

	@Override
	public final int getDisposalMethod()
	{
		// APNG dispose operations 1 and 2 map directly to the frame disposal method
		switch (frameControl.getDisposeOp())
		{
			case 1:
				return 1;
			case 2:
				return 2;
			default:
				return 0;
		}
	}

	@Override
	public boolean hasTransparentColor()
	{
		return header.isTransparentEnabled();
	}

	@Override
	public void setTransparentColor(boolean value)
	{
		header.setTransparentEnabled(value);
	}

	@Override
	public boolean hasAlpha()
	{
		// Color types 6 and 4 carry an alpha channel, and palette type 3 counts only when a
		// palette exists and has transparent entries.
		return header.getColorType() == 6
				|| header.getColorType() == 4
				|| (header.getColorType() == 3 && header.getPalette() != null
						&& ColorPaletteHelper.hasTransparentColors(header.getPalette()));
	}

	@Override
	public Color getTransparentColor()
	{
		return header.getTransparentColor();
	}

	@Override
	public void setTransparentColor(Color value)
	{
		header.setTransparentColor(value.Clone());
	}

	@Override
	public boolean hasBackgroundColor()
	{
		return header.isBackgroundEnabled();
	}

	@Override
	public void setBackgroundColor(boolean value)
	{
		header.setBackgroundEnabled(value);
	}

	@Override
	public Color getBackgroundColor()
	{
		return header.getBackgroundColor();
	}

	@Override
	public void setBackgroundColor(Color value)
	{
		header.setBackgroundColor(value.Clone());
	}

	private ImageHeader header;
	private final FrameControl frameControl;
	/**
	 * Set once cacheData has finished under the lock, so later calls return at once.
	 */
	private boolean cached;
	/**
	 * Taken from the header in setHeader and overwritten by updateDimensions, which leaves the
	 * header's own size unchanged.
	 */
	private int width;
	private int height;

	private ApngFrame(ImageHeader header, FrameControl frameControl, IRasterImageArgb32PixelLoader dataLoader)
	{
		this.setHeader(header);
		this.frameControl = frameControl;
		// The given frame control is kept as passed, so delay and disposal changes act on that
		// object.
		this.setDataLoaderCore(dataLoader);
	}

	private ApngFrame(ImageHeader header)
	{
		this.setHeader(header);
		this.frameControl = new FrameControl();
		// A default frame spans the whole header size.
		this.frameControl.setWidth((int)header.getWidth());
		this.frameControl.setHeight((int)header.getHeight());
		// dispose op 1 (background), blend op 0 (source)
		this.frameControl.setDisposeOp((byte)1);
		this.frameControl.setBlendOp((byte)0);
		// The default delay is 10 ms, which is 0.01 seconds before it is approximated.
		this.setFrameTime(10);
	}

	@Override
	protected void saveData(OutputStream stream)
	{
		throw new NotSupportedException();
	}

	@Override
	protected void saveData(Stream stream)
	{
		throw new NotSupportedException();
	}

	@Override
	protected void updateDimensions(int newWidth, int newHeight)
	{
		this.height = newHeight;
		this.width = newWidth;
	}

	public final void setHeader(ImageHeader header)
	{
		this.header = header;
		// Replacing the header also resets the palette and any earlier resize to the header's
		// values.
		this.setPalette(header.getPalette());
		this.width = (int)header.getWidth();
		this.height = (int)header.getHeight();
	}

	public final FrameControl copyPixelsToCache()
	{
		return this.frameControl;
	}

	@Override
	public BufferFactory getThreadSettings()
	{
		// Inside a container, the container's buffer settings take effect; otherwise the frame's
		// own settings apply.
		return this.getContainer() != null ? this.getContainer().getThreadSettings() : super.getThreadSettings();
	}

	@Override
	public final RasterImage getFullFrame()
	{
		return this;
	}

	@Override
	public void cacheData()
	{
		// The first check skips locking for frames already cached, and the second stops two
		// threads from caching the same frame twice.
		if (cached)
		{
			return;
		}

		synchronized (lock)
		{
			if (cached)
			{
				return;
			}

			super.cacheData();
			// The flag is set only after super.cacheData returns normally, so a failed attempt can
			// be retried.
			cached = true;
		}
	}


	public static ApngFrame create(ImageHeader header, FrameControl frameControl, IRasterImageArgb32PixelLoader pixelsLoader)
	{
		return new ApngFrame(header, frameControl, pixelsLoader);
	}

	public static ApngFrame createDefault(ImageHeader header)
	{
		return new ApngFrame(header);
	}

	/// <summary>
	/// Sets the memory manager settings; not allowed while the frame belongs to a container.
	/// </summary>
	@Override
	public void applySettings(BufferFactory settings, boolean keepPrevious)
	{
		if (getContainer() != null)
		{
			throw new NotSupportedException("Setting a memory manager for an image-related frame is not allowed.");
		}

		super.applySettings(settings, keepPrevious);
	}

	@Override
	public void setTag(Object value)
	{
		super.setTag(value);
		// rebinds a cached-image data loader to this frame
		if (this.getDataLoader() instanceof CachedRasterImage2)
		{
			((CachedRasterImage2)this.getDataLoader()).setImage(this);
		}
	}
}
