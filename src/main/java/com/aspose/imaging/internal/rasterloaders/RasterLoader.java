/*
 * Base class for the per-format loaders. Each subclass fixes a color mode, a bit depth and a
 * scanline copier, while the PartialLoaderFactory supplies the compression id and builds the
 * reader. createPartialIndexed joins the two.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.PartialPaletteLoaderFactory;
import com.aspose.imaging.internal.imageresources.PartialPixelLoader;
import com.aspose.imaging.internal.imageresources.PixelFormatSpec;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.system.IDisposable;

abstract class RasterLoader implements PartialPaletteLoaderFactory
{
	private final PixelFormatSpec format;
	private final PartialLoaderFactory factory;

	/**
	 * Builds the spec from the mode, the factory's resource id and the depth. For example, Rgb8
	 * with the RLE factory gives mode 3, id 1 and 8 bits.
	 */
	protected RasterLoader(short colorMode, int bits, PartialLoaderFactory factory)
	{
		this.format = new PixelFormatSpec(colorMode, factory.getResourceId(), bits);
		this.factory = factory;
	}

	@Override
	public PixelFormatSpec getSpec()
	{
		return this.format;
	}

	@Override
	public PartialPixelLoader createPartialIndexed(StreamContainer stream, long startPosition, PsdHeader header, IColorPalette palette)
	{
		PartialPixelLoader partialReader = this.factory.createPartial(stream, startPosition, header, this.createPixelSource(palette));
		// If release throws, the flag stays false and the reader is disposed when it implements
		// IDisposable, then the exception propagates. Otherwise the reader is returned.
		boolean success = false;
		try
		{
			partialReader.release();
			success = true;
		}
		finally
		{
			if (!success)
			{
				IDisposable disposable = ValueConverter.tryCast(partialReader, IDisposable.class);
				if(disposable != null)
					disposable.dispose();
			}
		}

		return  partialReader;
	}

	protected abstract ScanlineCopier createPixelSource(IColorPalette palette);
}
