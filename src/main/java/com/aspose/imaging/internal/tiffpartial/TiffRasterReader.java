package com.aspose.imaging.internal.tiffpartial;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionByteCounter;
import com.aspose.imaging.internal.tiffpartial2.TiffRawRegionLoaderBase;
import com.aspose.imaging.internal.tiffrawloader.TiffRawLoader;
import com.aspose.imaging.internal.tiffregion.TiffArgbBaseLoader;
import com.aspose.imaging.internal.tiffregion.TiffArgbRegionLoader;
import com.aspose.imaging.internal.tiffregion.TiffByteRegionLoader;
import com.aspose.imaging.internal.tiffregion.TiffRawRegionLoader;

/**
 * Serves Argb32 and raw region reads through region loaders, choosing tile or strip loaders by
 * isTiled.
 */
public class TiffRasterReader extends TiffRawLoader
{
	/**
	 * Initializes a new instance of the {@link TiffRasterReader} class.
	 *
	 * @param directory     The directory.
	 * @param width         The image width.
	 * @param height        The image height.
	 * @param loadOptions   The load options.
	 */
	public TiffRasterReader(TiffOptions directory, int width, int height, LoadOptions loadOptions) {
		super(directory, width, height, loadOptions);
	}

	/**
	 * Reads the argb32 pixels.
	 *
	 * @param reader            The reader.
	 * @param rectangle         The rectangle.
	 * @param partialRawLoader  The partial raw loader.
	 */
	@Override
	public void readArgb32Pixels(TiffStreamReader reader, Rectangle rectangle, IPartialArgb32PixelLoader partialRawLoader) {
		// Tiled loaders are built over the whole image bounds, while strip loaders get the
		// requested rectangle. In both cases the processor walks only the requested rectangle.
		Rectangle rect = isTiled() ? new Rectangle(0, 0, getImageWidth(), getImageHeight()) : rectangle;
		final RegionByteCounter counter = isTiled()
				? new TiffArgbRegionLoader(this, reader, partialRawLoader, rect)
				: new TiffArgbBaseLoader(this, reader, partialRawLoader, rectangle);

		// The data source must be set before processing starts.
		counter.setDataSource(this.getDirectory().getStreamData());

		RectangleProcessor.processWithListener(rectangle, counter, this.getLoadOptions());
	}

	/**
	 * Reads the raw data.
	 *
	 * @param reader         The reader.
	 * @param rectangle      The rectangle.
	 * @param settings       The settings.
	 * @param partialLoader  The partial loader.
	 */
	@Override
	public void readRawData(TiffStreamReader reader, Rectangle rectangle, RawDataSettings settings, IPartialRawDataLoader partialLoader) {
		Rectangle rect = isTiled() ? new Rectangle(0, 0, getImageWidth(), getImageHeight()) : rectangle;
		TiffRawRegionLoaderBase loader = isTiled()
				? new TiffByteRegionLoader(this, reader, settings, partialLoader, rect)
				: new TiffRawRegionLoader(this, reader, settings, partialLoader, rect);
		// The loader is closed even if processing throws.
		try {
			RectangleProcessor.processWithListener(rectangle, loader, this.getLoadOptions());
		} finally {
			loader.close();
		}
	}
}
