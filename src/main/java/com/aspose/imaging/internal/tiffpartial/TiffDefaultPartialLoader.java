package com.aspose.imaging.internal.tiffpartial;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.regionloaders.RasterLoaderBase;
import com.aspose.imaging.internal.regionloaders.RawLoaderBase;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.tiffdecode2.TiffArgb32PixelReader;
import com.aspose.imaging.internal.tiffdecode2.TiffPartialArgb32Reader;
import com.aspose.imaging.internal.tiffdecode2.TiffPartialRawReader;
import com.aspose.imaging.internal.tiffdecode2.TiffRawByteReader;
import com.aspose.imaging.internal.tiffdecode2.TiffStripLoader;
import com.aspose.imaging.internal.tiffdecode2.TiffTiledRawDataReader;
import com.aspose.imaging.internal.tiffrawloader.TiffRawLoader;

/**
 * Partial loader that reads a region without decoding strips itself; the readers it creates do the
 * work.
 */
public class TiffDefaultPartialLoader extends TiffRawLoader
{

	/**
	 * Initializes a new instance of the {@link TiffDefaultPartialLoader} class
	 * @param options 	The TIFF options
	 * @param width	The image width
	 * @param height	The image height
	 * @param loadOptions 	The load options
	 */
	public TiffDefaultPartialLoader(TiffOptions options, int width, int height, LoadOptions loadOptions)
	{
		super(options, width, height, loadOptions);
	}

	/**
	 * Reads Argb32 pixels
	 * @param dataReader 	The data reader.
	 * @param scaledRect 	The scaled image rectangle
	 * @param loader 	The Argb32 pixel loader.
	 */
	@Override
	public void readArgb32Pixels(TiffStreamReader dataReader, Rectangle scaledRect, final IPartialArgb32PixelLoader loader)
	{
		int planarConfig = getTiffOptions().getPlanarConfiguration();
		RasterLoaderBase pixelReader;
		// The tiled reader gets no rectangle; the strip readers get a copy of it.
		if (isTiledLayout())
		{
			pixelReader = new TiffArgb32PixelReader(this, dataReader, loader, this.getAllocationContext().getBufferFactory());
		}
		else
		{
			// Prepare data
			if (planarConfig == 1)
			{
				// Passing a clone keeps the reader from changing the caller's rectangle.
				pixelReader = new TiffPartialArgb32Reader(this, dataReader, loader, scaledRect.Clone(), this.getAllocationContext().getBufferFactory());
			}
			else
			{
				pixelReader = new TiffStripLoader(this, dataReader, loader, scaledRect.Clone(), this.getAllocationContext().getBufferFactory());
			}
		}
		try
		{
			final LoadOptions loadOptions = this.getLoadOptions();
			RectangleProcessor.processWithListener(scaledRect.Clone(), pixelReader, loadOptions);
		}
		finally
		{
			// The null check never fires, since every branch assigns a reader; it only guards
			// dispose.
			if (pixelReader != null)
			{
				pixelReader.dispose();
			}
		}
	}

	/**
	 * Reads raw pixel data pixels
	 * @param dataReader	The data reader.
	 * @param scaledRect 	The scaled image rectangle
	 * @param rawDataSettings	The raw data settings
	 * @param rawDataLoader 	The raw data loader
	 */
	@Override
	public void readRawData(TiffStreamReader dataReader, Rectangle scaledRect, RawDataSettings rawDataSettings, final IPartialRawDataLoader rawDataLoader)
	{
		RawLoaderBase pixelReader;
		// Prepare data
		if (isTiledLayout())
		{
			pixelReader = new TiffRawByteReader(this, dataReader, rawDataSettings, rawDataLoader);
		}
		else
		{
			if (getTiffOptions().getPlanarConfiguration() == 1)
			{
				pixelReader = new TiffPartialRawReader(this, dataReader, rawDataSettings, rawDataLoader, scaledRect.Clone());
			}
			else
			{
				pixelReader = new TiffTiledRawDataReader(this, dataReader, rawDataSettings, rawDataLoader, scaledRect.Clone());
			}
		}
		try
		{
			final LoadOptions loadOptions = this.getLoadOptions();
			RectangleProcessor.processWithListener(scaledRect.Clone(), pixelReader, loadOptions);
		}
		finally
		{
			if (pixelReader != null)
			{
				pixelReader.dispose();
			}
		}
	}

}
